// Stand-in for JVerification (cn.jiguang.verifysdk): the answer to a number prefetch.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, JSONObject extras);
}
