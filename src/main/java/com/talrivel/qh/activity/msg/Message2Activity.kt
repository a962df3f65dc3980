/*
 * Shows a paged message list with pull-to-refresh and load-more, and deletes messages either one
 * at a time by swiping a row or in a batch from a manage mode with checkboxes. The activity is its
 * own list callback: onRefresh and onLoadMore request a page through commonService, and onSuccess
 * or onError then reconcile indexPage, the adapter contents and the refresh layout. A swipe delete
 * removes the matching row locally on success, while a batch delete reloads from page 0 and
 * toggles manage mode through changeState. EventBus registration in onCreate and unregistration in
 * onDestroy bound the window in which an UpdataMsgEvent reloads the list.
 */
package com.talrivel.qh.activity.msg

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.ViewClickUtil
import com.obdevik.network.callback.ArrayCallback
import com.obdevik.network.callback.SingleCallback
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.talrivel.qh.R
import com.talrivel.qh.adapter.Message2Adapter
import com.talrivel.qh.base.BaseActivity
import com.talrivel.qh.bean.event.UpdataMsgEvent
import com.talrivel.qh.bean.message.Message
import com.talrivel.qh.networkImpl.CommonService
import com.talrivel.qh.networkImpl.CommonServiceImpl
import com.talrivel.qh.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_message2.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述：消息中心
 */
class Message2Activity : BaseActivity(), OnRefreshListener, OnLoadMoreListener, ArrayCallback<Message>, View.OnClickListener {

    /**
     * Zero-based page index of the last request; 0 means the result replaces the adapter data,
     * anything higher means it is appended.
     */
    var indexPage = 0
    /**
     * Whether the checkbox bar is showing; only changeState flips it, after updating the views.
     */
    var isManagerShow = false

    var commonService: CommonService = CommonServiceImpl()

    var adapter = Message2Adapter()

    /**
     * Adds a single delete item on the right, 60dp wide and as tall as the row; the left menu gets
     * no items.
     */
    private val swipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, _ ->

        rightMenu.addMenuItem(
                SwipeMenuItem(getContext())
                        .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_F5F5F5))
                        .setImage(R.mipmap.ic_msg_del)
                        .setWidth(DensityUtils.dp2px(getContext(), 60f))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private val mMenuItemClickListener = SwipeMenuItemClickListener { menuBridge ->
        menuBridge.closeMenu()
        val direction = menuBridge.direction
        // The position is captured here to read the message; the success callback removes the row
        // holding that message's id locally, without reloading the list.
        val adapterPosition = menuBridge.adapterPosition
        val menuPosition = menuBridge.position
        // -1: menu on the right side of the item
        if (direction == -1) {
            try {
                showLoadingDialog()
                // A failing cast or lookup here throws into the catch below, which shows the
                // exception message and closes the dialog.
                val message: Message = adapter.getItem(adapterPosition) as Message
                val list = ArrayList<String>()
                list.add(message.id)
                commonService.delMessage(list, object : SingleCallback<String> {
                    override fun onSuccess(result: String?) {
                        // The index is -1 when the row is no longer present, for example after a
                        // refresh replaced the data while the request ran, and then nothing is
                        // removed.
                        val index = adapter.data.indexOfFirst { it.id == message.id }
                        if (index >= 0) {
                            adapter.remove(index)
                        }
                        ToastUtils.showMsg(getContext(), "删除成功")
                        cancelLoadingDialog()
                    }

                    override fun onError(msg: String?) {
                        ToastUtils.showMsg(getContext(), msg)
                        cancelLoadingDialog()
                    }
                })
            } catch (e: Exception) {
                ToastUtils.showMsg(getContext(), e.message)
                cancelLoadingDialog()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setContentView(R.layout.activity_message2)

        initView()
    }

    fun initView() {
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)

        rcv_msg.layoutManager = LinearLayoutManager(getContext())
        rcv_msg.setSwipeMenuCreator(swipeMenuCreator)
        rcv_msg.setSwipeMenuItemClickListener(mMenuItemClickListener)
        rcv_msg.adapter = adapter
        // Starts the first load: the layout calls onRefresh, which requests page 0.
        refreshLayout.autoRefresh()

        title_back.setOnClickListener(this)
        title_manager.setOnClickListener(this)
        tv_select_all.setOnClickListener(this)
        ViewClickUtil.singleClick(tv_select_all, object : ViewClickUtil.ClickCallBack {
            override fun onClick(view: View) {
                // The label reads "取消全选(n)" when every item is checked, so a click then unselects
                // all; an empty label also unselects, and any other text selects all.
                val text = tv_select_all.text.trim().toString()
                if (TextUtils.isEmpty(text) || text.contains("取消")) {
                    adapter.unselectAll()
                } else {
                    adapter.selectAll()
                }
            }
        })
        ViewClickUtil.singleClick(tv_del, object : ViewClickUtil.ClickCallBack {
            override fun onClick(view: View) {
                val list = ArrayList<String>()
                adapter.data.forEach { mess: Message ->
                    if (mess.isChecked) {
                        list.add(mess.id)
                    }
                }
                // The service is called only when at least one item is checked.
                if (list.size > 0) {
                    commonService.delMessage(list, object : SingleCallback<String> {
                        override fun onSuccess(result: String?) {
                            // On success the list is reloaded from page 0 rather than edited
                            // locally, and changeState flips manage mode.
                            refreshLayout.autoRefresh()
                            ToastUtils.showMsg(getContext(), "删除成功")
                            cancelLoadingDialog()
                            changeState()
                        }

                        override fun onError(msg: String?) {
                            ToastUtils.showMsg(getContext(), msg)
                            cancelLoadingDialog()
                        }
                    })
                }
            }
        })
        // The adapter reports the number of checked items. For example, with 5 rows and 5 checked
        // the label becomes "取消全选(5)", and with 3 checked it is "全选(3)"; an empty list gives num
        // == itemCount == 0, so the label shows "取消全选(0)".
        adapter.selectCallBack = object : Message2Adapter.SelectCallBack {
            override fun selectNum(num: Int) {
                if (num == 0) {
                    tv_del.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.new_un_select_primary_color))
                } else {
                    tv_del.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.new_sub_color))
                }

                if (num == adapter.itemCount) {
                    tv_select_all.text = "取消全选($num)"
                } else {
                    tv_select_all.text = "全选($num)"
                }
            }

        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 0 makes onSuccess replace the data instead of appending.
        indexPage = 0
        commonService.getMessage(indexPage, this)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request; onError steps it back so a retry asks for the
        // same page.
        indexPage++
        commonService.getMessage(indexPage, this)
    }

    override fun onSuccess(result: MutableList<Message>?) {
        // A null result only stops both indicators; the data and the no-more-data flag stay as
        // they were.
        if (result == null) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            return
        }

        // A page shorter than 10 is taken as the last one. For example, 7 items disables
        // load-more, while exactly 10 keeps it on even if the next page turns out empty.
        if (result.size < 10) {
            refreshLayout.setNoMoreData(true)
        } else {
            refreshLayout.setNoMoreData(false)
        }
        if (indexPage == 0) {
            refreshLayout.finishRefresh()
            adapter.setNewData(result)
        } else {
            adapter.addData(result)
            refreshLayout.finishLoadMore()
        }

        // The empty view is chosen from the merged adapter data, not from this page alone.
        if (adapter.data.size == 0) {
            refreshLayout.setVisibility(View.GONE)
            rl_empty.setVisibility(View.VISIBLE)
        } else {
            refreshLayout.setVisibility(View.VISIBLE)
            rl_empty.setVisibility(View.GONE)
        }
    }

    override fun onError(msg: String?) {
        // For example, a load-more from page 2 to 3 that fails returns indexPage to 2; a failed
        // refresh leaves it at 0.
        if (indexPage > 0) {
            indexPage--
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        ToastUtils.showMsg(getContext(), msg)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_back -> finish()
            R.id.title_manager -> changeState()
        }
    }

    fun changeState() {
        // Entering manage mode resets the select-all label to "全选(0)" before showing the
        // checkboxes.
        if (!isManagerShow) {//显示管理栏
            title_manager.text = "取消"
            rl_del.setVisibility(View.VISIBLE)
            tv_select_all.text = "全选(0)"
            adapter.showCheck()
        } else {
            title_manager.text = "管理"
            rl_del.setVisibility(View.GONE)
            adapter.hideCheck()
        }
        isManagerShow = !isManagerShow
    }

    /**
     * Delivered on the main thread because the handler drives the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMsg(evet: UpdataMsgEvent) {
        refreshLayout.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun setStatusBar() {
        setStatusBar(R.color.new_status_title_bar_color, true)
    }

    companion object {
        /**
         * With a null context the intent is built but no activity is started.
         */
        fun openPage(context: Context?) {
            val intent = Intent(context, Message2Activity::class.java)
            context?.apply {
                context.startActivity(intent)
            }
        }
    }

}
