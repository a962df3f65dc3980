/*
 * Lets the user pick up to five target universities from a paged, filterable list, with a search
 * overlay and a wrapped strip of chips showing the current picks. Every result arrives through the
 * view model's LiveData, which initViewObservable routes to the on…Success handlers.
 * myUniversityList is the single shared selection: the list rows, the chip strip and the search
 * overlay all derive their isSelect flags from it by matching university id. The filter lists and
 * pageNum are read by every reload. onUniversityListSuccess relies on pageNum to decide whether to
 * replace or append the rows.
 */
package com.obdevik.mine.preintention.college

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.mine.PageListBean
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.iqh_mine_module.BR
import com.obdevik.iqh_mine_module.R
import com.obdevik.iqh_mine_module.databinding.ActivityExamPreparationSelectCollegeBinding
import com.obdevik.mine.model.SelectCollegeType
import com.obdevik.mine.model.University
import com.obdevik.mine.preintention.college.adapter.SelectUniversityListAdapter
import com.obdevik.mine.preintention.college.adapter.UniversityListAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Implements the refresh-layout callbacks itself so pull-to-refresh and load-more share pageNum
 * and the filter lists with the filter dialog path.
 */
class SelectUniversityActivity: BaseMvvmDataBindingActivity<ActivityExamPreparationSelectCollegeBinding, SelectUniversityViewModel>(),
    OnRefreshListener, OnLoadMoreListener {

    /**
     * One-based page of the school list last requested; it must be set before calling
     * getSchoolList because onUniversityListSuccess reads it to choose between replacing and
     * appending.
     */
    var pageNum: Int = 1
    /**
     * Filter for provinces, kept by id; propertyIds below is also matched by id, while
     * proSchoolTypes is matched by code.
     */
    var areaIds = mutableListOf<Int>()
    var propertyIds = mutableListOf<Int>()
    var proSchoolTypes = mutableListOf<String>()
    //我的志愿
    var myUniversityList = mutableListOf<University>()

    var mUniversityListAdapter: UniversityListAdapter? = null

    /**
     * Backs the chip strip; it is handed myUniversityList itself through setNewData, and item
     * removal locates chips by position in this adapter's data.
     */
    var mSelectUniversityListAdapter: SelectUniversityListAdapter? = null

    override fun onBindVariableId(): Int = BR.viewModel

    /**
     * Each stream maps to one handler, so the order in which the handlers run is the order in
     * which the view model posts results.
     */
    override fun initViewObservable() {
        observe(mViewModel.selectCollegeTypeLiveData, ::onSelectCollegeTypeSuccess)
        observe(mViewModel.universityListLiveData, ::onUniversityListSuccess)
        observe(mViewModel.universityMatchListLiveData, ::onUniversityMatchListSuccess)
        observe(mViewModel.universityMyListLiveData, ::onUniversityMyListSuccess)
        observe(mViewModel.saveTargetUniversityLiveData, ::onSaveTargetUniversitySuccess)
    }

    override fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding.apply {
            // Sends the whole current selection; the screen closes only when
            // onSaveTargetUniversitySuccess receives true.
            btnSelectUniversityOk.clickWithTrigger {
                mViewModel.postTargetUniversity(myUniversityList)
            }
            // Each filter button only triggers a fetch; the options come back through
            // onSelectCollegeTypeSuccess, which opens the dialog.
            tvSelectUniversityProvince.clickWithTrigger {
                mViewModel.getAreaList()
            }
            tvSelectUniversityProperty.clickWithTrigger {
                mViewModel.getPropertyList()
            }
            tvSelectUniversityType.clickWithTrigger {
                mViewModel.getSchoolTypeList()
            }
            // Clearing must reset three places: the shared list with its chip strip, the isSelect
            // flags on every loaded row, and the search overlay's view of the selection.
            tvSelectUniversityTitleClear.clickWithTrigger {
                myUniversityList.clear()
                setSelectUniversity()
                mUniversityListAdapter?.data?.forEach { it.isSelect = false }
                mUniversityListAdapter?.notifyDataSetChanged()
                viewSelectUniversityMatch.updateSelectUniversityMatchList(myUniversityList)
            }
            refreshUniversityList.setOnRefreshListener(this@SelectUniversityActivity)
            refreshUniversityList.setOnLoadMoreListener(this@SelectUniversityActivity)
        }

        mUniversityListAdapter = UniversityListAdapter()
        mBinding.rcvUniversityList.layoutManager = LinearLayoutManager(this)
        mBinding.rcvUniversityList.adapter = mUniversityListAdapter

        // First load of page 1 with empty filters; the extra true argument is passed only here,
        // not on later reloads.
        mViewModel.getSchoolList(areaIds, propertyIds, proSchoolTypes, pageNum, true)
        // Toggles a row. When the row is unselected and five picks already exist,
        // universityLimitReached shows its toast and the click is ignored.
        mUniversityListAdapter?.setOnItemClickListener { _, _, position ->
            val select = mUniversityListAdapter!!.data[position].isSelect
            if (!select && universityLimitReached()) {//用户没有选中，当前选中院校数已达5个
                return@setOnItemClickListener
            }
            mUniversityListAdapter!!.data[position].isSelect = !select
            mUniversityListAdapter!!.notifyItemChanged(position)

            // select holds the state before the toggle, so true means the row was just deselected;
            // its chip is found by id because chip order differs from row order.
            if (select) {
                var i = -1
                mSelectUniversityListAdapter?.data?.let {
                    for ((index, universityBean) in it.withIndex()) {
                        if (mUniversityListAdapter!!.data[position].id == universityBean.id) {
                            i = index
                        }
                    }
                }
                removeSelectUniversity(i)
            } else {
                // Adding also re-marks the row inside addSelectUniversity, which is harmless here
                // because the flag was already set.
                addSelectUniversity(mUniversityListAdapter!!.data[position])
            }
        }

        // Chips flow left to right and wrap to new rows, left-aligned.
        val flexboxLayoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        // The chip adapter reports the tapped chip's position, which matches its index in
        // myUniversityList.
        mSelectUniversityListAdapter = SelectUniversityListAdapter {
            removeSelectUniversity(it)
        }
        mBinding.rcvSelectUniversityMySelect.layoutManager = flexboxLayoutManager
        mBinding.rcvSelectUniversityMySelect.adapter = mSelectUniversityListAdapter
        mBinding.etSelectUniversitySearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(seq: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(seq: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Non-empty text shows the clear icon and runs a search; emptied text hides the icon
            // and fades out the match overlay.
            override fun afterTextChanged(edit: Editable?) {
                if (!TextUtils.isEmpty(edit.toString())) {
                    mBinding.ivSelectUniversitySearchClose.visibility = View.VISIBLE
                    // The clear icon's listener is set again on each change; clearing the text
                    // re-enters this method with empty text, which hides the overlay.
                    mBinding.ivSelectUniversitySearchClose.clickWithTrigger {
                        mBinding.ivSelectUniversitySearchClose.visibility = View.GONE
                        mBinding.etSelectUniversitySearch.setText("")
                    }
                    mViewModel.searchSchoolList(edit.toString())
                } else {
                    mBinding.ivSelectUniversitySearchClose.visibility = View.GONE
                    hideViewWithAnimation(mBinding.viewSelectUniversityMatch)
                }
            }
        })
    }


    /**
     * Re-syncs the chip strip and its header with myUniversityList; call it after any change to
     * that list.
     */
    fun setSelectUniversity() {
        if (myUniversityList.size > 0) {
            mBinding.tvSelectUniversityEmpty.visibility = View.GONE
        } else {
            mBinding.tvSelectUniversityEmpty.visibility = View.VISIBLE
        }
        // For example, three picks show "（3/5）".
        mBinding.tvSelectUniversityTitleNum.text = "（${myUniversityList.size}/5）"
        mSelectUniversityListAdapter?.setNewData(myUniversityList)
    }

    /**
     * With five or more universities chosen, shows the limit toast and returns true.
     */
    private fun universityLimitReached(): Boolean {
        // Five is the cap, so a sixth pick is refused: with size 5 this returns true after the
        // toast.
        if (myUniversityList.size < 5) return false
        ArkToastUtils.showToast("最多选择5个院校～")
        return true
    }

    /**
     * 添加到志愿中
     */
    fun addSelectUniversity(university: University) {
        // The list rows are searched by id so a university added from the search overlay also gets
        // its row ticked if that row is loaded.
        myUniversityList.add(university)
        mSelectUniversityListAdapter?.setNewData(myUniversityList)

        mUniversityListAdapter?.data?.let {
            for ((index, universityBean) in it.withIndex()) {
                if (universityBean.id == university.id) {
                    universityBean.isSelect = true
                    mUniversityListAdapter?.notifyItemChanged(index)
                }
            }
        }
        setSelectUniversity()
    }

    /**
     * 从志愿中移除
     */
    fun removeSelectUniversity(removePosition: Int) {
        // Unticks the matching row by id, then removes the entry at removePosition and refreshes
        // the chips and the search overlay. removePosition must be a valid index into
        // myUniversityList.
        var i = -1
        mUniversityListAdapter?.data?.let {
            for ((index, universityBean) in it.withIndex()) {
                if (myUniversityList[removePosition].id == universityBean.id) {
                    universityBean.isSelect = false
                    i = index
                }
            }
        }
        if (i != -1) {
            mUniversityListAdapter?.notifyItemChanged(i)
        }
        myUniversityList.removeAt(removePosition)
        mSelectUniversityListAdapter?.notifyItemChanged(removePosition)
        setSelectUniversity()
        mBinding.viewSelectUniversityMatch.updateSelectUniversityMatchList(myUniversityList)
    }


    /**
     * A false result leaves the screen open with the selection unchanged.
     */
    fun onSaveTargetUniversitySuccess(isSuccess: Boolean) {
        if (isSuccess)
            finish()
    }

    //修改院校选中状态
    fun onUniversityMyListSuccess(result: List<University>) {
        // Replaces the local selection with the saved list from the server and re-derives every
        // loaded row's flag from it by id.
        myUniversityList.clear()
        myUniversityList.addAll(result)

        val ids = myUniversityList.map { it.id }.toTypedArray()
        mUniversityListAdapter?.data?.forEach {
            it.isSelect = ids.contains(it.id)
        }
        mUniversityListAdapter?.notifyDataSetChanged()
        setSelectUniversity()
    }
    //院校列表
    fun onUniversityListSuccess(result: PageListBean<List<University>>) {
        // Both are ended because this handler serves refresh and load-more alike.
        mBinding.refreshUniversityList.finishRefresh()
        mBinding.refreshUniversityList.finishLoadMore()

        // Page 1 comes from the first load, a pull-to-refresh or a filter change, so the rows are
        // replaced and the view scrolls to the top; later pages are appended.
        if (pageNum == 1) {//下拉刷新
            mUniversityListAdapter!!.setNewData(result.data)
            mBinding.rcvUniversityList.scrollToPosition(0)
        } else { //上拉加载更多
            mUniversityListAdapter!!.addData(result.data)
        }

        // For example, with 3 pages in total, receiving page 3 disables load-more; onRefresh turns
        // it back on.
        if (pageNum >= result.pages) {
            mBinding.refreshUniversityList.setEnableLoadMore(false)
        } else {
            mBinding.refreshUniversityList.setEnableLoadMore(true)
        }
        val size = mUniversityListAdapter?.data?.size!!
        if (size > 0) {
            // Rows arrive fresh from the server, so their flags are re-derived from the current
            // selection ids.
            val ids = myUniversityList.map { it.id }.toTypedArray()
               mUniversityListAdapter?.data?.forEach {
                   it.isSelect = ids.contains(it.id)
            }
            mBinding.llUniversityListEmpty.visibility = View.GONE
        } else {
            mBinding.llUniversityListEmpty.visibility = View.VISIBLE
        }
    }

    //接收条件筛选列表---并弹框
    fun onSelectCollegeTypeSuccess(list: List<SelectCollegeType>) {
        if (list.isNotEmpty()) {
            list.forEach {
                // All items are assumed to share the first item's type, which picks the filter to
                // pre-tick from: ids for province and property, codes for school type.
                when (list[0].type) {
                    SelectUniversityDialog.SELECT_COLLEGE_SCREEN_PROVINCE ->
                        it.isSelect = areaIds.contains(it.id)
                    SelectUniversityDialog.SELECT_COLLEGE_SCREEN_PROPERTY ->
                        it.isSelect = propertyIds.contains(it.id)
                    SelectUniversityDialog.SELECT_COLLEGE_SCREEN_TYPE ->
                        it.isSelect = proSchoolTypes.contains(it.code)
                }
            }
            // The dialog reports the user's choice back through onSelectType;
            // WindowShowInjector.dialogShow hands the dialog to the GrowingIO autotrack hook
            // before it is shown.
            SelectUniversityDialog(this, list, ::onSelectType).apply {
                WindowShowInjector.dialogShow(this);
            }.run {
                show()
            }
        } else {
            ArkToastUtils.showToast("没有数据～")
        }
    }

    //点击条件筛选后，筛完选返回
    fun onSelectType(type: Int, list: List<SelectCollegeType>) {
        val normalDrawable =
            ContextCompat.getDrawable(this, R.mipmap.ic_mine_select_university_arrow)
        val selectDrawable =
            ContextCompat.getDrawable(this,R.mipmap.ic_mine_select_college_arrow_select)
        // Each branch rebuilds one filter from the list the dialog returned and marks its button
        // with the highlighted background and arrow when the filter is non-empty.
        if (type == SelectUniversityDialog.SELECT_COLLEGE_SCREEN_PROVINCE) {
            areaIds.clear()
            for (data in list) {
                areaIds.add(data.id)
            }
            if (areaIds.isNotEmpty()) {
                mBinding.tvSelectUniversityProvince.setBackgroundResource(R.drawable.shape_mine_select_college_input_stork)
                mBinding.tvSelectUniversityProvince.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    selectDrawable,
                    null
                )
            } else {
                mBinding.tvSelectUniversityProvince.setBackgroundResource(R.drawable.shape_mine_select_university_input)
                mBinding.tvSelectUniversityProvince.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    normalDrawable,
                    null
                )
            }

        } else if (type == SelectUniversityDialog.SELECT_COLLEGE_SCREEN_PROPERTY) {
            propertyIds.clear()
            for (data in list) {
                propertyIds.add(data.id)
            }
            if (propertyIds.isNotEmpty()) {
                mBinding.tvSelectUniversityProperty.setBackgroundResource(R.drawable.shape_mine_select_college_input_stork)
                mBinding.tvSelectUniversityProperty.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    selectDrawable,
                    null
                )
            } else {
                mBinding.tvSelectUniversityProperty.setBackgroundResource(R.drawable.shape_mine_select_university_input)
                mBinding.tvSelectUniversityProperty.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    normalDrawable,
                    null
                )
            }


        } else if (type == SelectUniversityDialog.SELECT_COLLEGE_SCREEN_TYPE) {
            proSchoolTypes.clear()
            for (data in list) {
                proSchoolTypes.add(data.code)
            }
            if (proSchoolTypes.isNotEmpty()) {
                mBinding.tvSelectUniversityType.setBackgroundResource(R.drawable.shape_mine_select_college_input_stork)
                mBinding.tvSelectUniversityType.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    selectDrawable,
                    null
                )
            } else {
                mBinding.tvSelectUniversityType.setBackgroundResource(R.drawable.shape_mine_select_university_input)
                mBinding.tvSelectUniversityType.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    normalDrawable,
                    null
                )
            }
        }
        // Any filter change restarts at page 1, so onUniversityListSuccess replaces the rows
        // instead of appending.
        pageNum = 1
        mViewModel.getSchoolList(areaIds, propertyIds, proSchoolTypes, pageNum)
    }

    /**
     * Fades in over 300 ms from fully transparent, making the view visible first so the fade can
     * be seen.
     */
    fun showViewWithAnimation(view: View){
        view.visibility = View.VISIBLE
        val alphaValue = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        alphaValue.duration = 300
        alphaValue.start()
    }

    /**
     * Fades out over 300 ms; the view is set to GONE only when the animation ends, so it stays in
     * the layout during the fade.
     */
    fun hideViewWithAnimation(view: View){
        val alphaValue = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        alphaValue.duration = 300
        alphaValue.addListener(object : AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
            }
        })
        alphaValue.start()
    }
    //接收搜索列表
    fun onUniversityMatchListSuccess(result: PageListBean<List<University>>) {
        // Search hits are new objects, so their flags are set from the selection ids before the
        // overlay shows them.
        val ids = myUniversityList.map { it.id }.toTypedArray()
        result.data.forEach {
            it.isSelect = ids.contains(it.id)
        }

        mBinding.viewSelectUniversityMatch.visibility = View.VISIBLE
        showViewWithAnimation(mBinding.viewSelectUniversityMatch)
        // The overlay calls back with an item whose isSelect already holds its new state: true
        // means add, false means remove.
        mBinding.viewSelectUniversityMatch.setSelectUniversityMatchList(result.data) { it ->
            if (it.isSelect) {
                // Over the limit, the flag is reverted and the overlay is refreshed from the real
                // selection so the item shows unticked again.
                if (universityLimitReached()) {//当前选中院校数已达5个
                    it.isSelect = false
                    mBinding.viewSelectUniversityMatch.updateSelectUniversityMatchList(myUniversityList)
                } else {
                    addSelectUniversity(it)
                }
            } else {
                // The chip is located by id, because removeSelectUniversity needs a position in
                // the selection.
                var i = -1
                mSelectUniversityListAdapter?.data?.let {ls ->
                    for ((index, universityBean) in ls.withIndex()) {
                        if (it.id == universityBean.id) {
                            i = index
                        }
                    }
                }
                removeSelectUniversity(i)
            }

        }
        // The close button hides the overlay with the fade; ViewClickInjector.viewOnClick reports
        // the click to the GrowingIO autotrack hook.
        mBinding.viewSelectUniversityMatch.binding.viewSelectUniversityMatchDismiss.setOnClickListener(
            { view ->
                ViewClickInjector.viewOnClick(null, view)
                hideViewWithAnimation(mBinding.viewSelectUniversityMatch)
            })
    }

    /**
     * Load-more is re-enabled here because reaching the last page turned it off.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        mViewModel.getSchoolList(areaIds, propertyIds, proSchoolTypes, pageNum)
        mBinding.refreshUniversityList.setEnableLoadMore(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // pageNum is advanced before the request, so the response is appended.
        pageNum += 1
        mViewModel.getSchoolList(areaIds, propertyIds, proSchoolTypes, pageNum)
    }



    override fun onBindLayout(): Int = R.layout.activity_exam_preparation_select_college

    override fun onBindViewModel(): Class<SelectUniversityViewModel> =
        SelectUniversityViewModel::class.java
    override fun getTootBarTitle(): String {
        return  "选择院校"
    }

    override fun enableToolBarLeft(): Boolean {
        return  true
    }

    override fun enableToolbar(): Boolean {
        return true
    }

}
