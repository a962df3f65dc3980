/*
 * Shows a bottom popup that lists coupons that can be used. Tapping one sends its cardNumber to
 * selectClick, marks it as the adapter's selected id, refreshes the list and closes the popup.
 * currentYouhuiJuanId from the constructor seeds the adapter's selected id before the list is
 * loaded, so the current coupon is marked on the first bind. The panel height is fixed at 600dp,
 * and show() slides it in at the bottom of the Activity window.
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
import com.talrivel.qh.adapter.purchase_process.SelectYouHuijuanAdapter
import com.talrivel.qh.bean.buy.YouHuiJuanCanUseBean

class SelectYouhuiJuanPopupWindow : PopupWindow {
    var adapter: SelectYouHuijuanAdapter? = null
    var currentYouhuiJuanId:String?=null
    var mContext: Context? = null
    var ll_popup: View? = null

    var list: List<YouHuiJuanCanUseBean>? = null

    var selectClick:SelectYouHuiJuanClick?=null


    /**
     * All three arguments are stored before initView runs, because initView reads them.
     */
    constructor(context: Context,youhuijuanList: List<YouHuiJuanCanUseBean>?,currentYouhuiJuanId:String?) : super(context) {
        this.currentYouhuiJuanId = currentYouhuiJuanId
        this.mContext = context
        this.list = youhuijuanList
        initView()
    }

    fun initView() {
        val mMenuView = LayoutInflater.from(mContext).inflate(R.layout.popupwindows_select_youhuijuan, null)
        contentView = mMenuView
        width = ViewGroup.LayoutParams.MATCH_PARENT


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

        val rcy_book_type= mMenuView!!.findViewById<RecyclerView>(R.id.rcy_book_type)
        rcy_book_type.layoutManager = LinearLayoutManager(mContext)
        var color=ContextCompat.getColor(mContext!!, R.color.public_white)
        rcy_book_type.addItemDecoration(RecycleViewDivider(mContext!!, 0, 34,color))
        adapter = SelectYouHuijuanAdapter()

        rcy_book_type.adapter = adapter


        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The safe cast gives null if the row is not a YouHuiJuanCanUseBean, and a null
                // cardNumber is then passed on.
                var youHuiJuanCanUseBean=baseQuickAdapter.getItem(position) as? YouHuiJuanCanUseBean
                selectClick?.selectYouHuiJuan(youHuiJuanCanUseBean?.cardNumber)

                // Recording the chosen id on the adapter keeps the marked row in step if this same
                // popup is shown again.
                adapter?.youyhuijuanId = youHuiJuanCanUseBean?.cardNumber
                adapter?.notifyDataSetChanged()
                dismiss()
            }
        })


        var layoutParams = ll_popup?.layoutParams

        // Unlike the book-type popup, this height is applied for every list size, including a
        // short or empty one.
        layoutParams?.height=DensityUtils.dp2px(mContext, 600f)

        // The selected id is set before setNewData so the first binding of each row already sees
        // it.
        adapter?.youyhuijuanId = currentYouhuiJuanId
        adapter?.setNewData(list)

    }

    fun show() {
        ll_popup?.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.activity_translate_in))
        // The safe cast yields a null anchor when the context is not an Activity.
        showAtLocation((mContext as? Activity)?.window?.decorView, Gravity.BOTTOM, 0, 0)
    }

    interface SelectYouHuiJuanClick{
        /**
         * cardNumber can be null when the tapped item is not the expected type or carries no
         * number.
         */
        fun selectYouHuiJuan(cardNumber:String?)
    }

}
