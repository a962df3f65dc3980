/*
 * A property delegate that stores one value under a fixed key in an MMKV store chosen by the
 * subclass. Reads pick a branch by the runtime type of the default value, and writes by the type
 * of the new value. Long, Float, String, Boolean and Int use MMKV's native accessors, and
 * Parcelable values use encode and decodeParcelable. Every other type is stored as a fastjson JSON
 * string and parsed back into the given class.
 */
package com.obdevik.common.utils

import android.os.Parcelable
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.SerializerFeature
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * MMKV 读写委托类
 * @param key MMKV 键
 * @param defaultValue 默认值
 * @param clazz 存储的/类的类型
 */
abstract class MMKVReadWrite<T>(private val key: String, private val defaultValue: T, private val clazz: Class<T>) : ReadWriteProperty<Any?, T> {

    /**
     * Called on every read and write, so the subclass decides which store each access uses.
     */
    abstract fun getMMKV(): MMKV

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val mmkv = getMMKV()
        // The branch follows the default's type, not the stored data, so a null default always
        // goes to the JSON branch.
        return when (defaultValue) {
            is Long -> mmkv.getLong(key, defaultValue)
            is Float -> mmkv.getFloat(key, defaultValue)
            is String -> mmkv.getString(key, defaultValue)
            is Boolean -> mmkv.getBoolean(key, defaultValue)
            is Int -> mmkv.getInt(key, defaultValue)
            is Parcelable -> {
                // A missing or undecodable parcelable falls back to the default.
                mmkv.decodeParcelable(key, clazz as Class<Parcelable>) ?: defaultValue
            }
            else -> {
                // 复杂对象处理
                val jsonString = mmkv.getString(key, JSONObject.toJSONString(defaultValue))
                try {
                    JSONObject.parseObject(jsonString, clazz)
                } catch (e: Exception) {
                    // Malformed stored JSON returns the default rather than throwing.
                    defaultValue
                }
            }
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val mmkv = getMMKV()
        when (value) {
            is Long -> mmkv.putLong(key, value)
            is Float -> mmkv.putFloat(key, value)
            is String -> mmkv.putString(key, value)
            is Boolean -> mmkv.putBoolean(key, value)
            is Int -> mmkv.putInt(key, value)
            is Parcelable -> mmkv.encode(key, value)
            else -> {
                try {
                    // IgnoreErrorGetter skips getters that throw during serialization; if
                    // serialization still fails, the error is logged and nothing is written.
                    val jsonString = JSONObject.toJSONString(value, SerializerFeature.IgnoreErrorGetter)
                    mmkv.putString(key, jsonString)
                } catch (e: Exception) {
                    Log.e("MMKV", "序列化失败: ${e.message}", e)
                }
            }
        }
    }
}
