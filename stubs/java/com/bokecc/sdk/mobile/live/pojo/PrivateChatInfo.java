// Stand-in for the CC live SDK's private chat message (com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo): read from
// the "private_chat" socket events and built for sending, as the in-tree SocketChatHandler does both.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateChatInfo {
    private String fromUserId;
    private String fromUserName;
    private String fromUserRole;
    private String toUserId;
    private String msg;
    private String time;

    public PrivateChatInfo() {
    }

    public PrivateChatInfo(JSONObject json) throws JSONException {
        fromUserId = json.getString("fromuserid");
        fromUserName = json.optString("fromusername");
        fromUserRole = json.optString("fromuserrole");
        toUserId = json.optString("touserid");
        msg = json.getString("msg");
        time = json.optString("time");
    }

    public PrivateChatInfo setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
        return this;
    }

    public PrivateChatInfo setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
        return this;
    }

    public PrivateChatInfo setFromUserRole(String fromUserRole) {
        this.fromUserRole = fromUserRole;
        return this;
    }

    public PrivateChatInfo setToUserId(String toUserId) {
        this.toUserId = toUserId;
        return this;
    }

    public PrivateChatInfo setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public PrivateChatInfo setTime(String time) {
        this.time = time;
        return this;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getMsg() {
        return msg;
    }

    /** The message in the JSON form the "private_chat" event carries. */
    public String getPrivateChatJsonStr() {
        JSONObject json = new JSONObject();
        try {
            json.put("fromuserid", fromUserId);
            json.put("fromusername", fromUserName);
            json.put("fromuserrole", fromUserRole);
            json.put("touserid", toUserId);
            json.put("msg", msg);
            json.put("time", time);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
