// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) Viewer: part of a login result; only passed along by the callers.
package com.bokecc.sdk.mobile.live.pojo;

public class Viewer {
    private String id;
    private String name;
    private String key;
    private Marquee marquee;

    public Viewer() {
    }

    /** A viewer as the login answer names it: "id", "name" and the session "key". */
    public Viewer(org.json.JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        key = json.optString("key");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public Marquee getMarquee() {
        return marquee;
    }
}
