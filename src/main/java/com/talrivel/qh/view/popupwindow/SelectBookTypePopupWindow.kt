/*
 * Shows a bottom popup that lists book types in a RecyclerView. Tapping a row reports its position
 * to selectBookTypeClick and closes the popup, and tapping the outer parent view plays an exit
 * animation and closes it. The constructor stores the context, the list and the selected text
 * before calling initView, because initView reads all three. show() slides the panel in and
 * anchors the popup to the bottom of the Activity window.
 */
package com.talrivel.qh.view.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.PopupWindow

import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdevik.common.utils.DensityUtils
import com.ixnotix.commonui.RecycleViewDivider
import com.talrivel.qh.R
import com.talrivel.qh.adapter.purchase_process.SelectBookTypeAdapter
import com.talrivel.qh.bean.course.BookTypeBean

class SelectBookTypePopupWindow : PopupWindow {
    var adapter: SelectBookTypeAdapter? = null
    var mContext: Context? = null
    var ll_popup: View? = null


    var list: List<BookTypeBean>? = null
    var selectText:String?=null

    var selectBookTypeClick:SelectBookTypeClick?=null

    constructor(context: Context,
                list: List<BookTypeBean>?,
                selectText: String?) : super(context) {
        this.mContext = context
        this.list = list
        this.selectText = selectText
        initView()
    }

    fun initView() {
        val mMenuView = LayoutInflater.from(mContext).inflate(R.layout.popupwindows_select_booktype, null)
        contentView = mMenuView
        width = ViewGroup.LayoutParams.MATCH_PARENT


        // Translucent black fill behind the panel, which darkens the screen around it while the
        // popup is open.
        setBackgroundDrawable(ColorDrawable(0x33000000))
        isOutsideTouchable = true
        ll_popup = mMenuView?.findViewById(R.id.ll_popup)
        val parent = mMenuView?.findViewById<View>(com.obdevik.ark.R.id.parent)
        parent?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ll_popup?.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.activity_translate_out))
                dismiss()
            }
        })

        var rcy_book_type= mMenuView!!.findViewById<RecyclerView>(R.id.rcy_book_type)
        rcy_book_type.layoutManager = LinearLayoutManager(mContext)
        var color=ContextCompat.getColor(mContext!!, R.color.line_devide_EDF1F6)
        rcy_book_type.addItemDecoration(RecycleViewDivider(mContext!!, 0, 2,color))
        adapter = SelectBookTypeAdapter()
        // The adapter gets the current selection text before any data is set, so the first bind
        // can already use it.
        adapter?.selectText = selectText

        rcy_book_type.adapter = adapter


        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                // position indexes the list passed to setNewData, so the caller can map it back
                // onto the same list it supplied.
                selectBookTypeClick?.onClickPostion(position)
                dismiss()
            }
        })

        adapter?.setNewData(list)

        // more than six entries: cap the popup height
        if (null != list && !list!!.isEmpty() && list!!.size > 6) {

            // With seven or more entries the panel height is fixed at 376dp and the list scrolls.
            // With six or fewer, or with a null or empty list, the layout's own height is kept.
            var layoutParams = ll_popup?.layoutParams

            // The params object is edited in place before the popup's first layout, so the new
            // height is read when it is shown.
            layoutParams?.height=DensityUtils.dp2px(mContext, 376f)

        }


    }

    fun show() {
        ll_popup?.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.activity_translate_in))
        // The safe cast yields a null anchor when the context is not an Activity.
        showAtLocation((mContext as? Activity)?.window?.decorView, Gravity.BOTTOM, 0, 0)
    }



    /**
     * The caller assigns an implementation to selectBookTypeClick after construction. It is read
     * only when a row is tapped.
     */
    interface SelectBookTypeClick{
        fun onClickPostion(position:Int)
    }
}
