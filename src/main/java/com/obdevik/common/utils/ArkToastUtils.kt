/*
 * Shows custom-layout toast messages from anywhere in the app, using one shared view and one Toast
 * slot. init must be called with the Application before any show method, because every path reads
 * the lateinit context. Each show request cancels the previous toast and any pending posts. It
 * then creates the new toast 50 ms later, on a handler bound to the looper of the thread that
 * first touched the object. buildLayoutToast separately builds, but does not show, a toast from
 * any layout resource.
 */
package com.obdevik.common.utils

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.LayoutRes
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.iqh_common_module.databinding.WidgetTipsToastBinding

object ArkToastUtils {

    private lateinit var mContext: Application

    fun init(context: Application) {
        this.mContext = context
    }

    private var toast: Toast? = null

    /**
     * This is null when the object is first initialized on a thread without a looper; in that case
     * the show calls post nothing and no toast appears.
     */
    private val mToastHandler = Looper.myLooper()?.let { Handler(it) }

    /**
     * One inflated view is reused for every toast, so its text and left drawable are rewritten on
     * each show rather than recreated.
     */
    private val mBinding: WidgetTipsToastBinding by lazy {
        WidgetTipsToastBinding.inflate(LayoutInflater.from(mContext),null,false)
    }


    @JvmStatic
    fun showToast(stringId: Int) {
        var message = mContext.getString(stringId)
        showTipsImpl(message, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    @JvmOverloads
    fun showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
        showTipsImpl(message, duration)
    }

    /**
     * Short toast; a null message shows nothing.
     */
    @JvmStatic
    @JvmOverloads
    fun showShort(message: String?, gravity: Int = Gravity.CENTER) {
        showTipsImpl(message ?: "", Toast.LENGTH_SHORT, gravity = gravity)
    }

    @JvmStatic
    fun showShort(stringId: Int) {
        showToast(stringId)
    }



    private fun showTipsImpl(msg: String, duration: Int, drawableId: Int = 0, gravity: Int = Gravity.CENTER) {
        // An empty message returns without touching the current toast; showShort turns a null
        // message into this case.
        if (msg.isNotEmpty()) {
            if (toast != null) {
                cancel()
                toast = null
            }
            mToastHandler?.postDelayed({
                try {
                    toast = Toast(mContext)
                    toast?.view = mBinding.root
                    mBinding.tipToastTxt.text = msg
                    mBinding.tipToastTxt.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
                    toast?.setGravity(gravity, 0, 0)
                    toast?.duration = duration
                    toast?.let {
                        WindowShowInjector.toastShow(it)
                        it.show()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("show tips error", e.toString())
                }
            }, 50)

        }
    }

    fun buildLayoutToast(
        @LayoutRes layout: Int,
        duration: Int = Toast.LENGTH_SHORT,
        gravity: Int = Gravity.CENTER
    ): Toast? {
        val toast = Toast(mContext)
        val inflate = LayoutInflater.from(mContext)
        val view = inflate.inflate(layout, LinearLayout(mContext), true)
        toast.view = view
        toast.duration = duration
        toast.setGravity(gravity, 0, 0)
        return toast
    }


    /**
     * This also drops any show that is still waiting out its 50 ms delay, because
     * removeCallbacksAndMessages(null) clears every post on the handler.
     */
    fun cancel() {
        toast?.cancel()
        mToastHandler?.removeCallbacksAndMessages(null)
    }

}
