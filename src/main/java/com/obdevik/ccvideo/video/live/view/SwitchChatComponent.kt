/*
 * Provides a two-option chat filter view. It inflates its layout into itself and listens for
 * clicks on the all row, the teacher row and the dismiss text. It keeps the current choice in
 * nowType. A click on a row first repaints both rows through setOnClickViewType and then hands
 * nowType to the registered listener, while dismiss hands over the unchanged choice. With no
 * listener set, row clicks still repaint but nothing is reported.
 */
package com.obdevik.ccvideo.video.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.growingio.android.sdk.autoburry.VdsAgent
import com.obdevik.ccvideo.R

class SwitchChatComponent : LinearLayout, View.OnClickListener {
	var view: View? = null
	var mContext: Context

	var mIOnClickSwitchChatListener: IOnClickSwitchChatListener? = null

	/**
	 * Starts as the all option, and initIntroView sets it again while painting the first state, so
	 * a new view shows all as selected.
	 */
	var nowType: String = SWIT_CHCHAT_TYPE_ALL

	constructor(context: Context) : super(context) {
		mContext = context
		initIntroView()
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		mContext = context
		initIntroView()
	}

	fun initIntroView() {
		// With this as root and attachToRoot true, inflate returns the component itself, so every
		// later findViewById on view searches the inflated children.
		view = LayoutInflater.from(mContext).inflate(R.layout.popup_switch_chat, this, true)
		view?.let {
			it.findViewById<RelativeLayout>(R.id.rl_switch_chat_all).setOnClickListener(this)
			it.findViewById<RelativeLayout>(R.id.rl_switch_chat_teacher).setOnClickListener(this)
			it.findViewById<TextView>(R.id.tv_switch_chat_dismiss).setOnClickListener(this)
		}

		setOnClickViewType(SWIT_CHCHAT_TYPE_ALL)
	}

	override fun onClick(v: View?) {
		VdsAgent.onClick(this, v)
		when (v?.id) {
			R.id.rl_switch_chat_all -> {
				setOnClickViewType(SWIT_CHCHAT_TYPE_ALL)
				mIOnClickSwitchChatListener?.let {
					it.onClickSwitchChatListener(nowType)
				}
			}
			R.id.rl_switch_chat_teacher -> {
				setOnClickViewType(SWIT_CHCHAT_TYPE_TEACHER)
				mIOnClickSwitchChatListener?.let {
					it.onClickSwitchChatListener(nowType)
				}
			}
			// Dismiss leaves the selection and the painting as they are and reports the choice
			// already held.
			R.id.tv_switch_chat_dismiss -> {
				mIOnClickSwitchChatListener?.let {
					it.onClickSwitchChatListener(nowType)
				}
			}
		}
	}

	/***
	 * 设置点击
	 */
	fun setOnClickViewType(type: String) {
		nowType = type
		val drawableTick = resources.getDrawable(R.mipmap.icon_yes)
		// setCompoundDrawables draws using the drawable's own bounds, so they are set to its
		// minimum size here; without a size the tick would not appear.
		drawableTick.setBounds(0, 0, drawableTick.minimumWidth, drawableTick.minimumHeight)

		// Any type other than the all value, not only the teacher value, takes the else branch and
		// marks teacher as the selected row.
		if (type == SWIT_CHCHAT_TYPE_ALL) {
			view?.findViewById<TextView>(R.id.tv_switch_chat_all)?.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
			view?.findViewById<TextView>(R.id.tv_switch_chat_all)?.setCompoundDrawables(null, null, drawableTick, null)
			view?.findViewById<TextView>(R.id.tv_switch_chat_teacher)?.setTextColor(mContext.resources.getColor(R.color.color_FF333333))
			view?.findViewById<TextView>(R.id.tv_switch_chat_teacher)?.setCompoundDrawables(null, null, null, null)
		} else {
			view?.findViewById<TextView>(R.id.tv_switch_chat_all)?.setTextColor(mContext.resources.getColor(R.color.color_FF333333))
			view?.findViewById<TextView>(R.id.tv_switch_chat_all)?.setCompoundDrawables(null, null, null, null)
			view?.findViewById<TextView>(R.id.tv_switch_chat_teacher)?.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
			view?.findViewById<TextView>(R.id.tv_switch_chat_teacher)?.setCompoundDrawables(null, null, drawableTick, null)
		}
	}

	fun setIOnClickSwitchChatListener(mIOnClickSwitchChatListener: IOnClickSwitchChatListener) {
		this.mIOnClickSwitchChatListener = mIOnClickSwitchChatListener
	}

	interface IOnClickSwitchChatListener {
		fun onClickSwitchChatListener(type: String)
	}

	/**
	 * The type values are plain strings compared with ==, which is by content; since they are var,
	 * reassigning one changes what every later comparison matches.
	 */
	companion object {


		/**
		 * 显示所有
		 */
		var SWIT_CHCHAT_TYPE_ALL = "SWIT_CHCHAT_TYPE_ALL"

		/**
		 * 讲师点评
		 */
		var SWIT_CHCHAT_TYPE_TEACHER = "SWIT_CHCHAT_TYPE_TEACHER"
	}
}
