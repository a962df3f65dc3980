/*
 * Shows a paged, pull-to-refresh list of mock exams for the model id passed in the intent, and
 * books, opens or reviews each exam according to its status. The view model loads pages into
 * mListMockExam, which is handed to the adapter once, and the observers change that list in place
 * and then notify the adapter. Booking first asks for calendar permissions, then sends a subscribe
 * request, and its result marks the row booked and adds a calendar event. Opening an exam page
 * records the exam id, so onResume can fetch that exam's status on return and update its row.
 */
package com.obdevik.tk.mock

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.config.NetworkConfig
import com.obdevik.common.constants.KeyConstants
import com.obdevik.common.helper.CalendarController
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.listener.OnNoDoubleClickListener
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.databinding.ActivityMockListListBinding
import com.obdevik.tk.model.QuestionMockExam
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 模拟考试
 */
class MockExamListActivity :
    BaseMvvmDataBindingActivity<ActivityMockListListBinding, MockExamModel>(),
    OnRefreshListener, OnLoadMoreListener {

    /**
     * Model id from the intent extra, 0 when absent; it goes into every web page URL and every
     * page request.
     */
    var mModeId = 0
    /**
     * Id of the exam last opened for taking, kept so onResume can refresh its status; 0 means
     * nothing is pending.
     */
    var mMockExamId = 0
    /**
     * Rows shown by the adapter: each loaded page is appended to it and a refresh clears it.
     */
    var mListMockExam: MutableList<QuestionMockExam> = mutableListOf()
    var mMockExamListAdapter: MockExamListAdapter? = null

    override fun onBindLayout(): Int {
        return R.layout.activity_mock_list_list
    }

    override fun enableToolbar(): Boolean {
        return false
    }

    override fun initData() {

    }

    override fun onBindViewModel(): Class<MockExamModel> {
        return MockExamModel::class.java
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    /**
     * One-based page index: onRefresh resets it to 1 and onLoadMore increments it before
     * requesting.
     */
    var mPageNum = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the first page request so that the request carries the model id.
        mModeId =
            intent.getIntExtra("EXTRA_FIND_TK_MODEL_ID", 0)
        mBinding.titleBarMockExam.onTitleBarClickListener = this
        mViewModel.getMockExamPageList(mModeId, mPageNum)
        mBinding.rcvMockExamList.layoutManager = LinearLayoutManager(mContext)
        // The adapter's callback receives an item and acts on its status; the row tap listener
        // below maps statuses differently.
        mMockExamListAdapter =
            MockExamListAdapter { item ->
                when (item.status) {
                    QuestionMockExam.MOCK_EXAM_PENDING_APPOINTMENTS -> {
                        // A booking needs calendar read and write access; only when that is
                        // granted is the subscribe request sent, and its result arrives in
                        // getQuestionMockExamSubscribeSuccess.
                        PermissionHelper.openPermission(
                            mContext as Activity,
                            "日历",
                            "日历提醒",
                            Manifest.permission.READ_CALENDAR,
                            Manifest.permission.WRITE_CALENDAR
                        ) {
                            mViewModel.getMockExamSubscribe(item.examId)
                        }
                    }
                    QuestionMockExam.MOCK_EXAM_RESERVATION_HAS_BEEN_MADE -> {
                        ArkToastUtils.showToast("预约成功，请前往系统日历查看")
                    }
                    QuestionMockExam.MOCK_EXAM_TAKE_THE_EXAM -> {
                        // Recorded so the exam's status is fetched again when the web page closes.
                        // With mModeId 3 and examId 12 the URL is HOST plus
                        // "mockExam/?hiddenNavigationBar=1&modelId=3&examId=12".
                        mMockExamId = item.examId
                        val format = String.format(
                            "mockExam/?hiddenNavigationBar=1&modelId=%s&examId=%s",
                            mModeId, item.examId
                        )
                        val url = NetworkConfig.HOST + format
                        WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                            this@MockExamListActivity,
                            "", url
                        )
                    }
                    QuestionMockExam.MOCK_EXAM_VIEW_GRADES -> {
                        // The report page is keyed by the answer record id, passed under the query
                        // name anserRecordId as written.
                        val format = String.format(
                            "mockExam/answerReport?hiddenNavigationBar=1&back=close&anserRecordId=%s&examId=%s&modelId=%s",
                            item.answerId, item.examId,
                            mModeId
                        )
                        val url = NetworkConfig.HOST + format
                        WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                            this@MockExamListActivity,
                            "", url
                        )
                    }
                    QuestionMockExam.MOCK_EXAM_ENDED -> {
                        // Ended exams open the same page as taking one, but the id is not
                        // recorded, so no status refresh follows.
                        val format = String.format(
                            "mockExam/?hiddenNavigationBar=1&modelId=%s&examId=%s",
                            mModeId, item.examId
                        )
                        val url = NetworkConfig.HOST + format
                        WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                            this@MockExamListActivity,
                            "", url
                        )
                    }
                }
            }.apply {
                // On a row tap, pending and take-the-exam rows open the exam page and record the
                // id. Grade rows open the report. Every other status, including booked and ended,
                // opens the exam page without recording the id.
                setOnItemClickListener(object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View?,
                        position: Int
                    ) {
                        // The tapped position indexes the adapter's current data, which is the
                        // list given to it through setNewData.
                        val item = mMockExamListAdapter!!.data[position]
                        when (item.status) {
                            QuestionMockExam.MOCK_EXAM_VIEW_GRADES -> {
                                val format = String.format(
                                    "mockExam/answerReport?hiddenNavigationBar=1&back=close&anserRecordId=%s&examId=%s&modelId=%s",
                                    item.answerId, item.examId,
                                    mModeId
                                )
                                val url = NetworkConfig.HOST + format
                                WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                                    this@MockExamListActivity,
                                    "", url
                                )
                            }
                            QuestionMockExam.MOCK_EXAM_PENDING_APPOINTMENTS,QuestionMockExam.MOCK_EXAM_TAKE_THE_EXAM -> {
                                mMockExamId = item.examId
                                val format = String.format(
                                    "mockExam/?hiddenNavigationBar=1&modelId=%s&examId=%s",
                                    mModeId, item.examId
                                )
                                val url = NetworkConfig.HOST + format
                                WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                                    this@MockExamListActivity,
                                    "", url
                                )
                            }
                            else -> {
                                val format = String.format(
                                    "mockExam/?hiddenNavigationBar=1&modelId=%s&examId=%s",
                                    mModeId, item.examId
                                )
                                val url = NetworkConfig.HOST + format
                                WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                                    this@MockExamListActivity,
                                    "", url
                                )
                            }

                        }

                    }

                })
            }
        mBinding.rcvMockExamList.adapter = mMockExamListAdapter
        // Hands over the still-empty list; later addAll and clear calls on mListMockExam are made
        // visible only through the notify calls that follow them.
        mMockExamListAdapter!!.setNewData(mListMockExam)
        mBinding.refreshMockExam.setOnRefreshListener(this)
        mBinding.refreshMockExam.setOnLoadMoreListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes only after an exam page was opened from the list;
        // getQuestionMockExamStateSuccess puts the id back to 0.
        if (mMockExamId != 0) {
            mViewModel.getMockExamStatus(mMockExamId)
        }

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clearing and resetting to page 1 before the request means the response is appended to an
        // empty list rather than to stale rows.
        mListMockExam.clear()
        mMockExamListAdapter?.notifyDataSetChanged()
        mPageNum = 1
        mViewModel.getMockExamPageList(mModeId, mPageNum)
        // The spinner stops after a fixed delay, not when the response arrives.
        mBinding.refreshMockExam.finishRefresh(1000)
        // Turns load-more back on after an earlier empty page had switched it off.
        mBinding.refreshMockExam.setNoMoreData(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number is not rolled back when a page comes back empty.
        mPageNum++
        mViewModel.getMockExamPageList(mModeId, mPageNum)
        mBinding.refreshMockExam.finishLoadMore(1000)
    }

    override fun initViewObservable() {
        mViewModel.apply {
            // The list, subscribe and state results are each routed to one handler below.
            observe(tkQuestionMockExamListLiveData, ::getQuestionMockExamListSuccess)
            observe(tkQuestionMockExamSubscribeLiveData, ::getQuestionMockExamSubscribeSuccess)
            observe(tkQuestionMockExamStateLiveData, ::getQuestionMockExamStateSuccess)
        }

    }

    /**
     * 预约模拟考
     */
    fun getQuestionMockExamSubscribeSuccess(examId: Int) {
        // An exam id of 0 is ignored. If the id appears more than once, the loop keeps the last
        // matching index.
        if (examId != 0) {
            var position = -1
            for (index in 0 until mListMockExam.size) {
                if (mListMockExam[index].examId == examId) {
                    position = index
                }
            }

            if (position != -1) {
                val item = mListMockExam[position]
                // Marks the row booked and adds one to its answerNum. It then adds a calendar
                // event from the exam's name, start and end times and stores the reminder flag as
                // true.
                item.status = QuestionMockExam.MOCK_EXAM_RESERVATION_HAS_BEEN_MADE
                item.answerNum = item.answerNum + 1
                mMockExamListAdapter?.notifyItemChanged(position)
                CalendarController.insertMockExam(item.examName, item.examStartTime, item.examEndTime)
                SpAppUtils.putBoolean(KeyConstants.SP_MOCK_EXAM_REMINDER,true)
                ArkToastUtils.showToast("预约成功，请前往系统日历查看")
            }
        }
    }

    /**
     * Copies the server's status, answerId and answerNum onto the matching row. mMockExamId is
     * reset even when no row matches; a result with examId 0 leaves it set, so the next onResume
     * asks again.
     */
    fun getQuestionMockExamStateSuccess(result: QuestionMockExam) {
        if (result.examId != 0) {
            var position = -1
            for (index in 0 until mListMockExam.size) {
                if (mListMockExam[index].examId == result.examId) {
                    position = index
                }
            }
            if (position != -1) {
                val item = mListMockExam[position]
                item.status = result.status
                item.answerId = result.answerId
                item.answerNum = result.answerNum
                mMockExamListAdapter?.notifyItemChanged(position)
            }
            mMockExamId = 0
        }
    }

    fun getQuestionMockExamListSuccess(result: List<QuestionMockExam>) {
        if (result.isNotEmpty()) {
            mListMockExam.addAll(result)
        }
        // Visibility depends on the accumulated list, not the page. If page 2 returns nothing
        // while 10 rows are shown, the empty view stays hidden.
        if (mListMockExam.isEmpty()) {
            mBinding.viewEmptyMockExam.visibility = View.VISIBLE
        } else {
            mBinding.viewEmptyMockExam.visibility = View.GONE
        }
        mBinding.viewEmptyMockExam.setEmpytText("暂无试卷")
        mBinding.viewEmptyMockExam.setEmpytImage(R.mipmap.ic_ark_tk_real_question_empty)
        mMockExamListAdapter?.notifyDataSetChanged()
        // An empty page ends paging: further load-more is off until a refresh calls
        // setNoMoreData(false).
        if (result.isEmpty()) {
            mBinding.refreshMockExam.setNoMoreData(true)
        }
    }


}
