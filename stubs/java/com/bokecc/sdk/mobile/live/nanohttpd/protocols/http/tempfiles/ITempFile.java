// Stand-in for the CC SDK's relocated NanoHTTPD temp-file type (nanohttpd...tempfiles.ITempFile), the
// interface the in-tree DefaultTempFile implements.
package com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.tempfiles;

import java.io.OutputStream;

public interface ITempFile {
    void delete() throws Exception;

    String getName();

    OutputStream open() throws Exception;
}
