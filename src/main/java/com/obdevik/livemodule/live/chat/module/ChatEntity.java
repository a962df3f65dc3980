/*
 * Carries one chat row's data between the room events and the chat list as plain getters and
 * setters. It is Serializable, so it can be written into a Bundle or Intent. Since identity
 * depends only on chatId, changing any other field keeps an entity equal to its earlier self.
 * Changing the chat id of an entity held in a hash set loses it there.
 */
package com.obdevik.livemodule.live.chat.module;

import java.io.Serializable;

/**
 * One row of the live chat: a viewer's message or a system broadcast. Two entities are the same
 * message when their chat ids are equal (a history delivered again brings the same ids).
 */
public class ChatEntity implements Serializable {
    /**
     * The identity key: equals and hashCode use nothing else.
     */
    private String chatId;
    private String userId;
    private String userName;
    private String userRole;
    private String userAvatar;
    private String msg;
    private String time;
    /** "0" shown to everyone, "1" held for review (shown only to its sender). */
    private String status;
    private boolean isPrivate;
    /**
     * Read by the chat list's visibility rule, which keeps a held message visible when this is
     * true.
     */
    private boolean isPublisher;
    /**
     * A broadcast row skips the name and image handling and shows only its message.
     */
    private boolean isBroadcast;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public boolean isPublisher() {
        return isPublisher;
    }

    public void setPublisher(boolean isPublisher) {
        this.isPublisher = isPublisher;
    }

    public boolean isBroadcast() {
        return isBroadcast;
    }

    public void setIsBroadcast(boolean isBroadcast) {
        this.isBroadcast = isBroadcast;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatEntity)) return false;
        ChatEntity other = (ChatEntity) o;
        // Two entities that both lack a chat id are unequal unless they are the same object, even
        // though both hash to 0.
        return chatId != null && chatId.equals(other.chatId);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes, and a null id gives 0.
        return chatId == null ? 0 : chatId.hashCode();
    }
}
