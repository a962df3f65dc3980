/*
 * Shows a two-option chat filter panel, "all" or "teacher", inflated from the popup_switch_chat
 * layout, and reports the chosen option through a listener. The constructors inflate the layout,
 * find the two option rows and the dismiss label, and register this object as their click handler.
 * Each row click first restyles the labels through setOnClickViewType and then passes the new
 * nowType to the listener. A dismiss click passes the current nowType unchanged. nowType is the
 * one piece of selection state, and the listener always reads it after setOnClickViewType has
 * updated it.
 */
package com.obdevik.living.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.obdevik.ccvideo.R

class SwitchChatComponent : LinearLayout, View.OnClickListener {
    companion object {
        /**
         * The two type values that nowType and the listener callback carry; setOnClickViewType
         * treats any string other than the "all" value as the teacher option.
         */
        var SWIT_CHCHAT_TYPE_ALL = "SWIT_CHCHAT_TYPE_ALL"
        var SWIT_CHCHAT_TYPE_TEACHER = "SWIT_CHCHAT_TYPE_TEACHER"
    }

    /**
     * mContext must be assigned before initIntroView, which reads it; reading the lateinit field
     * first would throw. Property initializers run before this body, so their null defaults do not
     * overwrite the views that initIntroView assigns.
     */
    constructor(context: Context) : super(context) {
        this.mContext = context
        initIntroView()
    }

    lateinit var mContext: Context

    /**
     * Starts as the "all" type, and initIntroView restyles the labels to match it.
     */
    var nowType: String = SWIT_CHCHAT_TYPE_ALL

    private var view: View? = null
    private var rlSwitchChatAll: RelativeLayout? = null
    private var rlSwitchChatTeacher: RelativeLayout? = null
    private var tvSwitchChatDismiss: TextView? = null
    private var tvSwitchChatAll: TextView? = null
    private var tvSwitchChatTeacher: TextView? = null

    /**
     * Optional; every notification uses a safe call, so clicks with no listener set only change
     * the styling.
     */
    private var mIOnClickSwitchChatListener: IOnClickSwitchChatListener? = null


    fun getView(): View? {
        return view
    }

    /**
     * These setters only replace the stored references. They do not move click listeners, so a
     * replacement TextView changes which label setOnClickViewType styles, but a replacement row
     * gets no click handling.
     */
    fun setView(view: View?) {
        this.view = view
    }

    fun getRlSwitchChatAll(): RelativeLayout? {
        return rlSwitchChatAll
    }

    fun setRlSwitchChatAll(rlSwitchChatAll: RelativeLayout?) {
        this.rlSwitchChatAll = rlSwitchChatAll
    }

    fun getRlSwitchChatTeacher(): RelativeLayout? {
        return rlSwitchChatTeacher
    }

    fun setRlSwitchChatTeacher(rlSwitchChatTeacher: RelativeLayout?) {
        this.rlSwitchChatTeacher = rlSwitchChatTeacher
    }

    fun getTvSwitchChatDismiss(): TextView? {
        return tvSwitchChatDismiss
    }

    fun setTvSwitchChatDismiss(tvSwitchChatDismiss: TextView?) {
        this.tvSwitchChatDismiss = tvSwitchChatDismiss
    }

    fun getTvSwitchChatAll(): TextView? {
        return tvSwitchChatAll
    }

    fun setTvSwitchChatAll(tvSwitchChatAll: TextView?) {
        this.tvSwitchChatAll = tvSwitchChatAll
    }

    fun getTvSwitchChatTeacher(): TextView? {
        return tvSwitchChatTeacher
    }

    fun setTvSwitchChatTeacher(tvSwitchChatTeacher: TextView?) {
        this.tvSwitchChatTeacher = tvSwitchChatTeacher
    }

    fun getMIOnClickSwitchChatListener(): IOnClickSwitchChatListener? {
        return mIOnClickSwitchChatListener
    }

    fun setMIOnClickSwitchChatListener(mIOnClickSwitchChatListener: IOnClickSwitchChatListener?) {
        this.mIOnClickSwitchChatListener = mIOnClickSwitchChatListener
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
        initIntroView()
    }

    fun initIntroView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.popup_switch_chat, this, true)
        rlSwitchChatAll = view!!.findViewById(R.id.rl_switch_chat_all)
        rlSwitchChatTeacher = view!!.findViewById(R.id.rl_switch_chat_teacher)
        tvSwitchChatDismiss = view!!.findViewById(R.id.tv_switch_chat_dismiss)
        tvSwitchChatAll = view!!.findViewById(R.id.tv_switch_chat_all)
        tvSwitchChatTeacher = view!!.findViewById(R.id.tv_switch_chat_teacher)
        if (rlSwitchChatAll != null) {
            rlSwitchChatAll!!.setOnClickListener(this)
        }
        if (rlSwitchChatTeacher != null) {
            rlSwitchChatTeacher!!.setOnClickListener(this)
        }
        if (tvSwitchChatDismiss != null) {
            tvSwitchChatDismiss!!.setOnClickListener(this)
        }

        // Makes the labels' initial look match the default nowType, because the layout alone does
        // not apply the selected styling.
        setOnClickViewType(SWIT_CHCHAT_TYPE_ALL)
    }

    override fun onClick(v: View?) {
        // Hands the click to the GrowingIO auto-track injector before it is handled here. A null
        // view gives a null id, so none of the branches below runs.
        ViewClickInjector.viewOnClick(this, v)
        val id = v?.id
        if (id == R.id.rl_switch_chat_all) {
            setOnClickViewType(SWIT_CHCHAT_TYPE_ALL)
            mIOnClickSwitchChatListener?.onClickSwitchChatListener(nowType)

        } else if (id == R.id.rl_switch_chat_teacher) {
            setOnClickViewType(SWIT_CHCHAT_TYPE_TEACHER)
            mIOnClickSwitchChatListener?.onClickSwitchChatListener(nowType)
        } else if (id == R.id.tv_switch_chat_dismiss) {
            // Dismiss does not change the selection. It sends back the current type, so the
            // listener gets the same value it received for the last selection.
            mIOnClickSwitchChatListener?.onClickSwitchChatListener(nowType)
        }
    }

    /**
     * Stores the type and styles the two labels as opposites. For example, passing the teacher
     * value colours the teacher label with colorPrimary and adds the icon on its right side, while
     * the "all" label gets public_text3 and loses its drawables.
     */
    fun setOnClickViewType(type: String) {
        nowType = type
        val draw: Drawable = resources.getDrawable(R.mipmap.icon_yes)
        // setCompoundDrawables uses the drawable's existing bounds, so without this the icon would
        // have zero size and would not show.
        draw.setBounds(0, 0, draw.minimumWidth, draw.minimumHeight)
        if (type.equals(SWIT_CHCHAT_TYPE_ALL)) {
            tvSwitchChatAll?.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
            //添加右侧图标
            tvSwitchChatAll?.setCompoundDrawables(null, null, draw, null)
            tvSwitchChatTeacher?.setTextColor(mContext.resources.getColor(R.color.public_text3))
            tvSwitchChatTeacher?.setCompoundDrawables(null, null, null, null)
        } else {
            tvSwitchChatAll?.setTextColor(mContext.resources.getColor(R.color.public_text3))
            tvSwitchChatAll?.setCompoundDrawables(null, null, null, null)
            tvSwitchChatTeacher?.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
            //添加右侧图标
            tvSwitchChatTeacher?.setCompoundDrawables(null, null, draw, null)
        }
    }

    /**
     * Does the same as setMIOnClickSwitchChatListener but takes only a non-null listener; both
     * write the same field, so whichever is called last wins.
     */
    fun setIOnClickSwitchChatListener(mIOnClickSwitchChatListener: IOnClickSwitchChatListener) {
        this.mIOnClickSwitchChatListener = mIOnClickSwitchChatListener
    }


    /**
     * type is the nowType value at the moment of the click: the newly chosen option, or the
     * unchanged one on dismiss.
     */
    interface IOnClickSwitchChatListener {
        fun onClickSwitchChatListener(type: String)
    }


}
