/*
 * Shows a paged, pull-to-refresh list of the user's question-bank notes, filtered by the mode,
 * product and business-line ids read from the launching intent. The activity keeps its own list in
 * mMyNoteList, fills it from the view model's list LiveData and hands it to the adapter. The
 * adapter's callbacks send deletions to the view model and open a single-question screen. Refresh
 * empties the list and requests page 1, while load-more advances mPageNum and appends the next
 * page. A main-thread event handler updates one note's text in place.
 */
package com.obdevik.tk.note

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkMyNoteListAdapter
import com.obdevik.tk.databinding.ActivityTkQuestionBankNoteBinding
import com.obdevik.tk.event.ReferNoteContent
import com.obdevik.tk.model.QuestionBankNote
import com.obdevik.tk.router.TkARouterTurn
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 真题笔记列表*/
class TkQuestionBankNoteActivity : BaseMvvmDataBindingActivity<ActivityTkQuestionBankNoteBinding, TkNoteModel>(),OnRefreshListener,OnLoadMoreListener {

    /**
     * Stays null until onCreate builds it, which happens before the first onRefresh.
     */
    var mArkTkMyNoteListAdapter: ArkTkMyNoteListAdapter? = null
    var mBusinessLine: Int = 0
    var mModeId = 0
    var mProductId = 0
    /**
     * Holds every loaded page in order and is emptied only by onRefresh.
     */
    var mMyNoteList :MutableList<QuestionBankNote> = mutableListOf()
    /**
     * The page most recently requested, starting at 1.
     */
    var mPageNum: Int = 1
    override fun initData() {

    }
    override fun onBindVariableId(): Int  = BR.viewModel
    override fun onBindViewModel(): Class<TkNoteModel> =  TkNoteModel::class.java
    override fun onBindLayout(): Int = R.layout.activity_tk_question_bank_note

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Missing extras default to 0, which is then sent in every list request, with the mode id
        // as the string "0".
        mModeId = intent.getIntExtra("EXTRA_FIND_TK_MODEL_ID",0)
        mProductId = intent.getIntExtra("EXTRA_FIND_TK_PRODUCT_ID",0)
        mBusinessLine = intent.getIntExtra("EXTRA_FIND_TK_BUSINESS_LINE",0)

        mBinding.titleBarMyNote.setOnTitleBarClickListener(this)

        // The callbacks receive adapter positions that index mMyNoteList directly, so the
        // adapter's rows and this list must stay in the same order.
        mArkTkMyNoteListAdapter = ArkTkMyNoteListAdapter(this::onDelete,this::onQuestion)
        mBinding.rcvMyNoteList.run {
            layoutManager = LinearLayoutManager(this@TkQuestionBankNoteActivity)
            adapter = mArkTkMyNoteListAdapter
        }
        mBinding.refreshNoteQuestion.setOnRefreshListener(this)
        mBinding.refreshNoteQuestion.setOnLoadMoreListener(this)
        // Loads the first page directly by calling the refresh handler.
        onRefresh(mBinding.refreshNoteQuestion)
    }

    fun onQuestion(position: Int) {
        val note = mMyNoteList[position]
        // Sub-questions open through their parent question
        val topicInfoId = if (note.parentQuestionId != 0) note.parentQuestionId else note.questionId
        val arrayListOf = arrayListOf(topicInfoId)
        TkARouterTurn.goToTkSingleQuestionActivity(this, mModeId, 0, TkStyleTypeEnum.SINGLE_TOPIC.type,
            topicInfoId,mBusinessLine,"",
            arrayListOf,2,mProductId,note.questionId)
    }

    override fun onTitleBarClick(clickId: Int) {
        super.onTitleBarClick(clickId)
    }

    fun onDelete(position: Int) {
        // Only sends the request; the row is removed later in deleteNoteSuccess, once the view
        // model posts the deleted id.
        mViewModel.deleteQuestionBankNote(mMyNoteList[position].id)
    }

    override fun initViewObservable() {
        observe(mViewModel.questionBankNoteListLiveData,::getMyNoteList)
        observe(mViewModel.deleteNoteSuccessLiveData,::deleteNoteSuccess)
    }

    fun deleteNoteSuccess(id: Int){
        // Scans the whole list, so if ids repeat the last match wins; an unknown id removes
        // nothing but still updates the empty view.
        var i = -1
        mMyNoteList.forEachIndexed { index, questionBankNote ->
            if (questionBankNote.id == id){
                i = index
            }
        }
       if (i != -1){
           mMyNoteList.removeAt(i)
           mArkTkMyNoteListAdapter?.notifyItemRemoved(i)
       }
        if (mMyNoteList.isNotEmpty()){
            mBinding.emptyMyNote.visibility = View.GONE
        }else{
            mBinding.emptyMyNote.visibility = View.VISIBLE
        }
    }

    fun getMyNoteList(noteList: List<QuestionBankNote>) {
        // Appends each response, so pages end up in the order their responses arrive.
        mMyNoteList.addAll(noteList)
        if (mMyNoteList.isNotEmpty()){
            mBinding.emptyMyNote.visibility = View.GONE
        }else{
            mBinding.emptyMyNote.visibility = View.VISIBLE
        }
        // An empty page after page 1 turns off further loading, while an empty page 1 only shows
        // the empty view.
        if (mPageNum>1 && noteList.isEmpty()){
            mBinding.refreshNoteQuestion.setNoMoreData(true)

        }
        // Passes the same list instance on every call.
        mArkTkMyNoteListAdapter!!.setNewData(mMyNoteList)

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPageNum = 1
        mMyNoteList.clear()
        // The list shows empty until the page 1 response arrives.
        mArkTkMyNoteListAdapter?.notifyDataSetChanged()
        mViewModel.getQuestionBankNoteMyList(mPageNum,mModeId.toString(),mBusinessLine,mProductId)
        // Closes the indicator after 1000 ms, whether or not the request has returned.
        mBinding.refreshNoteQuestion.finishRefresh(1000)
        // Turns load-more back on after an earlier empty page switched it off.
        mBinding.refreshNoteQuestion.setNoMoreData(false)


    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number advances before the request is made.
        mPageNum++
        mViewModel.getQuestionBankNoteMyList(mPageNum,mModeId.toString(),mBusinessLine,mProductId)
        mBinding.refreshNoteQuestion.finishLoadMore(1000)
    }

    override fun enableToolbar(): Boolean {
        return false
    }

    /**
     * Runs on the main thread, so the list and adapter change on the UI thread; a state of 1 sets
     * containsSenWords.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteContentEvent(referNoteContent: ReferNoteContent) {
        //更新指定id笔记
        var i = -1
        mMyNoteList.forEachIndexed { index, s ->
            if (s.id == referNoteContent.id){
                i = index
            }
        }
        if (i != -1){
            mMyNoteList[i].noteText = referNoteContent.content
            mMyNoteList[i].containsSenWords = referNoteContent.state == 1
            mArkTkMyNoteListAdapter?.notifyItemChanged(i)
        }
    }
}
