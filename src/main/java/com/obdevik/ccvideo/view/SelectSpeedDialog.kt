/*
 * A right-docked dialog that lists five playback speeds as text labels and highlights the one
 * whose text equals the speed string passed in. Tapping a label hands that speed string to the
 * ISelectSpeed callback and closes the dialog. The layout, the highlight, the click handlers and
 * the window sizing are all built in init, which runs from onCreate, so the window is adjusted
 * only after setContentView.
 */
package com.obdevik.ccvideo.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.interf.ISelectSpeed

class SelectSpeedDialog : Dialog {
    private val currentSpeed: String
    private val mContext: Context
    private val selectSpeed: ISelectSpeed?
    private val speedArray = arrayOf("0.8", "1.0", "1.2", "1.5", "2.0")

    /**
     * Themed with R.style.SetVideoDialog. currentSpeed is kept only for the highlight check in
     * init, so it must use the same text as speedArray.
     */
    constructor(mContext: Context, currentSpeed: String, selectSpeed: ISelectSpeed?) : super(
        mContext,
        R.style.SetVideoDialog
    ) {
        this.mContext = mContext
        this.currentSpeed = currentSpeed
        this.selectSpeed = selectSpeed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_speed, null)
        setContentView(view)
        val tv_zero_point_five: TextView = view.findViewById(R.id.tv_zero_point_five)
        val tv_one_point_zero: TextView = view.findViewById(R.id.tv_one_point_zero)
        val tv_one_point_two: TextView = view.findViewById(R.id.tv_one_point_two)
        val tv_one_point_five: TextView = view.findViewById(R.id.tv_one_point_five)
        val tv_two_point_zero: TextView = view.findViewById(R.id.tv_two_point_zero)
        val img_select_speed_dialog_close: ImageView = view.findViewById(R.id.img_select_speed_dialog_close)
        // The match is exact string equality, so "1" or "1.00" matches no entry and every label
        // keeps its layout color. At most one label is highlighted.
        if (currentSpeed == speedArray[0]) {
            tv_zero_point_five.setTextColor(mContext.resources.getColor(R.color.main))
        } else if (currentSpeed == speedArray[1]) {
            tv_one_point_zero.setTextColor(mContext.resources.getColor(R.color.main))
        } else if (currentSpeed == speedArray[2]) {
            tv_one_point_two.setTextColor(mContext.resources.getColor(R.color.main))
        } else if (currentSpeed == speedArray[3]) {
            tv_one_point_five.setTextColor(mContext.resources.getColor(R.color.main))
        } else if (currentSpeed == speedArray[4]) {
            tv_two_point_zero.setTextColor(mContext.resources.getColor(R.color.main))
        }
        // All five speed labels follow the same pattern. With a null callback, a tap does nothing
        // and the dialog stays open, so only the close icon can dismiss it.
        tv_zero_point_five.setOnClickListener {
            if (selectSpeed != null) {
                selectSpeed!!.selectedSpeed(speedArray[0])
                dismiss()
            }
        }
        // Closes the dialog without calling the callback, so the caller's speed is left unchanged.
        img_select_speed_dialog_close.setOnClickListener {
            dismiss()
        }
        tv_one_point_zero.setOnClickListener {
            if (selectSpeed != null) {
                selectSpeed!!.selectedSpeed(speedArray[1])
                dismiss()
            }
        }
        tv_one_point_two.setOnClickListener {
            if (selectSpeed != null) {
                selectSpeed!!.selectedSpeed(speedArray[2])
                dismiss()
            }
        }
        tv_one_point_five.setOnClickListener {
            if (selectSpeed != null) {
                selectSpeed!!.selectedSpeed(speedArray[3])
                dismiss()
            }
        }
        tv_two_point_zero.setOnClickListener {
            if (selectSpeed != null) {
                selectSpeed!!.selectedSpeed(speedArray[4])
                dismiss()
            }
        }

        val window: Window = getWindow()!!
        val d = mContext.resources.displayMetrics // 获取屏幕宽、高用
        val p: WindowManager.LayoutParams = window.attributes // 获取对话框当前的参数值
        // For example, a 1080 px wide display gives (1080 * 0.3).toInt() = 324 px.
        p.width = (d.widthPixels * 0.3).toInt() // 宽度设置为屏幕的0.3
        p.height = (d.heightPixels * 1.0).toInt() // 高度设置为屏幕高度
        // This is an assignment, not an or-in, so any flags already on the attributes are replaced
        // by exactly these two.
        getWindow()!!.attributes.flags =
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_FULLSCREEN
        // RIGHT gravity places the narrow, full-height panel against the right edge of the screen.
        window.setGravity(Gravity.RIGHT)
    }

}
