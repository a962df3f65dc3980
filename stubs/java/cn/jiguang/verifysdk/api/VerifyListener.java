// Stand-in for JVerification (cn.jiguang.verifysdk): the answer to a one-click login.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
