/*
 * Drives a course search screen: it shows saved search history and server-provided hot terms,
 * offers suggestions while the user types, and pages through matching courses. History lives both
 * in the in-memory list `data`, which is bound to the history tag view, and in the comma-joined
 * `historyStr`, which is persisted to a local file; a new term is prepended to both. Each way of
 * starting a search (tapping a history tag, tapping a suggestion, or the keyboard search action)
 * sets `searchKey` and resets `pageIndex` to 0 before calling getResultSearchData. Pull-to-refresh
 * and load-more reuse `searchKey` and change `pageIndex`, and a failed request rolls the index
 * back. Responses then toggle which of the result list, suggestion list and empty view are
 * visible.
 */
package com.talrivel.qh.activity.search

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo

import com.obdevik.common.utils.RxUtils
import com.obdevik.network.callback.ArrayCallback
import com.obdevik.network.callback.SingleCallback
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talrivel.qh.R
import com.talrivel.qh.activity.h5.course.H5CourseDetailActivity
import com.talrivel.qh.adapter.search.CommonCourseListAdapter
import com.talrivel.qh.adapter.search.SearchHotAdapter
import com.talrivel.qh.adapter.search.SearchLenovoAdapter
import com.talrivel.qh.adapter.search.SearchRcvAdapter
import com.talrivel.qh.base.BaseActivity
import com.talrivel.qh.bean.PageBean2
import com.talrivel.qh.bean.course.CommonCourseListBean
import com.talrivel.qh.bean.request.CommonCourseListRequest
import com.talrivel.qh.bean.search.HotSearchBean
import com.talrivel.qh.networkImpl.CommonService
import com.talrivel.qh.networkImpl.CommonServiceImpl
import com.talrivel.qh.utils.FileUtil
import com.talrivel.qh.utils.GIOUtils
import com.talrivel.qh.utils.SaveFileIntoLocalHelper
import com.talrivel.qh.utils.SearchHelper

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_search.*

import org.json.JSONArray

/**
 * Listens to its own cancel and delete-history buttons and to the refresh layout's refresh and
 * load-more callbacks.
 */
class SearchActivity2 : BaseActivity(), View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private var adapter: SearchRcvAdapter? = null
    private var commonService: CommonService? = null
    private var dataHot: List<HotSearchBean>? = null
    private var commonCourseListAdapter: CommonCourseListAdapter? = null
    /**
     * Zero-based page of the current search; 0 makes a response replace the list instead of
     * appending to it.
     */
    private var pageIndex: Int = 0
    /**
     * Records how the current search was started; it is assigned a label on each search path and
     * read only through its getter here.
     */
    private var searchTypeSensor: String? = null
    private var searchHelper: SearchHelper? = null
    private var searchLenovoAdapter: SearchLenovoAdapter? = null
    /**
     * Last submitted keyword, reused unchanged by refresh and load-more.
     */
    private var searchKey: String = ""
    /**
     * History terms, newest first; the same list is handed to SearchRcvAdapter, so every change is
     * followed by notifyDataChanged.
     */
    private var data: MutableList<String> = arrayListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        commonService = CommonServiceImpl()
        initView()
    }

    override fun setStatusBar() {
        setStatusBar(R.color.new_status_title_bar_color, true)
    }

    /**
     * Both loading and deleting history resolve the file through FileUtil.getHomeJsonFileUrl with
     * this name.
     */
    private var historyFileName = "iqh_search_h"
    /**
     * Comma-joined history, newest first, matching the file after a load; saveHistoryInput builds
     * each new file content from it.
     */
    private var historyStr: String? = ""

    fun initView() {
        rl_cancel_page.setOnClickListener(this)
        iv_search_del.setOnClickListener(this)
        adapter = SearchRcvAdapter(data, this)
        flow_history_content.adapter = adapter
        // Tapping a history tag searches that term directly, without putting it in the edit box or
        // reordering the history.
        flow_history_content.setOnTagClickListener { _, position, _ ->
            searchTypeSensor = "历史搜索"
            searchKey = data[position]
            pageIndex = 0
            getResultSearchData(data[position])
            true
        }
        // Reads the history file on the io scheduler and handles it on the main thread; when
        // loadHistoryInputStr returns null nothing is emitted, so the visibility branch below does
        // not run.
        Observable.create(ObservableOnSubscribe<String> {
            val str = loadHistoryInputStr()
            if (str != null)
                it.onNext(str)
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ value: String? ->
                    val arr = parseStrToArr(value)
                    // A stored "b,a" becomes ["b","a"], and the tags appear in that order after
                    // any terms already in the list.
                    if (arr != null && arr.isNotEmpty()) {
                        rl_history_title.visibility = View.VISIBLE
                        flow_history_content.visibility = View.VISIBLE
                        for (i in arr) {
                            data.add(i)
                        }
                        adapter!!.notifyDataChanged()
                    } else {
                        rl_history_title.visibility = View.GONE
                        flow_history_content.visibility = View.GONE
                    }
                })

        // Returning true consumes only the search action; any other editor action falls through to
        // the default handling.
        edit_search.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //查询数据获取
                showSearchHistoryView()
                // 隐藏软键盘
                hideKeyBoard()
                searchTypeSensor = "主动输入"
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        edit_search.setFocusable(true);
        edit_search.setFocusableInTouchMode(true);
        edit_search.requestFocus();
        // The soft keyboard is opened after a 200 ms timer that starts once focus has been
        // requested on the edit box.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .compose(RxUtils.applySchedulers())
                .subscribe {
                    showSoftInput(getContext(), edit_search);
                }
        searchLenovoAdapter = SearchLenovoAdapter()
        // canListener is switched off before the edit box is filled, and the chosen suggestion is
        // then submitted through showSearchHistoryView like a typed search.
        searchLenovoAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as String
            searchKey = item
            searchHelper?.canListener = false
            edit_search.setText(item)
            edit_search.setSelection(item.length)
            searchTypeSensor = "主动输入"
            showSearchHistoryView()
        }
        rcv_lenovo_result.layoutManager = LinearLayoutManager(getContext())
        rcv_lenovo_result.adapter = searchLenovoAdapter
        val list = arrayListOf<String>()
        searchLenovoAdapter?.setNewData(list)
        // SearchHelper watches edit_search; a non-empty suggestion list hides results and the
        // empty view, while an empty one hides only the suggestion list and leaves the other views
        // as they were.
        searchHelper = SearchHelper.newInstance().init(edit_search, object : SearchHelper.SearchResultCallback {
            override fun onResult(result: List<String>) {
                if (result.isNotEmpty()) {
                    rcv_search_result.visibility = View.GONE
                    refreshLayout.visibility = View.GONE
                    rcv_lenovo_result.visibility = View.VISIBLE
                    rl_empty.visibility = View.GONE
                    // The adapter's tag is set to the trimmed current input before the suggestions
                    // are handed to it.
                    searchLenovoAdapter?.tag = edit_search.text?.trim().toString()
                    searchLenovoAdapter?.setNewData(result)
                } else {
                    rcv_lenovo_result.visibility = View.GONE
                }
            }
        })
        // Hot terms are shown only when the response carries at least one name; a null response
        // leaves the section untouched.
        commonService?.getHotSearch(object : ArrayCallback<HotSearchBean> {
            override fun onSuccess(result: MutableList<HotSearchBean>?) {
                dataHot = result
                val arr = JSONArray()
                if (dataHot != null) {
                    val list = java.util.ArrayList<String>()
                    if (dataHot != null) {
                        dataHot?.forEach { t: HotSearchBean ->
                            list.add(t.name)
                            arr.put(t.name)
                        }
                    }
                    if (list.size > 0) {
                        //统计搜索热词推荐曝光
                        gioHotSeach(dataHot!!)
                        val adapter = SearchHotAdapter(list, getContext())
                        flow_hot_content.adapter = adapter
                        flow_hot_content.setOnTagClickListener { _, position, _ ->
                            searchTypeSensor = "搜索热词"
                            // The tapped position indexes dataHot directly, which matches the tag
                            // list because the names were collected from dataHot in order.
                            val bean: HotSearchBean? = if (dataHot != null) dataHot!![position] else null
                            gioHotSeachItemOnClick(bean, position)
                            // Type "1" treats content as a course id for the detail page; any
                            // other type parses content as a URI and opens it with ACTION_VIEW.
                            if (TextUtils.equals(bean?.type, "1"))
                                H5CourseDetailActivity.openPage(getContext(), bean?.content)
                            else {
                                val uri: Uri =
                                        Uri.parse(bean?.content)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(intent)
                            }
                            true
                        }
                    } else {
                        tv_hot_tag_title.visibility = View.GONE
                        flow_hot_content.visibility = View.GONE
                    }
                }
            }

            override fun onError(msg: String?) {

            }
        })

        commonCourseListAdapter = CommonCourseListAdapter()
        rcv_search_result.layoutManager = LinearLayoutManager(getContext())
        rcv_search_result.adapter = commonCourseListAdapter
        // Tapping a result opens the course detail page using the bean's id.
        commonCourseListAdapter?.setOnItemClickListener { adapter, _, position ->
            val bean = adapter?.getItem(position) as CommonCourseListBean
            H5CourseDetailActivity.openPage(getContext(), bean.id)
        }
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
    }

    /**
     * Builds three comma-joined strings for the exposure report; two beans with ids 7 and 9 named
     * A and B give "1,2", "7,9" and "A,B", and the trailing comma is dropped by deleteCharAt. An
     * empty list reports nothing.
     */
    fun gioHotSeach(mHotSearchBeanList: List<HotSearchBean>) {
        var position = StringBuilder()
        var positionId = StringBuilder()
        var positionConte = StringBuilder()
        if (mHotSearchBeanList.size > 0) {
            for (i in 0 until mHotSearchBeanList.size) {
                position.append(i + 1).append(",")
                positionId.append(mHotSearchBeanList[i].id).append(",")
                positionConte.append(mHotSearchBeanList[i].name).append(",")
            }
            position = position.deleteCharAt(position.length - 1)
            positionId = positionId.deleteCharAt(positionId.length - 1)
            positionConte = positionConte.deleteCharAt(positionConte.length - 1)
            GIOUtils.adShown(adPosition, pageName, position.toString(), positionId.toString(), positionConte.toString(), "")
        }
    }

    //热词
    fun gioHotSeachItemOnClick(mHotSearchBean: HotSearchBean?, position: Int) {
        mHotSearchBean?.let {
            // The reported position is 1-based, matching the exposure report.
            GIOUtils.adClick(adPosition, pageName, (position + 1).toString(), it.id.toString(), it.name.toString(), "")
        }

    }


    /**
     * Requests one page for the keyword at the current pageIndex and shows a loading dialog until
     * either callback closes it.
     */
    fun getResultSearchData(text: String) {
        showLoadingDialog()
        val request = CommonCourseListRequest()
        request.keyword = text
        request.pageIndex = pageIndex
        commonService?.getSearchCourseList(request, object : SingleCallback<PageBean2<CommonCourseListBean>> {
            override fun onSuccess(resultData: PageBean2<CommonCourseListBean>?) {
                cancelLoadingDialog()
                // A null result or collection only closes the dialog and leaves lists and views
                // unchanged.
                if (resultData == null || resultData.collection == null)
                    return
                // A page with fewer than 10 items is taken as the last one; a full page of 10
                // keeps load-more enabled, and the next request decides again.
                if (resultData.collection.size < 10) {
                    refreshLayout.setNoMoreData(true)
                } else {
                    refreshLayout.setNoMoreData(false)
                }
                // Page 0 replaces the adapter data and ends the refresh; later pages append and
                // end the load-more.
                if (pageIndex == 0) {
                    refreshLayout.finishRefresh()
                    commonCourseListAdapter?.setNewData(resultData.collection)
                } else {
                    commonCourseListAdapter?.addData(resultData.collection)
                    refreshLayout.finishLoadMore()
                }
                // Visibility follows the adapter's whole list, not just this page, so an empty
                // later page keeps earlier results visible.
                val size = commonCourseListAdapter?.data?.size
                if (size!! > 0) {
                    refreshLayout.visibility = View.VISIBLE
                    rcv_search_result.visibility = View.VISIBLE
                    rcv_lenovo_result.visibility = View.GONE
                    rl_empty.visibility = View.GONE
                } else {
                    rcv_search_result.visibility = View.GONE
                    refreshLayout.visibility = View.GONE
                    rcv_lenovo_result.visibility = View.GONE
                    rl_empty.visibility = View.VISIBLE
                }
                if (resultData.collection.isNotEmpty()) {
                    val titlrarray = JSONArray()
                    val contentarray = JSONArray()
                    for (i in resultData.collection) {
                        titlrarray.put(i.title)
                        contentarray.put(i.id)
                    }
                }
            }

            override fun onError(msg: String?) {
                cancelLoadingDialog()
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again.
                if (pageIndex > 0) {
                    pageIndex -= 1
                    refreshLayout.finishLoadMore(false)
                } else {
                    refreshLayout.finishRefresh(false)
                }
            }

        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always starts again from the first page of the last keyword.
        pageIndex = 0
        //获取初始数据
        getResultSearchData(searchKey)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The index is advanced before the request; onError steps it back if the request fails.
        pageIndex += 1
        //获取更多数据
        getResultSearchData(searchKey)
    }

    /**
     * Ad slot label that gioHotSeach and gioHotSeachItemOnClick pass to GIOUtils.
     */
    val adPosition: String = "热搜"

    /**
     * Page label that both hot-term reports pass to GIOUtils.
     */
    val pageName: String = "搜索页"

    override fun onClick(v: View?) {
        when (v?.id) {
            //取消
            R.id.rl_cancel_page -> finish()
            //删除历史搜索记录
            R.id.iv_search_del -> {
                // Deletes the history file and empties the in-memory list, then hides the history
                // section.
                FileUtil.deleteDownloadedFile(FileUtil.getHomeJsonFileUrl(historyFileName))
                data?.clear()
                adapter?.notifyDataChanged()
                rl_history_title.visibility = View.GONE
                flow_history_content.visibility = View.GONE
            }
        }
    }

    /**
     * 文件缓存保存
     */
    private fun saveHistoryInput(inputStr: String) {
        // Prepends the new term to historyStr and writes the whole string out; with historyStr
        // "b,a" and input "c" the file content becomes "c,b,a". Empty input is ignored.
        if (!TextUtils.isEmpty(inputStr)) {
            val fileName = historyFileName
            historyStr = if (TextUtils.isEmpty(historyStr)) {
                inputStr
            } else {
                "$inputStr,${historyStr}"
            }
            val saveFileIntoLocalHelper =
                    SaveFileIntoLocalHelper(this.historyStr.toString(), fileName)
            saveFileIntoLocalHelper.execute()
        }
    }

    /**
     * 文件缓存读取
     */
    private fun loadHistoryInputStr(): String? {
        // When the file URL cannot be resolved, the current historyStr is returned unchanged; it
        // is the empty string until a load or save replaces it.
        val filePath: File? = FileUtil.getHomeJsonFileUrl(historyFileName)
        if (filePath != null)
            historyStr = FileUtil.getCourseFileToLocal(filePath)
        return historyStr
    }

    /**
     * 分割文件返回显示内容
     */
    private fun parseStrToArr(historyStr: String?): Array<String>? {
        // Null or empty input yields null, which the caller treats the same as an empty history;
        // otherwise the string is split on every comma.
        return if (TextUtils.isEmpty(historyStr) || historyStr == null) {
            null
        } else {
            historyStr.split(",").toTypedArray()
        }
    }


    /**
     * 点击搜索完成后显示搜索历史记录
     */
    fun showSearchHistoryView() {
        // A term already in the history is neither added again nor moved to the front, but it is
        // still searched.
        val str = edit_search.text?.trim().toString()
        if (!TextUtils.isEmpty(str) && !data.contains(str)) {
            data.add(0, str)
            rl_history_title!!.visibility = View.VISIBLE
            flow_history_content!!.visibility = View.VISIBLE
            adapter?.notifyDataChanged()
            // 保存历史数据
            saveHistoryInput(str)
        }
        // Any non-empty term starts a fresh first-page search and becomes the key for later
        // refreshes.
        if (!TextUtils.isEmpty(str)) {
            searchKey = str
            pageIndex = 0
            getResultSearchData(str)
        }
    }

    /**
     * The accessors below expose the private state; each setter only replaces the field and
     * touches no view or adapter.
     */
    fun getAdapter(): SearchRcvAdapter? {
        return adapter
    }

    fun setAdapter(adapter: SearchRcvAdapter?) {
        this.adapter = adapter
    }

    fun getCommonService(): CommonService? {
        return commonService
    }

    fun setCommonService(commonService: CommonService?) {
        this.commonService = commonService
    }

    fun getDataHot(): List<HotSearchBean>? {
        return dataHot
    }

    fun setDataHot(dataHot: List<HotSearchBean>?) {
        this.dataHot = dataHot
    }

    fun getCommonCourseListAdapter(): CommonCourseListAdapter? {
        return commonCourseListAdapter
    }

    fun setCommonCourseListAdapter(commonCourseListAdapter: CommonCourseListAdapter?) {
        this.commonCourseListAdapter = commonCourseListAdapter
    }

    fun getPageIndex(): Int {
        return pageIndex
    }

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    fun getSearchTypeSensor(): String? {
        return searchTypeSensor
    }

    fun setSearchTypeSensor(searchTypeSensor: String?) {
        this.searchTypeSensor = searchTypeSensor
    }

    fun getSearchHelper(): SearchHelper? {
        return searchHelper
    }

    fun setSearchHelper(searchHelper: SearchHelper?) {
        this.searchHelper = searchHelper
    }

    fun getSearchLenovoAdapter(): SearchLenovoAdapter? {
        return searchLenovoAdapter
    }

    fun setSearchLenovoAdapter(searchLenovoAdapter: SearchLenovoAdapter?) {
        this.searchLenovoAdapter = searchLenovoAdapter
    }

    fun getSearchKey(): String {
        return searchKey
    }

    fun setSearchKey(searchKey: String) {
        this.searchKey = searchKey
    }

    fun getData(): MutableList<String> {
        return data
    }

    /**
     * Swapping the list here does not rebuild the SearchRcvAdapter that was created from the
     * earlier list in initView.
     */
    fun setData(data: MutableList<String>) {
        this.data = data
    }

    fun getHistoryStr(): String? {
        return historyStr
    }

    fun setHistoryStr(historyStr: String?) {
        this.historyStr = historyStr
    }

    fun getHistoryFileName(): String {
        return historyFileName
    }

    /**
     * A new name takes effect on the next load, save or delete, since each of them reads this
     * field when it runs.
     */
    fun setHistoryFileName(historyFileName: String) {
        this.historyFileName = historyFileName
    }
}
