/*
 * Loads a practice for a session and stamps it with the server's clock. The constructor adds
 * sessionId and practiceId only when non-empty, always adds mark=1, and starts the GET.
 * getRequestHeaders replaces the base headers with a sessionId cookie, a user agent and accept.
 * onParserBody builds a PracticeInfo only when the response reports isExist of 1 and carries a
 * practice object. It then reads the server time from the Date entry of the inherited
 * responseHeaders map.
 */
package com.bokecc.sdk.mobile.live.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取练习信息
 */
public class PracticeInfoRequest extends BaseRequest2<PracticeInfo> implements RequestListener {

    /**
     * Kept for the Cookie header, which is built after construction.
     */
    private final String sessionId;

    /**
     * @param sessionId 会话id，同时用作请求参数和Cookie
     * @param practiceId 练习id
     * @param callback 练习信息请求回调
     */
    public PracticeInfoRequest(String sessionId, String practiceId, CCRequestCallback<PracticeInfo> callback) {
        super(callback);
        this.sessionId = sessionId;
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(practiceId)) {
            params.put("practiceId", practiceId);
        }
        params.put("mark", "1");

        String url = "https://quiz.stream-api.example/api/practice/info";
        onGet(url, params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = new HashMap<>();

        // A null sessionId still yields a cookie, as the text sessionId=null, even though the
        // query parameter is then left out.
        String cookie = "sessionId=" + this.sessionId;
        headers.put("Cookie", cookie);
        headers.put("user-agent", HttpUtil.getUserAgent());
        headers.put("accept", "*/*");

        return headers;
    }

    @Override
    public Object onParserBody(JSONObject object) throws Exception {
        // Returns null when isExist is missing, when it is any value other than 1, or when the
        // practice object is missing; onRequestSuccess passes that null on.
        if (object.has("isExist")) {
            int isExist = object.optInt("isExist");
            if (isExist == 1) {
                if (object.has("practice")) {
                    JSONObject practiceJSONObject = object.getJSONObject("practice");
                    PracticeInfo practiceInfo = new PracticeInfo(practiceJSONObject);

                    // 服务器时间取自响应头Date
                    SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
                    long serverTimeMills = 0;
                    try {
                        // Takes the first value of the Date header and parses it with an
                        // English-locale RFC 1123-style pattern. A missing header, unparsable text
                        // or any other exception leaves the time at 0.
                        String data = responseHeaders.get("Date").get(0);
                        Date date = format.parse(data);
                        serverTimeMills = date.getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    practiceInfo.setServerTime(serverTimeMills);
                    practiceInfo.setIsExist(isExist);

                    return practiceInfo;
                }
            }
        }
        return null;
    }

    @Override
    public void onRequestSuccess(Object object) {
        callback.onSuccess((PracticeInfo) object);
    }

    @Override
    public void onRequestFailed(int i, String s) {
        callback.onFailure(i, s);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }
}
