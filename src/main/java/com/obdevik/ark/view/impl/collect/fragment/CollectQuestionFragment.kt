/*
 * Shows the user's collected questions as a vertical list under a horizontal subject tab strip,
 * with filtering by the selected tab. Each resume or pull-to-refresh first loads the subject list
 * through ArkQASpecialModel and puts a synthetic first entry in front of it. Only after that does
 * it fetch every collected question into a local cache, and tab taps then filter that cache
 * without any network call. Swiping a row reveals a delete action, and a successful delete
 * triggers a full refetch. Every network subscription is held in mDisposable, which is cleared
 * when the view is destroyed.
 */
package com.obdevik.ark.view.impl.collect.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import com.obdevik.ark.ui.adapter.CollectQuestionClassTabListAdapter
import com.obdevik.ark.ui.adapter.CollectQuestionListAdapter
import com.obdevik.ccvideo.R
import com.obdevik.common.base.view.BaseFragment
import com.obdevik.common.bean.collect.CollectQuestion
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.RxUtils
import com.obdevik.common.utils.qa.ArkQASpecialModel
import com.obdevik.common.utils.qa.IArkQASpecialView
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_collect_question_list.*
import kotlinx.android.synthetic.main.fragment_collect_question_list.view.*

/**
 * 收藏的试题
 */
class CollectQuestionFragment : BaseFragment(), OnRefreshListener {

    // Position in listCollectQuestionTabClass of the selected tab. It is kept across reloads, so
    // getQaSubjectList marks the same position again and getAllCollectQuestion filters by it
    // again.
    var selectIndex: Int = 0
    // Unfiltered cache from the last successful fetch. getSelectQuestion builds a new filtered
    // list from it and never changes it.
    var listCollectQuestion: MutableList<CollectQuestion> = ArrayList()
    // After getQaSubjectList runs, the first entry is always the synthetic entry it creates,
    // followed by the subjects from the server.
    var listCollectQuestionTabClass: MutableList<QuestionSubject> = ArrayList()
    var mCollectQuestionClassTabListAdapter: CollectQuestionClassTabListAdapter? = null
    var mCollectQuestionListAdapter: CollectQuestionListAdapter? = null
    private val mDisposable = CompositeDisposable()

    override fun getContentViewResId(): Int {
        return com.obdevik.ark.R.layout.fragment_collect_question_list
    }

    // Tab clicks only change selection state and filter the local cache, while list clicks open
    // the detail screen for the row's questionId.
    override fun initView(view: View) {
        rvCollectQuestionList.layoutManager = LinearLayoutManager(context)
        rvCollectQuestionTabList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mCollectQuestionListAdapter = CollectQuestionListAdapter()
        mCollectQuestionClassTabListAdapter = CollectQuestionClassTabListAdapter()
        mCollectQuestionClassTabListAdapter!!.setOnItemClickListener { adapter, view, position ->
            selectIndex = position
            // Clears every flag before setting one, so at most one tab is drawn as selected.
            listCollectQuestionTabClass.forEach { it.select = false }
            listCollectQuestionTabClass[position].select = true
            mCollectQuestionClassTabListAdapter!!.notifyDataSetChanged()
            getSelectQuestion(listCollectQuestionTabClass[position].id)
        }
        mCollectQuestionListAdapter!!.setOnItemClickListener { adapter, view, position ->
            ArouterTurn.goToArkQuestionDetailSelectedActivity(activity!!, mCollectQuestionListAdapter!!.getItem(position)!!.questionId)
        }
        rvCollectQuestionList.setSwipeMenuCreator(swipeMenuCreator)
        rvCollectQuestionList.setSwipeMenuItemClickListener(mMenuItemClickListener)
        rvCollectQuestionList.adapter = mCollectQuestionListAdapter
        rvCollectQuestionTabList.adapter = mCollectQuestionClassTabListAdapter
        refreshCollectQuestionLayout.setOnRefreshListener(this)
        // Only pull-to-refresh is enabled, because the whole list arrives in a single call.
        refreshCollectQuestionLayout.setEnableLoadMore(false)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made elsewhere show up when the user comes back
        // here.
        getQaSubjectList()
    }

    // On success, replaces the cache and then filters it again for the selected tab. Both success
    // and failure end the loading view and the pull-to-refresh.
    fun getAllCollectQuestion() {
        val service = ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
        service.getCollectQuestion()
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<List<CollectQuestion>>(mDisposable) {
                    override fun onSuccess(result: List<CollectQuestion>?) {
                        if (result != null) {
                            listCollectQuestion.clear()
                            listCollectQuestion.addAll(result)
                            // This full list is replaced at once by the filtered list on the next
                            // line.
                            mCollectQuestionListAdapter!!.setNewData(listCollectQuestion)
                            // Depends on the tab list already being built. getQaSubjectList makes
                            // sure of this by calling this method only after filling that list.
                            getSelectQuestion(listCollectQuestionTabClass[selectIndex].id)
                        }
                        // A null or empty result hides both lists, the tab strip included, and
                        // shows the placeholder.
                        isVisibleEmptyLayout(result == null || result.isEmpty())
                        hideLoadingView()
                        refreshCollectQuestionLayout.finishRefresh()
                    }

                    override fun onFailure(code: Int, msg: String) {
                        showToast(msg)
                        hideLoadingView()
                        refreshCollectQuestionLayout.finishRefresh()
                        isVisibleEmptyLayout(true)
                    }
                })
    }

    // Shows either the empty placeholder or both lists, never both. It reaches them through the
    // root view mView.
    fun isVisibleEmptyLayout(isVisible: Boolean) {
        mView.layoutEmptyCollectQuestion.visibility = if (isVisible) View.VISIBLE else View.GONE
        mView.rvCollectQuestionTabList.visibility = if (isVisible) View.GONE else View.VISIBLE
        mView.rvCollectQuestionList.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    // An id of -1 keeps everything. Any other id keeps only the items with a matching
    // disciplineId. For example, a cache with disciplineIds [3, 5, 3] filtered by 3 gives two
    // items, and filtered by 7 gives an empty list, with the placeholder left hidden.
    fun getSelectQuestion(disciplineId: Int) {
        var listSelectQuestion: MutableList<CollectQuestion> = ArrayList()
        if (disciplineId == -1) {
            listSelectQuestion.addAll(listCollectQuestion)
        } else {
            listCollectQuestion.forEach {
                if (it.disciplineId == disciplineId) {
                    listSelectQuestion.add(it)
                }
            }
        }
        mCollectQuestionListAdapter!!.setNewData(listSelectQuestion)
    }

    /**
     * 删除收藏试题
     */
    fun deleteCollectQuestion(id: String) {
        // On success this spinner is hidden by the callbacks of getAllCollectQuestion, not here.
        showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).deleteCollectQuestion(id)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<Any>(mDisposable) {
                    override fun onSuccess(result: Any?) {
                        // Refetches instead of removing the row locally. Because selectIndex is
                        // unchanged, the current tab's filter is applied again.
                        getAllCollectQuestion()
                    }

                    override fun onFailure(code: Int, msg: String) {
                        showToast(msg)
                        hideLoadingView()
                    }
                })
    }

    // Rebuilds the tab list and marks selectIndex again, then fetches the questions. This order is
    // what makes the tab lookup in getAllCollectQuestion valid.
    fun getQaSubjectList() {
        ArkQASpecialModel(object : IArkQASpecialView {
            override fun onGetQaSubjectListSuccess(result: List<QuestionSubject>?) {
                listCollectQuestionTabClass.clear()
                listCollectQuestionTabClass.add(QuestionSubject(name = "全部").apply {
                    code = "-1"
                })
                if (result != null && result.isNotEmpty()) {
                    listCollectQuestionTabClass.addAll(result)
                }
                // The entries are new objects after clear(), so the selection flag has to be set
                // again here.
                listCollectQuestionTabClass[selectIndex].select = true
                mCollectQuestionClassTabListAdapter?.setNewData(listCollectQuestionTabClass)
                getAllCollectQuestion()
            }


            override fun showLoadingView() {
                this@CollectQuestionFragment.showLoadingView()
            }

            // Left empty so the spinner stays up until the question fetch that follows hides it.
            override fun hideLoadingView() {
            }
        }).getQaSubjectList()
    }

    // Adds one full-height delete item, 60dp wide, on the right side of each row.
    private val swipeMenuCreator = SwipeMenuCreator { _, rightMenu, _ ->
        val deleteItem = SwipeMenuItem(activity)
                .setImage(R.mipmap.ic_msg_del)
                .setWidth(DensityUtils.dp2px(activity, 60f))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        rightMenu.addMenuItem(deleteItem)// 在Item右侧添加一个菜单。
    }

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private val mMenuItemClickListener = SwipeMenuItemClickListener { menu ->
        menu.closeMenu()
        val direction = menu.direction
        val adapterPosition = menu.adapterPosition
        val menuPosition = menu.position
        // Only the right-side menu deletes. adapterPosition indexes the list currently shown,
        // which may be filtered, so getItem returns the row the user actually swiped.
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            deleteCollectQuestion(mCollectQuestionListAdapter?.getItem(adapterPosition)?.id.toString())
        }
    }


    // Reruns the whole subject-then-question chain. The refresh indicator is stopped in the
    // callbacks of getAllCollectQuestion.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        getQaSubjectList()
    }

    override fun onDestroyView() {
        // Disposes pending calls before the view goes away, so their callbacks cannot touch views
        // that no longer exist.
        mDisposable.clear()
        super.onDestroyView()
    }
}
