/*
 * Keeps the signed-in user's fields for the older screens in the private "user" preferences,
 * behind one lazily created instance. The getters for id, names, avatar, code and phone fall back
 * to the login module's user info when the stored string is empty. The password, money, social-id
 * and VIP getters read the preferences only. saveUserInfo fills the store from a session JSON and
 * marks the user as logged in, and clear wipes it. Every write uses apply, so later reads see the
 * value at once while the disk write happens in the background.
 */
package com.talrivel.qh.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obdevik.common.config.UserInfoHolder;
import com.talrivel.qh.application.IxnoTixApplication;

import org.json.JSONObject;

/**
 * The signed-in user as the legacy screens see it, kept in the "user" preferences. Where nothing was
 * stored here, the account that the login module holds ({@link UserInfoHolder}) answers.
 */
public class UserManager {

    private static UserManager instance;

    private final SharedPreferences prefs;

    /**
     * Reads the static application context, so the application must have set it before the first
     * getInstance call.
     */
    private UserManager() {
        prefs = IxnoTixApplication.context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public static UserManager getInstents() {
        return getInstance();
    }

    public boolean isUserLogin() {
        // The user counts as logged in when either the local flag or the login module says so, so
        // setLogin(false) alone does not log out a user the module still holds.
        return prefs.getBoolean("login", false) || UserInfoHolder.INSTANCE.isUserLogin();
    }

    public boolean isLogin() {
        return isUserLogin();
    }

    public void setLogin(boolean login) {
        prefs.edit().putBoolean("login", login).apply();
    }

    public String getUserId() {
        String userId = prefs.getString("userId", "");
        // The module is asked only when no id is stored and it reports a login; its user code then
        // serves as the id.
        if (TextUtils.isEmpty(userId) && UserInfoHolder.INSTANCE.isUserLogin()) {
            userId = UserInfoHolder.INSTANCE.getUserInfo().getUserCode();
        }
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        put("userId", userId);
    }

    public String getUsername() {
        return stored("username", UserInfoHolder.INSTANCE.isUserLogin() ? UserInfoHolder.INSTANCE.getUserInfo().getUserName() : "");
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public String getRealName() {
        return stored("realName", UserInfoHolder.INSTANCE.isUserLogin() ? UserInfoHolder.INSTANCE.getUserInfo().getRealName() : "");
    }

    public void setRealName(String realName) {
        put("realName", realName);
    }

    public String getHeadImg() {
        return stored("headImg", UserInfoHolder.INSTANCE.isUserLogin() ? UserInfoHolder.INSTANCE.getUserInfo().getAvatar() : "");
    }

    public void setHeadImg(String headImg) {
        put("headImg", headImg);
    }

    /** The user's code (account number), shown as the name when there is no real name. */
    public String getCode() {
        return stored("code", UserInfoHolder.INSTANCE.isUserLogin() ? UserInfoHolder.INSTANCE.getUserInfo().getUserCode() : "");
    }

    public String getPhone() {
        return stored("phone", UserInfoHolder.INSTANCE.isUserLogin() ? UserInfoHolder.INSTANCE.getUserInfo().getPhone() : "");
    }

    public void setPhone(String phone) {
        put("phone", phone);
    }

    public String getPassword() {
        return prefs.getString("password", "");
    }

    public void setPassword(String password) {
        put("password", password);
    }

    public String getMoney() {
        return prefs.getString("money", "");
    }

    public void setMoney(String money) {
        put("money", money);
    }

    public String getQqId() {
        return prefs.getString("qqId", "");
    }

    public void setQqId(String qqId) {
        put("qqId", qqId);
    }

    public String getWbId() {
        return prefs.getString("wbId", "");
    }

    public void setWbId(String wbId) {
        put("wbId", wbId);
    }

    public String getWxId() {
        return prefs.getString("wxId", "");
    }

    public void setWxId(String wxId) {
        put("wxId", wxId);
    }

    public String getVip() {
        return prefs.getString("vip", "");
    }

    public String getVipId() {
        return prefs.getString("vipId", "");
    }

    /** Takes the user the session endpoint answered ("data" of api/party/user/v2/user/session). */
    public void saveUserInfo(JSONObject user) {
        // The login flag is set to true even when the JSON carries none of the fields below.
        SharedPreferences.Editor editor = prefs.edit().putBoolean("login", true);
        // Maps JSON field names to store keys, for example "userCode" to "userId" and "avatar" to
        // "headImg". A field that is absent keeps its earlier stored value.
        putIfPresent(editor, user, "userId", "userCode");
        putIfPresent(editor, user, "username", "userName");
        putIfPresent(editor, user, "realName", "realName");
        putIfPresent(editor, user, "headImg", "avatar");
        putIfPresent(editor, user, "phone", "phone");
        editor.apply();
    }

    /** Forgets the user (log-out). */
    public void clear() {
        // Removes every key, including the password and the social ids. The login module is left
        // untouched, so isUserLogin can still return true afterwards.
        prefs.edit().clear().apply();
    }

    private void putIfPresent(SharedPreferences.Editor editor, JSONObject user, String key, String field) {
        if (user.has(field)) {
            editor.putString(key, user.optString(field));
        }
    }

    private String stored(String key, String fallback) {
        String value = prefs.getString(key, "");
        // An empty stored value yields the fallback, and a null fallback yields "". For example, a
        // blank "phone" with no module login returns "".
        return TextUtils.isEmpty(value) ? (fallback == null ? "" : fallback) : value;
    }

    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
