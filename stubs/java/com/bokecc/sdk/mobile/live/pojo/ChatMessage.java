// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) ChatMessage: a message the live room's socket
// hands to chat listeners, read from the "chat_message" event's JSON by the in-tree SocketChatHandler.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessage {
    private String userId;
    private String userName;
    private String userRole;
    private String message;
    private String time;
    private boolean isPublic;
    private String chatId;
    private String avatar;
    private String status;
    private String groupId;

    public ChatMessage() {
    }

    public ChatMessage(JSONObject json, boolean isPublic) throws JSONException {
        userId = json.getString("userid");
        userName = json.optString("username");
        userRole = json.optString("userrole");
        message = json.getString("msg");
        time = json.optString("time");
        this.isPublic = isPublic;
        chatId = json.optString("chatId");
        avatar = json.optString("useravatar");
        status = json.optString("status", "0");
        groupId = json.optString("groupId");
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public String getChatId() {
        return chatId;
    }

    public String getAvatar() {
        return avatar;
    }

    /** "0" shown to everyone, "1" held for review. */
    public String getStatus() {
        return status;
    }

    public String getGroupId() {
        return groupId;
    }
}
