// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) BaseRecordInfo: the replay's record data
// (its title) sent by the CC service after a login.
package com.bokecc.sdk.mobile.live.pojo;

public class BaseRecordInfo {
    private final String title;

    public BaseRecordInfo(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
