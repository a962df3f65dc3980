/*
 * Bottom sheet where the user picks how many question-bank home items to refresh (5 to 50 in steps
 * of 5) and saves that choice to the server. The constructor sets up the window, the close and
 * confirm buttons and the option list. The wheel gets its data, start position and change listener
 * only when setRefreshCountUi is called, so callers should call it before showing the dialog.
 * Wheel moves update refreshCount. The confirm button posts that value through
 * postQuestionBankHomeRefreshUserSetting, which shows a loading dialog and closes this dialog when
 * the request block completes.
 */
package com.obdevik.tk.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSONObject
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.tk.R
import com.obdevik.tk.api.QuestionBankApiManager
import com.obdevik.tk.view.WheelPicker
import com.ixnotix.commonui.dialog.LoadDialogBuild
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class TkMainSetDialog(var mContext: Context) :
    Dialog(mContext, R.style.BottomEnterDialogStyle) {

    // 刷新总数滚轮
    var wheelArkTkSet: WheelPicker<Int>? = null

    // 数据
    val dataList: MutableList<Int> = mutableListOf()
    /**
     * Selected refresh count, 5 by default. setRefreshCountUi replaces it and wheel scrolls
     * overwrite it, and it is the value sent when confirm is tapped.
     */
    var refreshCount = 5

    init {
        // 加载布局
        setContentView(R.layout.dialog_tk_main_set)
        //设置点击外部可以取消
        setCanceledOnTouchOutside(true)

        // 设置布局参数
        window!!.attributes.apply {
            this.gravity = Gravity.BOTTOM
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            //去掉dialog默认的padding
            window!!.decorView.setPadding(0, 0, 0, 0)
            // Edits to the returned attributes object take effect only once it is assigned back to
            // the window.
            window!!.attributes = this
        }

        // 点击事件
        findViewById<ImageView>(R.id.img_ark_tk_set_close).setOnClickListener {
            dismiss()
        }
        findViewById<Button>(R.id.btn_ark_tk_set_ok).setOnClickListener {
            // Sends whatever refreshCount holds at tap time, which is the last wheel position or
            // the value passed to setRefreshCountUi.
            postQuestionBankHomeRefreshUserSetting(refreshCount)
        }

        // 初始化刷新总数
        wheelArkTkSet = findViewById(R.id.wheel_ark_tk_set)
        // Fixed options from 5 to 50 in steps of 5. Wheel positions index into this list, so
        // position 3 means 20.
        dataList.apply {
            add(5)
            add(10)
            add(15)
            add(20)
            add(25)
            add(30)
            add(35)
            add(40)
            add(45)
            add(50)
        }
    }

    /**
     * 设置 Dialog 尺寸
     */
    fun setTkMainSetDialogSize(isFullWidth: Boolean) {
        // Changing the window attributes only matters while the dialog is on screen, so hidden
        // dialogs are left as they are.
        if (!this.isShowing) {
            return
        }
        window!!.attributes.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            if (isFullWidth) {
                this.gravity = Gravity.BOTTOM
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
                findViewById<ConstraintLayout>(R.id.cl_tk_set_root).setBackgroundResource(R.drawable.shape_solid_fffffff_top_left_right)
            } else {
                this.gravity = Gravity.CENTER
                // Narrow mode uses a centred 350dp card with rounded corners instead of the
                // full-width bottom sheet.
                this.width = 350f.dp2Px().toInt()
                findViewById<ConstraintLayout>(R.id.cl_tk_set_root).setBackgroundResource(com.obdevik.iqh_common_module.R.drawable.shape_solid_white_corner_8)
            }
            //去掉dialog默认的padding
            window!!.decorView.setPadding(0, 0, 0, 0)
            window!!.attributes = this
        }
    }

    /**
     * 设置刷新总数的 UI
     */
    fun setRefreshCountUi(count: Int) {
        // The passed count is kept even if it is not one of the options, and it stays in use until
        // the wheel is moved.
        refreshCount = count
        wheelArkTkSet?.setDataList(dataList)

        // 滚动到指定位置
        var tempPosition = 0
        // Finds the index of the matching option. For 25 this gives position 4. If no option
        // matches, for example 17, the position stays 0 and the wheel shows 5 while refreshCount
        // remains 17.
        dataList.onEachIndexed { index, i ->
            if (refreshCount == i) {
                tempPosition = index
            }
        }
        wheelArkTkSet?.setCurrentPosition(tempPosition)

        // 设置滚轮回调
        wheelArkTkSet?.setOnWheelChangeListener { _, position ->
            refreshCount = dataList[position]
        }
    }

    /**
     * 调接口 首页刷新配置
     */
    fun postQuestionBankHomeRefreshUserSetting(refreshCount: Int) {
        // The loading dialog is tied to the current foreground activity, not to mContext, and the
        // same activity is passed again when closing it.
        LoadDialogBuild.init(BaseApplication.currentActivity() as Context, "加载中...")
        LoadDialogBuild.showProgressDialog()
        // The first lambda closes the loading dialog and shows the message only when it is
        // non-null. The trailing block closes the loading dialog, shows "设置成功" and dismisses this
        // dialog.
        CoroutineLaunchers.launchUIWithResult({ _, msg ->
            LoadDialogBuild.exitProgressDialog(BaseApplication.currentActivity() as Context)
            if (msg != null) {
                ArkToastUtils.showToast(msg)
            }
        }, {
            val jsonObject = JSONObject()
            // The request body is a JSON object holding the main business-line type and the chosen
            // count.
            jsonObject["businessLine"] = TkBusinessLineEnum.TK_BUSINESS_MAIN.type
            jsonObject["refreshCount"] = refreshCount
            val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
            val requestBody = RequestBody.create(JSON, jsonObject.toString())
            QuestionBankApiManager.getApi().postQuestionBankHomeRefreshUserSetting(requestBody)
        }) {
            LoadDialogBuild.exitProgressDialog(BaseApplication.currentActivity() as Context)
            ArkToastUtils.showToast("设置成功")
            dismiss()
        }
    }
}
