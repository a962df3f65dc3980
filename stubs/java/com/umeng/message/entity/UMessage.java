// Stand-in for the U-Push SDK (com.umeng.message) UMessage: a push message read from its JSON form
// ({"body": {title, text, ticker, after_open, url, img}, "extra": {key: value}}).
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public JSONObject raw;
    public String title;
    public String text;
    public String ticker;
    public String after_open;
    public String url;
    public String img;
    public Map<String, String> extra;

    public UMessage(JSONObject json) {
        raw = json;
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            title = body.optString("title");
            text = body.optString("text");
            ticker = body.optString("ticker");
            after_open = body.optString("after_open");
            url = body.optString("url");
            img = body.optString("img");
        }
        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            extra = new HashMap<>();
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraJson.optString(key));
            }
        }
    }
}
