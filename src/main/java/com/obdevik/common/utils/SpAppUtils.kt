/*
 * Wraps the app's default SharedPreferences in a singleton so callers can read and write typed
 * key-value pairs without holding a Context. init must run first, because every other method calls
 * checkNull, which throws RuntimeException while no instance is stored. Int, long, float and
 * string writes use commit, which writes to disk synchronously on the calling thread. Boolean
 * writes, remove and clear use apply, which updates memory at once and writes to disk in the
 * background.
 */
package com.obdevik.common.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log

object SpAppUtils {
    private const val TAG = "SpAppUtils"
    /**
     * 本地存储
     */
    private var sharedPreferences: SharedPreferences? = null

    /**
     * 初始化方法
     */
    @Synchronized @JvmStatic
    fun init(context: Context) {
        // Later calls keep the first instance, and only the application context is passed, so no
        // Activity context is retained here.
        if (sharedPreferences == null) {
            sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        }

        // Logs on every call, including repeat calls that change nothing.
        Log.i(TAG, "SpAppUtils has been initialized ")
    }

    /**
     * 添加检查方法
     */
    private fun checkNull() {
        if (sharedPreferences == null) {
            throw RuntimeException("You should call init() after use SpAppUtils")
        }
    }

    /**
     * put一个整型数据
     */
    @JvmStatic
    fun putInt(key: String, value: Int) {
        checkNull()
        sharedPreferences!!.edit().putInt(key, value).commit()
    }

    /**
     * 获取一个整型数据
     */
    @JvmStatic
    fun getInt(key: String, dValue: Int): Int {
        checkNull()
        return sharedPreferences!!.getInt(key, dValue)
    }

    /**
     * put一个长整型数据
     */
    @JvmStatic
    fun putLong(key: String, value: Long) {
        checkNull()
        sharedPreferences!!.edit().putLong(key, value).commit()
    }

    /**
     * 获取一个长整型数据
     */
    @JvmStatic
    fun getLong(key: String, dValue: Long?): Long {
        // A null dValue throws NullPointerException before the lookup, even when the key exists.
        checkNull()
        return sharedPreferences!!.getLong(key, dValue!!)
    }

    /**
     * put一个单精度数据
     */
    @JvmStatic
    fun putFloat(key: String, value: Float) {
        checkNull()
        sharedPreferences!!.edit().putFloat(key, value).commit()
    }

    /**
     * 获取一个单精度数据
     */
    @JvmStatic
    fun getFloat(key: String, dValue: Float?): Float {
        checkNull()
        // As in getLong, a null dValue throws here whether or not the key is stored.
        return sharedPreferences!!.getFloat(key, dValue!!)
    }

    /**
     * put一个Boolean数据
     */
    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        checkNull()
        sharedPreferences!!.edit().putBoolean(key, value).apply()
    }

    /**
     * 获取一个Boolean数据
     */
    @JvmStatic
    fun getBoolean(key: String, dValue: Boolean): Boolean {
        checkNull()
        return sharedPreferences!!.getBoolean(key, dValue)
    }

    /**
     * put一个字符串
     */
    @JvmStatic
    fun putString(key: String, value: String) {
        checkNull()
        sharedPreferences!!.edit().putString(key, value).commit()
    }

    /**
     * get字符串
     */
    @JvmStatic
    fun getString(key: String, dValue: String): String? {
        checkNull()
        // The return type is nullable because the platform getString is; dValue comes back only
        // when the key is absent.
        return sharedPreferences!!.getString(key, dValue)
    }

    /**
     * 删除一个以key为键的键值对
     */
    @JvmStatic
    fun remove(key: String) {
        checkNull()
        // Opens an editor only when the key is present, so removing a missing key writes nothing.
        if (isExist(key)) {
            val editor = sharedPreferences!!.edit()
            editor.remove(key)
            editor.apply()
        }
    }

    /**
     * 删除所有键值对
     */
    @JvmStatic
    fun clear() {
        checkNull()
        // Removes every key in the default preferences file, not only keys written through this
        // object.
        val editor = sharedPreferences!!.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * 判断key是否存在
     */
    @JvmStatic
    fun isExist(key: String): Boolean {
        checkNull()
        return sharedPreferences!!.contains(key)
    }
}
