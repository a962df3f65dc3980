/*
 * Reads and writes single values in the app's default SharedPreferences, plus a bulk write of user
 * profile fields, key removal by exact or substring match, and clearing of a named preferences
 * file. Every method except clearValue gets its store through getSharedPreference, so a null
 * context falls back to the application context. Writes go through commit, which saves
 * synchronously; some methods return its boolean result and others drop it. Missing keys read back
 * as defaults: an empty string, false, 0 or a value the caller supplies.
 */
package com.talrivel.qh.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.obdevik.common.base.BaseApplication;

import java.util.Iterator;
import java.util.Set;

public class SharedPreferenceUtils {
    /**
     * 移除shared中的key
     */
    public final static void RemoveValue(Context context, String key) {
        SharedPreferences.Editor edit = getSharedPreference(context).edit();
        edit.remove(key);
        boolean commit = edit.commit();
        // Callers get no result, so a failed removal shows up only as this error log under the tag
        // shown.
        if (!commit) {
            Log.e("移除Shared", "save " + key + " failed");
        }
    }

    /**
     * Every method here except clearValue gets its store from this lookup. A null context is
     * replaced with the application context from BaseApplication, so callers that hold no activity
     * may pass null.
     */
    private final static SharedPreferences getSharedPreference(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context == null ? BaseApplication.Companion.getAppContext() : context);
    }

    public final static String getValue(Context context, String key) {
        SharedPreferences sp = getSharedPreference(context);
        // A missing key and a stored empty string both come back as "", so callers cannot tell
        // them apart.
        return sp.getString(key, "");
    }

    public final static Boolean getBooleanValue(Context context, String key) {
        SharedPreferences sp = getSharedPreference(context);
        return sp.getBoolean(key, false);
    }

    public final static Boolean getBooleanValue(Context context, String key, boolean def) {
        SharedPreferences sp = getSharedPreference(context);
        return sp.getBoolean(key, def);
    }

    public final static void putBooleanValue(Context context, String key, boolean value) {
        SharedPreferences sp = getSharedPreference(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        // The commit result is dropped, so a failed write is silent here.
        editor.commit();

    }

    public final static int getIntValue(Context context, String key) {
        SharedPreferences sp = getSharedPreference(context);
        return sp.getInt(key, 0);
    }

    public final static long getLongValue(Context context, String key, long defValue) {
        SharedPreferences sp = getSharedPreference(context);
        return sp.getLong(key, defValue);
    }

    public final static boolean putLongValue(Context context, String key, Long value) {
        SharedPreferences shared = getSharedPreference(context);
        SharedPreferences.Editor edit = shared.edit();
        edit.putLong(key, value);
        // Returns true only once the value has been written to disk.
        return edit.commit();
    }

    public final static Boolean hasValue(Context context, String key) {
        SharedPreferences sp = getSharedPreference(context);
        return sp.contains(key);
    }

    /**
     * Writes nine profile strings from the user under fixed keys such as userId and wxId in one
     * commit. A null or empty field is stored as "", so after a successful call hasValue is true
     * for all nine keys. A null user writes nothing and returns false.
     */
    public final static boolean putUserInfo(Context context, UserManager user) {
        if (user == null) {
            return false;
        }
        SharedPreferences shared = getSharedPreference(context);
        SharedPreferences.Editor editor = shared.edit();
        String id = user.getUserId();
        String username = user.getUsername();
        String realName = user.getRealName();
        String phone = user.getPhone();
        String icon = user.getHeadImg();
        String money = user.getMoney();
        String qqid = user.getQqId();
        String wechatid = user.getWxId();
        String sinaid = user.getWbId();
        user.getVip();
        user.getVipId();
        editor.putString("userId", TextUtils.isEmpty(id) ? "" : id);
        editor.putString("username", TextUtils.isEmpty(username) ? "" : username);
        editor.putString("realName", TextUtils.isEmpty(realName) ? "" : realName);
        editor.putString("phone", TextUtils.isEmpty(phone) ? "" : phone);
        editor.putString("icon", TextUtils.isEmpty(icon) ? "" : icon);
        editor.putString("money", TextUtils.isEmpty(money) ? "" : money);
        editor.putString("qqId", TextUtils.isEmpty(qqid) ? "" : qqid);
        editor.putString("wxId", TextUtils.isEmpty(wechatid) ? "" : wechatid);
        editor.putString("wbId", TextUtils.isEmpty(sinaid) ? "" : sinaid);
        boolean commit = editor.commit();
        if (!commit) {
            return false;
        }
        return true;
    }

    public final static boolean putValue(Context context, String key, String value) {
        // Null is stored as "", the same value getValue returns for a missing key.
        if (value == null) {
            value = "";
        }
        SharedPreferences shared = getSharedPreference(context);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(key, value);
        boolean commit = editor.commit();
        if (!commit) {
            return false;
        }
        return true;
    }

    public static void removeKey(Context context, String key) {
        SharedPreferences sharedPref = getSharedPreference(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Matches keys that contain like anywhere in their name, not only as a prefix. For example,
     * "score_date_" matches "score_date_x" and also "old_score_date_x". The key set is read once,
     * before any removal, and the final commit writes whatever removals the loop staged.
     */
    public static void removeLikeKey(Context context, String like) {
        SharedPreferences sharedPref = getSharedPreference(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        Set<String> strings = sharedPref.getAll().keySet();
        Iterator<String> iterator = strings.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.contains(like)) {
                editor.remove(key);
                editor.apply();
            }
        }
        editor.commit();
    }

    /**
     * Clears every key in the preferences file named by temp_college_name, not the default file.
     * Context is used directly, so it must not be null here.
     */
    public static void clearValue(Context context, String temp_college_name) {
        SharedPreferences sharedPref = context.getSharedPreferences(temp_college_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.clear();
        editor.commit();
    }

    public final static boolean putIntValue(Context context, String key, int value) {
        SharedPreferences shared = getSharedPreference(context);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt(key, value);
        // Returns false when commit fails to persist the value.
        boolean commit = editor.commit();
        if (!commit) {
            return false;
        }
        return true;
    }
}
