/*
 * Shows an incoming push message as a top-anchored banner dialog with its title, text and optional
 * image, and dismisses it on its own after three seconds. onTouchEvent tells a quick tap apart
 * from a slower upward swipe: a tap reports a notification click and dismisses, and a swipe only
 * dismisses. The four private fields carry the touch position and time from ACTION_DOWN to
 * ACTION_UP.
 */
package com.qh.main.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.bokecc.common.utils.DensityUtil
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.utils.ThreadUtils
import com.ixnotix.commonui.MediumBoldTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.qh.main.R
import com.qh.main.utils.UmengUtils
import com.qh.tool.glide.loadImage
import com.umeng.message.entity.UMessage

class PushDialog(context: Context, var msg : UMessage) :
    Dialog(context, R.style.TopEnterDialogStyle) {
    /**
     * 标记时间
     */
    private var currentMS: Long = 0L
    /**
     * 移动时间
     */
    private var moveTime: Long = 0L
    /**
     * 触点的Y
     */
    private var DownY: Float = 0f
    /**
     * 标记移动位置
     */
    private var moveY: Float = 0f

    init {
        setContentView(R.layout.dialog_push)
        window!!.let {
            val localLayoutParams = it.attributes
            localLayoutParams.gravity = Gravity.TOP
            localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            localLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.decorView.setPadding(0, 0, 0, 0)
            try {
                localLayoutParams.flags = 32
            }catch (e: Exception){
                e.printStackTrace()
            }
            it.attributes = localLayoutParams
        }
        findViewById<MediumBoldTextView>(R.id.tv_dialog_push_title).text = msg.title
        findViewById<TextView>(R.id.tv_dialog_push_message).text = msg.text
        findViewById<RoundedImageView>(R.id.img_dialog_push).apply {
            // The image view is hidden when the message has no image URL, so the banner shrinks to
            // its title and text.
            if (!TextUtils.isEmpty(msg.img)){
                visibility = View.VISIBLE
                loadImage(
                    context, msg.img,
                    R.mipmap.iqh_placeholder_375x250
                )
            }else{
                visibility = View.GONE
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> { //手指按下屏幕
                DownY = event.y
                currentMS = System.currentTimeMillis()

            }
            MotionEvent.ACTION_UP -> {//手指松开
                moveY = event.y
                moveTime = System.currentTimeMillis() - currentMS
                // A press under 100 ms counts as a tap when the finger moved up less than 80 dp.
                // Downward moves give a negative difference and also pass. For example, at density
                // 2 the limit is 160 px, so down at y=500 and up at y=420 is a tap. A press of
                // exactly 100 ms matches neither branch.
                if (moveTime < 100) {          //判断触点时间是否小于一定时间
                    if (DownY - moveY < DensityUtil.dp2px(context, 80f)) { //判断是否上下滑动了一定距离
                        UmengUtils.notificationClick(context,msg)
                        dismiss()
                        return false
                    }
                }else if (moveTime > 100){          //判断触点时间是否大于一定时间
                    // A press over 100 ms closes the dialog only after an upward drag of more than
                    // 80 dp and reports no click. ACTION_UP is consumed in every case except the
                    // tap branch, which returns false.
                    if (DownY - moveY > DensityUtil.dp2px(context, 80f)) { //判断是否上下滑动了一定距离
                        dismiss()
                    }
                }
                return true
            }
        }
        return false
    }

    override fun show() {
        WindowShowInjector.dialogShow(this)
        super.show()
        // Auto-dismisses after 3000 ms; the isShowing check skips a dialog that the user has
        // already closed.
        ThreadUtils.runOnUiThreadDelay({
            try {
                if (isShowing){
                    dismiss()
                }
            }catch ( e : Exception){

            }
        },3000)
    }
}
