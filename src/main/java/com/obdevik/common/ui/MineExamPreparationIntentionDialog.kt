/*
 * Shows a centered, full-width dialog with a message and a button that leads to the exam
 * preparation intention screen. The constructor sizes the window and routes both the close image
 * and the button to onClick, which dispatches on the view id. A null context fails at construction
 * because of the non-null assertion passed to Dialog.
 */
package com.obdevik.common.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.obdevik.common.constants.AppConstants
import com.obdevik.common.iservice.MineServiceARouter
import com.obdevik.iqh_common_module.R

/**
 * @desc :  MineExamPreparationIntentionDialog  考试准备意向引导弹窗
 */

class MineExamPreparationIntentionDialog(var mContext: Context?, message: String = "") :
    Dialog(mContext!!, R.style.BottomEnterDialogStyle), View.OnClickListener {
	init {
		setContentView(R.layout.dialog_mine_exam_preparation_intention)
		
		val window = window!!
		val layoutParams = window.attributes
		layoutParams.gravity = Gravity.CENTER
		
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
		window.decorView.setPadding(0, 0, 0, 0)
		
		window.attributes = layoutParams
		
		
		val imgCloseDialog = findViewById<ImageView>(R.id.img_mine_exam_preparation_intention_close)
		val goPerfect = findViewById<AppCompatButton>(R.id.tv_mine_exam_preparation_intention_go)
		val tvMessage = findViewById<TextView>(R.id.tv_mine_exam_preparation_intention_message)
		imgCloseDialog.setOnClickListener(this)
		goPerfect.setOnClickListener(this)
		tvMessage.text = message
	}
	
	
	/**
	 * Both handled views end in cancel(), so a registered cancel listener runs as well as the
	 * dismissal. The button first opens the intention screen and passes INTENT_FROM_MINE as the
	 * source.
	 */
	override fun onClick(v: View) {
		ViewClickInjector.viewOnClick(this, v) // GrowingIO 插桩的click方法
		when(v.id){
			R.id.tv_mine_exam_preparation_intention_go -> {
				MineServiceARouter.getService().goToExamPreparationIntentionInfoActivity(
					mContext!!, AppConstants.INTENT_FROM_MINE
				)
				cancel()
			}
			R.id.img_mine_exam_preparation_intention_close -> {
				cancel()
			}
		}
	}
	
}
