/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, and an edit mode
 * for picking messages to delete. The refresh layout's listeners ask the model for data, and the
 * model answers through the view callbacks: onRefreshSuccess, onLoadMoreSuccess, showDefaultPage,
 * noLoadMoreData and deleteMessageSuccess. Edit state lives in three places that must stay in
 * step: isEditStatus, deleteList, and the Boolean tag on the select-all button. Title-bar clicks,
 * row taps and button clicks each update all three. After a delete succeeds, the list is reloaded
 * from page 0.
 */
package com.obdevik.ark.view.impl.mine

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.View
import android.widget.TextView

import com.growingio.android.sdk.autoburry.VdsAgent
import com.obdevik.ark.R
import com.obdevik.ark.model.impl.MessageModel
import com.obdevik.ark.model.interf.IMessageModel
import com.obdevik.ark.ui.adapter.MessageListAdapter
import com.obdevik.ark.view.interf.IMessageView
import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.bean.mine.MessageInfoList
import com.obdevik.common.router.ArouterTurn
import com.ixnotix.commonui.DensityUtils
import com.ixnotix.commonui.MediumBoldTextView
import com.ixnotix.commonui.TitleBar
import com.ixnotix.commonui.recyclerview.EasyDecoration
import com.ixnotix.commonui.recyclerview.listener.OnRVItemSingleClickListener
import com.orhanobut.logger.Logger
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class MessageActivity : BaseMvpActivity<IMessageView, IMessageModel<IMessageView>>(), IMessageView {

    /**
     * Created in initRecyclerView and null before that; the row-click handler relies on it being
     * set and uses !!.
     */
    private var messageAdapter: MessageListAdapter? = null

    /**
     * Decides what a row tap does: toggle selection when true, or mark the message read and open
     * its link when false.
     */
    private var isEditStatus = false

    /**
     * Index of the last page loaded. A refresh resets it to 0 and load-more asks for pageNum + 1,
     * raising it on success: after a refresh load-more requests page 1, and after that succeeds
     * the next request is page 2.
     */
    private var pageNum = 0
    private var pageSize = 20

    /**
     * Ids picked for deletion. Row taps add and remove single ids, and select-all replaces the
     * whole list with the model's result. It is emptied when edit mode toggles, on deselect-all
     * and after a delete.
     */
    private var deleteList = arrayListOf<Int>()

    override fun createModel(): IMessageModel<IMessageView> {
        return MessageModel(this)
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK)

        setStatusBar(R.color.new_status_title_bar_color, true)

        // The select-all state is kept as a Boolean in this view's tag, so it has to be set before
        // any click, because onClick casts the tag to Boolean.
        findViewById<MediumBoldTextView>(R.id.tv_cancel_all).tag=false

        findViewById<TitleBar>(R.id.title_bar).setOnTitleBarClickListener(this)
        findViewById<MediumBoldTextView>(R.id.tv_msg_delete).setOnClickListener(this)
        findViewById<MediumBoldTextView>(R.id.tv_cancel_all).setOnClickListener(this)

        initRecyclerView()

        // Fires the refresh listener registered in initRecyclerView, so that call has to come
        // first for the first page to load.
        findViewById<SmartRefreshLayout>(R.id.rv_refresh_layout).autoRefresh()
    }


    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_msg_list).apply {
            layoutManager = LinearLayoutManager(this@MessageActivity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(EasyDecoration(DensityUtils.dp2px(this@MessageActivity, 12f), 0, ContextCompat.getColor(this@MessageActivity, android.R.color.transparent)))
            messageAdapter = MessageListAdapter()
            adapter = messageAdapter

            addOnItemTouchListener(object : OnRVItemSingleClickListener<RecyclerView>(this@MessageActivity.findViewById<RecyclerView>(R.id.rv_msg_list)) {
                override fun onItemSingleClick(viewHolder: RecyclerView.ViewHolder, position: Int) {
                    // A null item from getItem is skipped without any action.
                    messageAdapter!!.getItem(position)?.let {
                        if (isEditStatus) {
                            // Flips the row's flag, redraws only that row and mirrors the change
                            // into deleteList.
                            it.isSelected = !it.isSelected
                            messageAdapter!!.notifyItemChanged(position)
                            if (it.isSelected) {
                                deleteList.add(it.id)
                            } else {
                                deleteList.remove(it.id)
                            }

                            // The delete button shows the primary background while at least one id
                            // is selected, and the unselected background otherwise.
                            this@MessageActivity.findViewById<MediumBoldTextView>(R.id.tv_msg_delete).setBackgroundResource(
                                if (deleteList.size > 0) {
                                    R.drawable.shape_solid_primary_corner_20
                                } else {
                                    R.drawable.shape_solid_un_select_corner_20
                                }
                            )
                        } else {
                            //已阅读消息
                            if (it.status == 1) {
                                // Only messages with status 1 are reported as read; the link is
                                // opened whatever the status.
                                mModel.readMessage(it.id)
                            }
                            // Any linkType other than 1 or 10 opens nothing.
                            when (it.linkType) {
                                //课程
                                1 -> {
                                    ArouterTurn.goToCourseDetailActivity(this@MessageActivity, it.businessId.toString())
                                }
                                //H5
                                10 -> {
                                    ArouterTurn.goToCommonWebviewActivity(this@MessageActivity, "", it.linkUrl)
                                }
                            }
                        }
                    }
                }
            })
            // Turns off change animations so that notifyItemChanged on a toggled row redraws it
            // without a cross-fade.
            if (itemAnimator is SimpleItemAnimator) {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

        }
        findViewById<SmartRefreshLayout>(R.id.rv_refresh_layout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always asks for page 0, whatever pageNum holds.
                mModel.refreshData(0, pageSize)
            }
        })
        findViewById<SmartRefreshLayout>(R.id.rv_refresh_layout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mModel.loadMoreData(pageNum + 1, pageSize)
            }
        })
    }


    override fun onTitleBarClick(clickId: Int) {
        super.onTitleBarClick(clickId)
        when (clickId) {
            //管理按钮
            TitleBar.CLICK_ID_RIGHT_TEXT -> {
                //当前页面有数据
                if ((messageAdapter?.data?.size ?: 0) > 0) {
                    isEditStatus = !isEditStatus
                    findViewById<TitleBar>(R.id.title_bar).rightTextView.text = if (isEditStatus) {
                        "取消"
                    } else {
                        "管理"
                    }
                    val bottomBar = findViewById<ConstraintLayout>(R.id.cl_bottom_bar)
                    bottomBar.visibility = (if (isEditStatus) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    })
                    VdsAgent.onSetViewVisibility(bottomBar, bottomBar.visibility)

                    // Toggling edit mode in either direction resets the selection: adapter items
                    // are deselected, deleteList is emptied, and the select-all tag, text and
                    // delete background go back to their unselected state.
                    messageAdapter?.apply {
                        isEdited = isEditStatus
                        setSelectAll(false)
                        notifyDataSetChanged()
                    }
                    deleteList.clear()
                    findViewById<MediumBoldTextView>(R.id.tv_cancel_all).tag = false
                    findViewById<MediumBoldTextView>(R.id.tv_cancel_all).text = "全选"
                    findViewById<MediumBoldTextView>(R.id.tv_msg_delete).setBackgroundResource(R.drawable.shape_solid_un_select_corner_20)
                }
            }
        }
    }


    override fun onClick(integer: Int?) {
        super.onClick(integer)
        when (integer) {
            //删除消息
            R.id.tv_msg_delete -> {
                // A delete is sent only when at least one id is selected.
                if (messageAdapter?.data != null && deleteList.size > 0) {
                    mModel.deleteMessage(deleteList)
                }
            }

            //全选
            R.id.tv_cancel_all -> {
                (findViewById<MediumBoldTextView>(R.id.tv_cancel_all).tag as Boolean).let {
                    // Flips the stored state; the new value then drives the adapter and the branch
                    // below.
                    findViewById<MediumBoldTextView>(R.id.tv_cancel_all).tag = !it
                }
                messageAdapter?.setSelectAll(findViewById<MediumBoldTextView>(R.id.tv_cancel_all).tag as Boolean)

                //已经全选
                if (findViewById<MediumBoldTextView>(R.id.tv_cancel_all).tag as Boolean) {
                    findViewById<MediumBoldTextView>(R.id.tv_cancel_all).text = "取消全选"
                    // Replaces deleteList with the model's list of every id in the adapter's data;
                    // later single taps then change this new list.
                    deleteList = mModel.getAllMessageIdList(messageAdapter?.data!!)
                    findViewById<MediumBoldTextView>(R.id.tv_msg_delete).setBackgroundResource(R.drawable.shape_solid_primary_corner_20)
                } else {
                    findViewById<MediumBoldTextView>(R.id.tv_cancel_all).text = "全选"
                    //清除数据
                    deleteList.clear()
                    findViewById<MediumBoldTextView>(R.id.tv_msg_delete).setBackgroundResource(R.drawable.shape_solid_un_select_corner_20)
                }
            }
        }

    }


    override fun onRefreshSuccess(result: MessageInfoList) {
        // The argument is a delay in milliseconds before the refresh header closes.
        findViewById<SmartRefreshLayout>(R.id.rv_refresh_layout).finishRefresh(1000)
        // Replaces the whole list, unlike addData in onLoadMoreSuccess.
        messageAdapter?.setNewData(result.data)
        findViewById<RecyclerView>(R.id.rv_msg_list).scrollToPosition(0)
        // Resetting the page and clearing the no-more-data flag lets load-more work again after
        // noLoadMoreData has disabled it.
        pageNum = 0
        findViewById<SmartRefreshLayout>(R.id.rv_refresh_layout).setNoMoreData(false)
        findViewById<SmartRefreshLayout>(R.id.rv_refresh_layout).finishLoadMore(0, true, false)
    }

    override fun onLoadMoreSuccess(result: MessageInfoList) {
        findViewById<SmartRefreshLayout>(R.id.rv_refresh_layout).finishLoadMore(1000)
        // New rows are appended after the rows already loaded.
        messageAdapter?.addData(result.data)
        pageNum++

        val emptyPage = findViewById<TextView>(R.id.tv_empty_page)
        emptyPage.visibility = View.GONE
        VdsAgent.onSetViewVisibility(emptyPage, View.GONE)
    }

    /**
     * Hides the whole refresh layout, list included, and shows the empty-page text.
     */
    override fun showDefaultPage(show: Boolean) {
        findViewById<SmartRefreshLayout>(R.id.rv_refresh_layout).finishRefresh(0)
        Logger.e("首页无数据")
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.rv_refresh_layout)
        refreshLayout.visibility = View.GONE
        VdsAgent.onSetViewVisibility(refreshLayout, View.GONE)
        val emptyPage = findViewById<TextView>(R.id.tv_empty_page)
        emptyPage.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(emptyPage, View.VISIBLE)
    }

    override fun noLoadMoreData() {
        findViewById<SmartRefreshLayout>(R.id.rv_refresh_layout).finishLoadMore(0)
        // Stops further load-more until onRefreshSuccess calls setNoMoreData(false).
        findViewById<SmartRefreshLayout>(R.id.rv_refresh_layout).finishLoadMoreWithNoMoreData()
        showToast("没有更多数据了！")
    }

    /**
     * Clears the selection and reloads from page 0 through loadFirstData.
     */
    override fun deleteMessageSuccess() {
        deleteList.clear()
        pageNum = 0
        mModel.loadFirstData(pageNum, pageSize)
    }


    override fun onFailure(errorMsg: String) {
        showToast(errorMsg)
    }

    override fun onDestroy() {
        super.onDestroy()
        setResult(RESULT_OK)
    }
}
