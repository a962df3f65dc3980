/*
 * Lets the user choose a book type for each course in an order and saves the choices before moving
 * on to address selection. onCreate reads the order code, wires the list and buttons, then loads
 * the order's courses, keeping only rows with containHandout equal to 2. Tapping a row opens a
 * popup of that row's book types. A pick is written into the row's bean through the shared fields
 * currentCommonCourseListBean and bookTypeList. Submitting sends one item per shown row, but only
 * if every row has a selection.
 */
package com.talrivel.qh.activity.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.obdevik.common.bean.event.MessageEvent
import com.obdevik.common.utils.StatusBarUtil
import com.obdevik.common.utils.ViewClickUtil
import com.obdevik.network.callback.ArrayCallback
import com.obdevik.network.callback.SingleCallback
import com.ixnotix.commonui.RecycleViewDivider
import com.talrivel.qh.R
import com.talrivel.qh.activity.userinfo.SelectedAddressActivity
import com.talrivel.qh.adapter.purchase_process.SelectBookTypeOrderAdapter
import com.talrivel.qh.api.ParamNames
import com.talrivel.qh.base.BaseActivity
import com.talrivel.qh.bean.buy.SelectBookTypeListBean
import com.talrivel.qh.bean.course.BookTypeBean
import com.talrivel.qh.bean.request.CreateOrderRequest
import com.talrivel.qh.bean.request.UpdateOrderBooktypeRequest
import com.talrivel.qh.networkImpl.CommonServiceImpl
import com.talrivel.qh.utils.IqhUtils
import com.talrivel.qh.utils.ToastUtils
import com.talrivel.qh.view.popupwindow.SelectBookTypePopupWindow
import kotlinx.android.synthetic.main.activity_select_book_type.*

import org.greenrobot.eventbus.EventBus

//为订单中的课程选择配套图书
class SelectBookTypeActivity : BaseActivity(),SelectBookTypeOrderAdapter.SelectBookCallback,SelectBookTypePopupWindow.SelectBookTypeClick {

    var api = CommonServiceImpl()
    var orderId: String?=null
    var adapter: SelectBookTypeOrderAdapter?=null
    /**
     * Row being edited; set in selectBookCallback and read in onClickPostion, so a popup pick
     * always lands on the last row tapped.
     */
    var currentCommonCourseListBean: SelectBookTypeListBean?=null
    /**
     * Book types of that row; onClickPostion bounds-checks the popup position against it.
     */
    var bookTypeList: List<BookTypeBean>?=null
    /**
     * Kept so onBackPressed can close an open popup instead of leaving the screen.
     */
    var bookTypePopupWindow: SelectBookTypePopupWindow?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_book_type)
        getIntentParam()
        setView()
        getData()
    }

    override fun setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, null)
        if (IqhUtils.isSkinOpen()){
            StatusBarUtil.setDarkMode(this)
        }else{
            StatusBarUtil.setLightMode(this)
        }
    }
    fun getIntentParam() {
        val intent = intent
        // May be null if the extra is absent; it is passed unchanged to both network requests and
        // to the next screen.
        orderId = intent?.getStringExtra(ParamNames.ORDER_CODE)
    }

    fun setView() {
        adapter = SelectBookTypeOrderAdapter()
        adapter?.setSelectBookCallback(this)
        rcy_course_list?.layoutManager = LinearLayoutManager(this)
        rcy_course_list?.addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(context,R.color.line_devide_EDF1F6)))
        rcy_course_list.isNestedScrollingEnabled = false
        rcy_course_list.isFocusable = false
        rcy_course_list?.adapter = adapter
        ViewClickUtil.singleClick(title_back,object : ViewClickUtil.ClickCallBack{
            override fun onClick(view: View) {
                finish()
            }
        })

        ViewClickUtil.singleClick(tv_next,object : ViewClickUtil.ClickCallBack{
            override fun onClick(view: View) {
                submitData()
            }
        })
    }


    fun getData() {
        api?.getBookTypeList(orderId,object :ArrayCallback<SelectBookTypeListBean>{
            override fun onSuccess(result: MutableList<SelectBookTypeListBean>?) {
                // Rows with any other containHandout value are dropped here, so the adapter only
                // ever holds courses that need a book. On error nothing is set and the list stays
                // empty.
                val selectBookList = mutableListOf<SelectBookTypeListBean>()
                result?.forEach {
                    if (it?.containHandout==2){
                        selectBookList.add(it)
                    }
                }
                adapter?.setNewData(selectBookList)
            }
            override fun onError(msg: String?) {
            }
        })
    }

    override fun selectBookCallback(position: Int?,selectText:String?) {
        // position!! throws if the adapter reports a null position.
        currentCommonCourseListBean = adapter?.getItem(position!!)
        if (currentCommonCourseListBean?.containHandout==2){
            bookTypeList = currentCommonCourseListBean?.handout
            val window = SelectBookTypePopupWindow(context,currentCommonCourseListBean?.handout,selectText)
            bookTypePopupWindow = window
            window.selectBookTypeClick = this
            window.show()
        }
    }

    /**
     * Positions at or past the end of bookTypeList are ignored. For example, with 3 types,
     * position 3 changes nothing.
     */
    override fun onClickPostion(position: Int) {
        if (bookTypeList!=null && bookTypeList?.size!!>position) {
            val bookTypeBean = bookTypeList?.get(position)
            currentCommonCourseListBean?.selectBookTypeId = bookTypeBean?.categoryId
            currentCommonCourseListBean?.selectBookTypeName = bookTypeBean?.categoryName
            // Refreshes the whole list so the row shows its new book type name.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onBackPressed() {
        // The first back press only dismisses a visible popup. A later press finishes the
        // activity.
        if (bookTypePopupWindow != null && bookTypePopupWindow?.isShowing!!) {
            bookTypePopupWindow?.dismiss()
        } else {
            finish()
        }
    }

    fun submitData() {
        val allData = adapter?.getData()
        val listItems:MutableList<CreateOrderRequest.OrderItem>  = mutableListOf();
        // Turns false if any book-requiring row has a blank selection. For example, with two rows
        // where one is unselected, a toast is shown and no request is sent. An empty list leaves
        // it true and submits no items.
        var needBook = true
        allData?.forEach {
            val item = CreateOrderRequest.OrderItem()
            item.productId = it.courseId
            // Rows without this value only carry productId. Selected rows also carry the chosen
            // category id as handoutCatalogInfo.
            if (it?.containHandout==2){
                if (it.selectBookTypeId.isNullOrBlank()){
                    needBook = false
                }else{
                    item.handoutCatalogInfo = it.selectBookTypeId
                }
            }
            listItems.add(item)
        }

        if (!needBook){
            ToastUtils.showMsg(context,"请选择配套图书")
            return
        }
        // The loading dialog is cancelled in both callbacks, so it never outlives the request.
        showLoadingDialog()
        val request = UpdateOrderBooktypeRequest()
        request.orderCode = orderId
        request.orderItems = listItems
        api?.updateOrderBookType(request,object : SingleCallback<String>{
            override fun onSuccess(result: String?) {
                cancelLoadingDialog()
                // On success the next screen receives the same order code, and other EventBus
                // subscribers are notified before this screen closes.
                val intent = Intent()
                intent.setClass(context,SelectedAddressActivity::class.java)
                intent.putExtra("orderCode",orderId)
                startActivity(intent)
                EventBus.getDefault().post(MessageEvent("17"))
                finish()
            }
            override fun onError(msg: String?) {
                cancelLoadingDialog()
                ToastUtils.showMsg(context,msg)
            }

        })
    }


    companion object{
        /**
         * Entry point. It stores orderId under ParamNames.ORDER_CODE, the key that getIntentParam
         * reads back.
         */
        fun openPage( context: Context,orderId:String){
            val intent = Intent(context,SelectBookTypeActivity::class.java)
            intent.putExtra(ParamNames.ORDER_CODE,orderId)
            context.startActivity(intent)
        }
    }
}
