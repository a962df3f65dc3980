/*
 * Classifies the device as Honor by Build.MANUFACTURER. It counts as an older Honor model when the
 * ro.build.version.emui system property contains MagicUI or MagicOS, and isHonorNewDevice combines
 * the two checks. The property is read by reflection on android.os.SystemProperties.get, and every
 * failure collapses to an empty string.
 */
package com.qh.main.utils

import android.os.Build
import android.text.TextUtils
import android.util.Log

import java.lang.reflect.InvocationTargetException

object HonorUtils {

    fun isHonorNewDevice(): Boolean {
        // A failed property read gives "", which is not old, so every Honor device counts as new
        // in that case.
        return isHonorDevice() && !isHonorOldDevice()
    }

    fun isHonorDevice(): Boolean {
        return Build.MANUFACTURER.equals("HONOR", ignoreCase = true)
    }

    fun isHonorOldDevice(): Boolean {
        val version = getBuildVersion("ro.build.version.emui")
        // Example: a value containing "MagicOS" counts as old; an empty value or one without
        // either word does not.
        return !TextUtils.isEmpty(version) && (version.contains("MagicUI") || version.contains("MagicOS"))
    }

    fun getBuildVersion(key: String): String {
        var value: String
        try {
            val buildPropClass = Class.forName("android.os.SystemProperties")
            val method = buildPropClass.getDeclaredMethod("get", String::class.java)
            // A null or non-String result becomes an empty string; each catch below also yields ""
            // after logging the exception's message.
            value = method.invoke(null, key) as? String ?: ""
            Log.i("HONOR", "getBuildVersion: $value")
        } catch (e: ClassNotFoundException) {
            value = ""
            Log.e("HONOR", "getBuildVersion ClassNotFoundException: ${e.message}")
        } catch (e: NoSuchMethodException) {
            value = ""
            Log.e("HONOR", "getBuildVersion NoSuchMethodException: ${e.message}")
        } catch (e: IllegalAccessException) {
            value = ""
            Log.e("HONOR", "getBuildVersion IllegalAccessException: ${e.message}")
        } catch (e: InvocationTargetException) {
            value = ""
            Log.e("HONOR", "getBuildVersion InvocationTargetException: ${e.message}")
        } catch (e: Exception) {
            value = ""
            Log.e("HONOR", "getBuildVersion Exception: ${e.message}")
        }
        return value
    }
}
