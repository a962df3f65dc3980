/*
 * Gathers small helpers for unit conversion with system display metrics, number formatting, text
 * stroke, quiet closing, layout params and OkHttp JSON request bodies. The click helpers report
 * each click to ViewClickInjector and then throttle repeats using two view tags, the last click
 * time and the delay, which clickEnable reads and writes on every click. withTrigger or
 * clickWithTrigger must store a delay before throttling takes effect. With no delay stored, the
 * delay reads as -1 and every click passes.
 */
package com.obdevik.common.utils.ext

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.util.TypedValue.applyDimension
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.alibaba.fastjson.JSONArray
import com.google.gson.Gson
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.obdevik.iqh_common_module.R

import java.io.Closeable
import java.text.DecimalFormat

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

// dp sp
fun Float.dp2Px(): Float {
    // Uses system metrics rather than a Context, so app-level density changes are ignored; for
    // example, 2f at density 2.75 gives 5.5f.
    return applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )
}

fun Float.px2Dp(): Float {
    // For example, 33px at density 2.75 gives 12dp.
    return this / Resources.getSystem().displayMetrics.density
}

// sp
fun Float.sp2Px(): Float {
    return applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        Resources.getSystem().displayMetrics
    )
}

fun Float.px2Sp(): Float {
    // Divides by the pixel size of 1sp, so it inverts sp2Px, including the user's font scale.
    return this / applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        1f,
        Resources.getSystem().displayMetrics
    )
}

fun Double.formatDecimal(): String {
    // Keeps at most two decimals and drops trailing zeros, so 3.0 gives "3" and 3.456 gives
    // "3.46". The separator follows the default locale.
    val decimalFormat = DecimalFormat("0.##")
    return decimalFormat.format(this)
}

fun Double.formatZero(): Any {
    // Whole values come back as Int, so 5.0 becomes 5 while 5.5 stays a Double; callers get Any
    // and the text shows no ".0".
    if (this % 1 == 0.0) {
        return toInt()
    }
    return this
}

fun TextView.setFontStrokeWidth(strokeWidth: Float = 1f) {
    this.paint.apply {
        // FILL_AND_STROKE outlines the glyphs as well as filling them, which thickens all text
        // drawn with this TextView's paint.
        this.style = Paint.Style.FILL_AND_STROKE // 描边收尖
        this.strokeWidth = strokeWidth// 描边宽度
    }
}

fun Closeable?.closeQuietly() {
    try {
        // A null receiver does nothing, and close failures are printed and swallowed.
        this?.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

inline fun <reified T : ViewGroup.LayoutParams> View.updateLayoutParams(block: T.() -> Unit) {
    // The cast throws if the layout params are null or of another type. Assigning them back makes
    // the view request a new layout.
    val lp = this.layoutParams as T
    block(lp)
    layoutParams = lp
}

// click expand ClickInjector，防止重复点击
fun <T : View> T.click(block: T.() -> Unit) {
    this.setOnClickListener {
        // The tracker hears about every click, including clicks that the throttle blocks.
        ViewClickInjector.viewOnClick(null, it)
        if (clickEnable()) {
            block()
        }
    }
}

// click expand ClickInjector with trigger
fun <T : View> T.clickWithTrigger(delay: Long = 500, block: T.() -> Unit) {
    triggerDelay = delay
    this.setOnClickListener {
        ViewClickInjector.viewOnClick(null, it)
        if (clickEnable()) {
            block()
        }
    }
}

// trigger start
fun <T : View> T.withTrigger(delay: Long = 600): T {
    // Only stores the delay and returns the view for chaining; click must still install the
    // listener.
    triggerDelay = delay
    return this
}

/**
 * Kept in a view tag so each view has its own value; a missing tag reads as 0.
 */
private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(R.id.triggerLastTimeKeyAssembly) != null) getTag(R.id.triggerLastTimeKeyAssembly) as Long else 0
    set(value) {
        setTag(R.id.triggerLastTimeKeyAssembly, value)
    }

/**
 * A missing tag reads as -1, so any elapsed time passes the check.
 */
private var <T : View> T.triggerDelay: Long
    get() = if (getTag(R.id.triggerDelayKeyAssembly) != null) getTag(R.id.triggerDelayKeyAssembly) as Long else -1
    set(value) {
        setTag(R.id.triggerDelayKeyAssembly, value)
    }

private fun <T : View> T.clickEnable(): Boolean {
    var click = false
    val currentTime = System.currentTimeMillis()
    // Example: with delay 500, a last click at 1000 and a click at 1300, 300 < 500, so the click
    // is blocked. The time is updated even for blocked clicks, so tapping faster than the delay
    // keeps blocking.
    click = currentTime - triggerLastTime >= triggerDelay
    triggerLastTime = currentTime
    return click
}

// trigger end

fun getDrawable(context: Context, guideImg: Int): Drawable {
    // !! throws if the drawable cannot be loaded.
    return ContextCompat.getDrawable(context, guideImg)!!
}

private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

fun jsonBody(block: MutableMap<String, Any?>.() -> Unit): RequestBody {
    val map = mutableMapOf<String, Any?>()
    // The block fills the map, and Gson then serializes it; by default Gson drops null values.
    map.block()
    return Gson().toJson(map).toRequestBody(JSON_MEDIA_TYPE)
}

fun jsonArrayBody(block: JSONArray.() -> Unit): RequestBody {
    return JSONArray().apply { block() }.toString().toRequestBody(JSON_MEDIA_TYPE)
}

fun JSONArray.toRequestBody(): RequestBody {
    return this.toString().toRequestBody(JSON_MEDIA_TYPE)
}

fun Any.toJsonRequestBody(): RequestBody {
    return Gson().toJson(this).toRequestBody(JSON_MEDIA_TYPE)
}

/**
 * The block can add extras and flags; starting from a non-Activity Context needs
 * FLAG_ACTIVITY_NEW_TASK.
 */
inline fun <reified T> startActivity(context: Context, block: Intent.() -> Unit) =
    context.startActivity(Intent(context, T::class.java).apply { block() })

/**
 * With attachToRoot false, this group only supplies layout params, and the caller must add the
 * binding root.
 */
fun <T : ViewBinding> ViewGroup.viewBinding(
    factory: (LayoutInflater, ViewGroup, Boolean) -> T, attachToRoot: Boolean
    = false
): T = factory(LayoutInflater.from(context), this, attachToRoot)
