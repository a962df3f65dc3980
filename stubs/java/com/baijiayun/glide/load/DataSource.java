// Stand-in for the BJY SDK's bundled image loader's data source (com.baijiayun.glide.load.DataSource):
// where a loaded picture came from, as the app's own Glide names it.
package com.baijiayun.glide.load;

public enum DataSource {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE
}
