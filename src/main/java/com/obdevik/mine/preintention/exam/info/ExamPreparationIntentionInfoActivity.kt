/*
 * Lets the user review and edit exam-preparation intentions as a tree of labels, then save the
 * flattened selection. initView asks the view model for the label tree and the user label.
 * onExamLabelTreeListSuccess keeps every top-level label in mListExamLabelAllTree and the chosen
 * ones in mListExamLabelTree, and rebuilds each chosen label's per-level lists from the choose
 * flags. Taps in the detail list and on the edit button first record mNowPosition and mNowType,
 * then launch ExamPreparationIntentionInfoTypeActivity with candidate labels and current ids.
 * resultLauncher reads those two fields to write the returned ids back. setButtonState gates the
 * complete button, intentionInfoComplete posts all ids, and onNextSuccess finishes the screen and
 * posts an event.
 */
package com.obdevik.mine.preintention.exam.info

import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.event.UserCenterFirstChoose
import com.obdevik.common.bean.login.TargetUniversity
import com.obdevik.common.bean.preintention.ExamLabelTree
import com.obdevik.common.bean.preintention.UserExamLabel
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.GridSpaceItemDecoration
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.iqh_mine_module.BR
import com.obdevik.iqh_mine_module.R
import com.obdevik.iqh_mine_module.databinding.ActivityExamPreparationIntentionInfoBinding
import com.obdevik.mine.preintention.exam.ExamPreparationIntentionViewModel
import com.obdevik.mine.router.MineARouterTurn
import com.qh.tool.log.QHLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ExamPreparationIntentionInfoActivity :
    BaseMvvmDataBindingActivity<ActivityExamPreparationIntentionInfoBinding, ExamPreparationIntentionViewModel>() {

    companion object {

        /**
         * Both values are sent as "extra_collect_intention_type" and later compared with the
         * result code. resultLauncher uses them to tell a top-level edit (INTENT_EXAM_TYPE) from a
         * single-level edit (INTENT_EXAM_DETAIL).
         */
        var INTENT_EXAM_DETAIL = 10002
        var INTENT_EXAM_TYPE = 10001

        /**
         * Content-type values for the picker. The edit button passes
         * INTENT_INTENTION_CONTENT_TYPE_MULTIPLE, while the level callbacks pass the contentType
         * carried by the label data.
         */
        var INTENT_INTENTION_CONTENT_TYPE_RADIO = 0//单选
        var INTENT_INTENTION_CONTENT_TYPE_MULTIPLE = 1//多选

        /**
         * Level identifiers, stored in mNowType and sent as "extra_collect_intention_now_type".
         * Values 1 to 4 are the TAG_KAO_YAN levels, and TYPE_INTENTION_TEST_CATEGORY is also the
         * single level of every other label.
         */
        var TYPE_INTENTION_TEST_SEASON = 1//考年（考季）
        var TYPE_INTENTION_TEST_FORM = 2//考试形式
        var TYPE_INTENTION_TEST_CATEGORY = 3//考试门类
        var TYPE_INTENTION_TEST_SPECIALIZED = 4//考试专业

        //专升本
        var TYPE_INTENTION_GRADUATION_YEAR = 5//毕业年份
        /**
         * Together with TYPE_INTENTION_GRADUATION_YEAR, these are the two TAG_TOP_UP_DEGREE
         * levels. In resultLauncher, a new graduation year resets the province level.
         */
        var TYPE_INTENTION_EXAM_PROVINCE = 6//省份

    }

    /**
     * Both adapters are created in initData and dereferenced with !! in resultLauncher and
     * onEventMainThread, so those paths rely on initData having run first.
     */
    var mExamPreparationIntentionListAdapter: ExamPreparationIntentionInfoListAdapter? = null
    var mExamPreparationIntentionDetailListAdapter: ExamPreparationIntentionDetailListAdapter? =
        null

    /**
     * Each detail callback writes mNowPosition and mNowType just before launching the picker, and
     * resultLauncher reads them back. mNowPosition indexes mListExamLabelTree, so that list must
     * keep its order while a picker is open.
     */
    var mNowPosition = 0//当前点击的可以的位置
    var mNowType = 0 //当前点击的是哪个最细粒度的标签
    /**
     * Origin code read from "extra_collect_intention_from" (0 when absent). It is used only as a
     * field of the UserCenterFirstChoose event.
     */
    var mFrom = 0

    /**
     * Set by onUserExamLabelSuccess. While it is still null, onNextSuccess finishes the screen
     * without posting the event.
     */
    var mUserExamLabel: UserExamLabel? = null//用户标签

    /**
     * Built in initView with 3 columns and 13dp spacing, then attached in initData, which
     * dereferences it with !!, so initView must run first.
     */
    var mGridSpaceItemDecoration: GridSpaceItemDecoration? = null

    /**
     * The chosen top-level labels, shown by both adapters. Its elements are references taken from
     * mListExamLabelAllTree, so per-level selections written onto them are also visible through
     * that list.
     */
    var mListExamLabelTree: MutableList<ExamLabelTree> = ArrayList()//大顶部最上面的标签
    /**
     * Every top-level label received from the view model. It is the candidate list for the edit
     * button and the source that the chosen list is rebuilt from.
     */
    var mListExamLabelAllTree: MutableList<ExamLabelTree> = ArrayList()//大顶部最上面的标签
    /**
     * Candidate children for the level being edited. It is serialized into the picker intent and
     * later used to map returned ids back to label objects, so it must not change until the result
     * arrives.
     */
    var mListExamLabelDetailTree: MutableList<ExamLabelTree> = ArrayList()//详细标签树

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. Results are told apart by result code. Both branches
     * ignore a null or empty id list, so an empty selection leaves all state unchanged.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == INTENT_EXAM_TYPE) {
            val intentionIds = it.data?.getIntegerArrayListExtra("extra_collect_intention_id")
            if (intentionIds?.let { it1 -> it1.size > 0 } == true) {

                // Resets the four TAG_KAO_YAN level lists on labels being dropped. The objects are
                // shared with mListExamLabelAllTree, so a label re-added later starts without
                // stale levels. Example: current ids 3 and 5, returned [3, 7] → label 5 is reset,
                // and the list becomes labels 3 and 7 in mListExamLabelAllTree order.
                for (examLabel in mListExamLabelTree) {
                    if (!intentionIds.contains(examLabel.id)) {//不包含了,就要把之前选择的清空的

                        examLabel.testSeason = ArrayList()
                        examLabel.testForm = ArrayList()
                        examLabel.testCategory = ArrayList()
                        examLabel.testSpecialized = ArrayList()
                    }
                }

                // Rebuilding from mListExamLabelAllTree keeps the full list's order, not the order
                // of the returned ids. Returned ids not found there are dropped.
                mListExamLabelTree.clear()
                for (examLabelTree in mListExamLabelAllTree) {
                    if (intentionIds.contains(examLabelTree.id)) {
                        mListExamLabelTree.add(examLabelTree)
                    }
                }

                mExamPreparationIntentionListAdapter!!.setNewData(mListExamLabelTree)
                // Recomputed here because adding or removing a TAG_KAO_YAN or TAG_TOP_UP_DEGREE
                // label changes which completion rule applies.
                setButtonState()
                mExamPreparationIntentionDetailListAdapter!!.setNewData(mListExamLabelTree)
                QHLog.i("resultLauncher", intentionIds.toString())
            }
        } else if (it.resultCode == INTENT_EXAM_DETAIL) {
            val intentionIds = it.data?.getIntegerArrayListExtra("extra_collect_intention_id")
            if (intentionIds?.let { it1 -> it1.size > 0 } == true) {

                // Returned ids are matched against mListExamLabelDetailTree, so tempList holds
                // objects from that list, in its order.
                val tempList: MutableList<ExamLabelTree> = ArrayList()
                // mNowPosition was set by the callback that launched this picker.
                val nowExamLabelTree = mListExamLabelTree[mNowPosition]
                for (examLabelTree in mListExamLabelDetailTree) {
                    if (intentionIds.contains(examLabelTree.id)) {
                        tempList.add(examLabelTree)
                    }
                }

                //如果是考研的，需要处理很多层级
                if (nowExamLabelTree.name == ExamPreparationIntentionViewModel.TAG_KAO_YAN) {
                    // Storing one level clears every deeper level, because the deeper candidates
                    // were derived from the old selection. For example, new forms reset category
                    // and specialized but keep the season.
                    if (mNowType == TYPE_INTENTION_TEST_SEASON) {
                        nowExamLabelTree.testSeason = tempList
                        nowExamLabelTree.testForm = ArrayList()
                        nowExamLabelTree.testCategory = ArrayList()
                        nowExamLabelTree.testSpecialized = ArrayList()
                    } else if (mNowType == TYPE_INTENTION_TEST_FORM) {
                        nowExamLabelTree.testForm = tempList
                        nowExamLabelTree.testCategory = ArrayList()
                        nowExamLabelTree.testSpecialized = ArrayList()
                    } else if (mNowType == TYPE_INTENTION_TEST_CATEGORY) {
                        nowExamLabelTree.testCategory = tempList
                        nowExamLabelTree.testSpecialized = ArrayList()
                    } else if (mNowType == TYPE_INTENTION_TEST_SPECIALIZED) {
                        nowExamLabelTree.testSpecialized = tempList
                    }
                }
                //专升本：毕业年份和省份两级
                else if (nowExamLabelTree.name == ExamPreparationIntentionViewModel.TAG_TOP_UP_DEGREE) {
                    // The same rule over two levels: a new graduation year clears the province
                    // list.
                    if (mNowType == TYPE_INTENTION_GRADUATION_YEAR) {
                        nowExamLabelTree.testGraduationYear = tempList
                        nowExamLabelTree.testExamProvince = ArrayList()
                    } else if (mNowType == TYPE_INTENTION_EXAM_PROVINCE) {
                        nowExamLabelTree.testExamProvince = tempList
                    }
                }//其他标签只有考试门类一级
                else {
                    // For other labels only category results are stored; any other mNowType is
                    // ignored here.
                    if (mNowType == TYPE_INTENTION_TEST_CATEGORY) {
                        nowExamLabelTree.testCategory = tempList
                    }
                }

                // Only the detail adapter is refreshed, because a level edit does not change which
                // top-level labels are chosen.
                setButtonState() //更新按钮状态
                mExamPreparationIntentionDetailListAdapter!!.setNewData(mListExamLabelTree)
            }
        }
    }


    override fun onBindViewModel(): Class<ExamPreparationIntentionViewModel> {
        return ExamPreparationIntentionViewModel::class.java
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_exam_preparation_intention_info
    }

    /**
     * Both requests answer through the observers set up in initViewObservable; until then the
     * label lists stay empty.
     */
    override fun initView() {
        super.initView()
        mFrom = intent.getIntExtra("extra_collect_intention_from", 0)
        mViewModel.getExamPreparationIntentionUserLabel()
        mViewModel.getUserInfo()

        //网格布局的分割线
        mGridSpaceItemDecoration = GridSpaceItemDecoration(
            3,
            DensityUtils.dp2px(this, 13f),
            DensityUtils.dp2px(this, 13f)
        )
    }

    override fun initData() {
        mBinding.titleBar.setOnTitleBarClickListener(this)
        mBinding.btnIntentionInfoComplete.setOnClickListener(this)

        //第一个rv
        mExamPreparationIntentionListAdapter = ExamPreparationIntentionInfoListAdapter()
        mBinding.rcvIntentionInfo.adapter = mExamPreparationIntentionListAdapter
        //每行三个Item
        mBinding.rcvIntentionInfo.layoutManager = GridLayoutManager(this, 3)
        // Removing before adding keeps the spacing from being applied twice if initData runs again
        // on the same RecyclerView.
        mBinding.rcvIntentionInfo.removeItemDecoration(mGridSpaceItemDecoration!!)
        mBinding.rcvIntentionInfo.addItemDecoration(mGridSpaceItemDecoration!!)
        mExamPreparationIntentionListAdapter!!.setNewData(mListExamLabelTree)


        //第二个rv
        mExamPreparationIntentionDetailListAdapter = ExamPreparationIntentionDetailListAdapter()
        mBinding.rcvIntentionDetail.adapter = mExamPreparationIntentionDetailListAdapter
        mBinding.rcvIntentionDetail.layoutManager = LinearLayoutManager(this)
        mExamPreparationIntentionDetailListAdapter!!.setNewData(mListExamLabelTree)

        // Each level callback first collects the ids already chosen at that level into mSelectIds
        // and the candidate children into mListExamLabelDetailTree. It then launches the picker,
        // whose result comes back through resultLauncher.
        mExamPreparationIntentionDetailListAdapter!!.setOnClickListener(object :
            IExamPreparationIntentionDetailListener {
            // Only onOtherTestCategory uses this shared intent; the other callbacks build a fresh
            // one. Every call writes the same keys, so each launch overwrites the previous extras.
            val intent =
                Intent(this@ExamPreparationIntentionInfoActivity, ExamPreparationIntentionInfoTypeActivity::class.java)

            // Shared by every callback and cleared before it is filled.
            val mSelectIds: ArrayList<Int> = ArrayList()

            // The first TAG_KAO_YAN level has no prerequisite. Its candidates are the label's own
            // children, and its content type is the label's own.
            override fun onKaoYanTestSeason(item: ExamLabelTree, position: Int) {
                mNowPosition = position
                mNowType = TYPE_INTENTION_TEST_SEASON
                val intent = Intent(
                    this@ExamPreparationIntentionInfoActivity,
                    ExamPreparationIntentionInfoTypeActivity::class.java
                )

                mSelectIds.clear()
                if (item.testSeason != null && item.testSeason.size > 0) {
                    for (childLabelTreeVO in item.testSeason) {
                        mSelectIds.add(childLabelTreeVO.id)
                    }
                }

                mListExamLabelDetailTree.clear()
                mListExamLabelDetailTree.addAll(item.childLabelTreeVOList)
                intent.putIntegerArrayListExtra(
                    "extra_collect_intention_id", mSelectIds
                )
                // The picker receives the current ids, the content type, INTENT_EXAM_DETAIL, the
                // level and the candidates; every level callback sends these same five extras.
                intent.putExtra("extra_collect_intention_content_type", item.contentType)
                intent.putExtra("extra_collect_intention_type", INTENT_EXAM_DETAIL)
                intent.putExtra("extra_collect_intention_now_type", mNowType)
                intent.putExtra(
                    "extra_collect_intention_label",
                    mListExamLabelDetailTree as java.io.Serializable
                )//传递的属性

                resultLauncher.launch(intent)
            }

            override fun onKaoYanTestForm(item: ExamLabelTree, position: Int) {

                // Candidates for a deeper level are the children of every selected item at the
                // level above, concatenated. Example: two selected seasons with 2 and 3 forms → 5
                // candidates.
                if (item.testSeason != null && item.testSeason.size > 0) {
                    // Only the first selected season's show flag is checked. A value of 0 blocks
                    // the picker with a toast and leaves mNowPosition and mNowType untouched.
                    if (item.testSeason[0].show == 0){
                        ArkToastUtils.showToast("考季已过期，请重新选择考季")
                        return
                    }
                    mNowPosition = position
                    mNowType = TYPE_INTENTION_TEST_FORM
                    val intent = Intent(
                        this@ExamPreparationIntentionInfoActivity,
                        ExamPreparationIntentionInfoTypeActivity::class.java
                    )

                    mSelectIds.clear()
                    if (item.testForm != null && item.testForm.size > 0) {
                        for (childLabelTreeVO in item.testForm) {
                            mSelectIds.add(childLabelTreeVO.id)
                        }
                    }

                    mListExamLabelDetailTree.clear()

                    // Overwritten on each pass, so the content type comes from the last selected
                    // parent. With two seasons selected, the second season's value is sent.
                    var contentType = 0
                    for (childLabelTreeVO in item.testSeason) {
                        contentType = childLabelTreeVO.contentType
                        mListExamLabelDetailTree.addAll(childLabelTreeVO.childLabelTreeVOList)
                    }
                    intent.putIntegerArrayListExtra(
                        "extra_collect_intention_id", mSelectIds
                    )
                    intent.putExtra("extra_collect_intention_content_type", contentType)
                    intent.putExtra("extra_collect_intention_type", INTENT_EXAM_DETAIL)
                    intent.putExtra("extra_collect_intention_now_type", mNowType)
                    intent.putExtra(
                        "extra_collect_intention_label",
                        mListExamLabelDetailTree as java.io.Serializable
                    )//传递的属性

                    resultLauncher.launch(intent)
                } else {
                    ArkToastUtils.showToast("请先选择考季")
                }
            }

            override fun onKaoYanTestCategory(item: ExamLabelTree, position: Int) {

                // Requires at least one selected form; otherwise a toast asks for one and nothing
                // is launched.
                if (item.testForm != null && item.testForm.size > 0) {
                    // Expiry is still judged by the first selected season, not by the form.
                    if (item.testSeason[0].show == 0){
                        ArkToastUtils.showToast("考季已过期，请重新选择考季")
                        return
                    }
                    mNowPosition = position
                    mNowType = TYPE_INTENTION_TEST_CATEGORY
                    val intent = Intent(
                        this@ExamPreparationIntentionInfoActivity,
                        ExamPreparationIntentionInfoTypeActivity::class.java
                    )

                    mSelectIds.clear()
                    if (item.testCategory != null && item.testCategory.size > 0) {
                        for (childLabelTreeVO in item.testCategory) {
                            mSelectIds.add(childLabelTreeVO.id)
                        }
                    }

                    mListExamLabelDetailTree.clear()

                    var contentType = 0
                    for (childLabelTreeVO in item.testForm) {
                        contentType = childLabelTreeVO.contentType
                        mListExamLabelDetailTree.addAll(childLabelTreeVO.childLabelTreeVOList)
                    }
                    intent.putIntegerArrayListExtra(
                        "extra_collect_intention_id", mSelectIds
                    )
                    intent.putExtra("extra_collect_intention_content_type", contentType)
                    intent.putExtra("extra_collect_intention_type", INTENT_EXAM_DETAIL)
                    intent.putExtra("extra_collect_intention_now_type", mNowType)
                    intent.putExtra(
                        "extra_collect_intention_label",
                        mListExamLabelDetailTree as java.io.Serializable
                    )//传递的属性

                    resultLauncher.launch(intent)
                } else {
                    ArkToastUtils.showToast("请先选择考试形式")
                }
            }

            override fun onKaoYanTestSpecialized(item: ExamLabelTree, position: Int) {

                // Requires a selected category; the candidates are the children of all selected
                // categories.
                if (item.testCategory != null && item.testCategory.size > 0) {
                    if (item.testSeason[0].show == 0){
                        ArkToastUtils.showToast("考季已过期，请重新选择考季")
                        return
                    }
                    mNowPosition = position
                    mNowType = TYPE_INTENTION_TEST_SPECIALIZED
                    val intent = Intent(
                        this@ExamPreparationIntentionInfoActivity,
                        ExamPreparationIntentionInfoTypeActivity::class.java
                    )

                    mSelectIds.clear()
                    if (item.testSpecialized != null && item.testSpecialized.size > 0) {
                        for (childLabelTreeVO in item.testSpecialized) {
                            mSelectIds.add(childLabelTreeVO.id)
                        }
                    }

                    mListExamLabelDetailTree.clear()

                    var contentType = 0
                    for (childLabelTreeVO in item.testCategory) {
                        contentType = childLabelTreeVO.contentType
                        mListExamLabelDetailTree.addAll(childLabelTreeVO.childLabelTreeVOList)
                    }
                    intent.putIntegerArrayListExtra(
                        "extra_collect_intention_id", mSelectIds
                    )
                    intent.putExtra("extra_collect_intention_content_type", contentType)
                    intent.putExtra("extra_collect_intention_type", INTENT_EXAM_DETAIL)
                    intent.putExtra("extra_collect_intention_now_type", mNowType)
                    intent.putExtra(
                        "extra_collect_intention_label",
                        mListExamLabelDetailTree as java.io.Serializable
                    )//传递的属性

                    resultLauncher.launch(intent)
                } else {
                    ArkToastUtils.showToast("请先选择考试门类")
                }
            }

            // No result is awaited here. targetUniversity is set only by the EventBus subscriber
            // onEventMainThread.
            override fun onTargetUniversity(item: ExamLabelTree, position: Int) {
                MineARouterTurn.goToSelectCollegeActivity(this@ExamPreparationIntentionInfoActivity)
            }

            // Other labels have a single category level whose candidates are the label's own
            // children, as in onKaoYanTestSeason.
            override fun onOtherTestCategory(item: ExamLabelTree, position: Int) {
                mNowPosition = position
                mNowType = TYPE_INTENTION_TEST_CATEGORY
                //多个考试门类
                mSelectIds.clear()
                if (item.testCategory != null && item.testCategory.size > 0) {
                    for (childLabelTreeVO in item.testCategory) {
                        mSelectIds.add(childLabelTreeVO.id)
                    }
                }

                mListExamLabelDetailTree.clear()
                mListExamLabelDetailTree.addAll(item.childLabelTreeVOList)
                intent.putIntegerArrayListExtra(
                    "extra_collect_intention_id", mSelectIds
                )
                intent.putExtra("extra_collect_intention_content_type", item.contentType)
                intent.putExtra("extra_collect_intention_type", INTENT_EXAM_DETAIL)
                intent.putExtra("extra_collect_intention_now_type", mNowType)
                intent.putExtra(
                    "extra_collect_intention_label",
                    mListExamLabelDetailTree as java.io.Serializable
                )//传递的属性

                resultLauncher.launch(intent)
            }

            // Graduation year is the first TAG_TOP_UP_DEGREE level, so it has no prerequisite and
            // uses the label's own children and content type.
            override fun onGraduationYear(item: ExamLabelTree, position: Int) {
                //专升本
                mNowPosition = position
                mNowType = TYPE_INTENTION_GRADUATION_YEAR
                val intent = Intent(
                    this@ExamPreparationIntentionInfoActivity,
                    ExamPreparationIntentionInfoTypeActivity::class.java
                )

                mSelectIds.clear()
                if (item.testGraduationYear != null && item.testGraduationYear.size > 0) {
                    for (childLabelTreeVO in item.testGraduationYear) {
                        mSelectIds.add(childLabelTreeVO.id)
                    }
                }

                mListExamLabelDetailTree.clear()
                mListExamLabelDetailTree.addAll(item.childLabelTreeVOList)
                intent.putIntegerArrayListExtra(
                    "extra_collect_intention_id", mSelectIds
                )
                intent.putExtra("extra_collect_intention_content_type", item.contentType)
                intent.putExtra("extra_collect_intention_type", INTENT_EXAM_DETAIL)
                intent.putExtra("extra_collect_intention_now_type", mNowType)
                intent.putExtra(
                    "extra_collect_intention_label",
                    mListExamLabelDetailTree as java.io.Serializable
                )//传递的属性

                resultLauncher.launch(intent)
            }

            override fun onExamProvince(item: ExamLabelTree, position: Int) {
                // Province candidates are the children of all selected graduation years; if no
                // year is selected, a toast is shown instead.
                if (item.testGraduationYear != null && item.testGraduationYear.size > 0) {
                    // As with seasons, only the first selected year's show flag is checked.
                    if (item.testGraduationYear[0].show == 0){
                        ArkToastUtils.showToast("毕业年份已过期，请重新选择毕业年份")
                        return
                    }

                    mNowPosition = position
                    mNowType = TYPE_INTENTION_EXAM_PROVINCE
                    val intent = Intent(
                        this@ExamPreparationIntentionInfoActivity,
                        ExamPreparationIntentionInfoTypeActivity::class.java
                    )

                    mSelectIds.clear()
                    if (item.testExamProvince != null && item.testExamProvince.size > 0) {
                        for (childLabelTreeVO in item.testExamProvince) {
                            mSelectIds.add(childLabelTreeVO.id)
                        }
                    }

                    mListExamLabelDetailTree.clear()

                    var contentType = 0
                    for (childLabelTreeVO in item.testGraduationYear) {
                        contentType = childLabelTreeVO.contentType
                        mListExamLabelDetailTree.addAll(childLabelTreeVO.childLabelTreeVOList)
                    }
                    intent.putIntegerArrayListExtra(
                        "extra_collect_intention_id", mSelectIds
                    )
                    intent.putExtra("extra_collect_intention_content_type", contentType)
                    intent.putExtra("extra_collect_intention_type", INTENT_EXAM_DETAIL)
                    intent.putExtra("extra_collect_intention_now_type", mNowType)
                    intent.putExtra(
                        "extra_collect_intention_label",
                        mListExamLabelDetailTree as java.io.Serializable
                    )//传递的属性

                    resultLauncher.launch(intent)
                } else {
                    ArkToastUtils.showToast("请先选择毕业年份")
                }
            }

        })

        // Edits the set of top-level labels. Every label in mListExamLabelAllTree is a candidate,
        // the current top-level ids are sent, multiple choice is requested and now_type is 0.
        // resultLauncher handles the reply under INTENT_EXAM_TYPE.
        mBinding.btnExamPreparationIntentionInfoEdit.clickWithTrigger {
            val intent =
                Intent(this@ExamPreparationIntentionInfoActivity, ExamPreparationIntentionInfoTypeActivity::class.java)
            val mSelectIds: ArrayList<Int> = ArrayList()
            for (examLabelTree in mListExamLabelTree){
                mSelectIds.add(examLabelTree.id)
            }

            intent.putIntegerArrayListExtra(
                "extra_collect_intention_id", mSelectIds
            ) //传递的属性
            intent.putExtra("extra_collect_intention_type", INTENT_EXAM_TYPE)
            intent.putExtra("extra_collect_intention_now_type", 0)
            intent.putExtra("extra_collect_intention_content_type", INTENT_INTENTION_CONTENT_TYPE_MULTIPLE)
            intent.putExtra(
                "extra_collect_intention_label",
                mListExamLabelAllTree as java.io.Serializable
            )

            resultLauncher.launch(intent)
        }
    }


    override fun onClick(v: Int?) {
        super.onClick(v)
        // v!! throws on a null id.
        if (v!! == R.id.btn_intention_info_complete) {
            intentionInfoComplete()
        }
    }

    /**
     * Flattens the selection into one list: each chosen label's id, followed by its level ids in
     * level order. Example: TAG_KAO_YAN label 1 with season 11, form 21, categories 31 and 32,
     * specialized 41 → [1, 11, 21, 31, 32, 41]. TAG_TOP_UP_DEGREE adds years then provinces; other
     * labels add only categories.
     */
    fun intentionInfoComplete() {
        val idList: MutableList<Int> = ArrayList()

        for (examLabelTree in mListExamLabelTree) {
            idList.add(examLabelTree.id)

            if (examLabelTree.name == ExamPreparationIntentionViewModel.TAG_KAO_YAN) {
                for (seasonItem in examLabelTree.testSeason) {
                    idList.add(seasonItem.id)
                }

                for (formItem in examLabelTree.testForm) {
                    idList.add(formItem.id)
                }

                for (categoryItem in examLabelTree.testCategory) {
                    idList.add(categoryItem.id)
                }

                for (specializedItem in examLabelTree.testSpecialized){
                    idList.add(specializedItem.id)
                }
            } else if (examLabelTree.name == ExamPreparationIntentionViewModel.TAG_TOP_UP_DEGREE){

                for (graduationYearItem in examLabelTree.testGraduationYear){
                    idList.add(graduationYearItem.id)
                }

                for (examProvinceItem in examLabelTree.testExamProvince){
                    idList.add(examProvinceItem.id)
                }
            } else {


                for (categoryItem in examLabelTree.testCategory) {
                    idList.add(categoryItem.id)
                }
            }
        }

        // Passed as a fresh ArrayList copy of idList.
        mViewModel.postExamPreparationIntention(ArrayList(idList), true)
    }

    /**
     * Picks the completion rule from which special labels are chosen. Each check uses any, so one
     * completed label of a kind is enough. Example: two other labels, one with a category and one
     * empty → enabled. Add an incomplete TAG_KAO_YAN label → disabled, whatever the others hold.
     */
    fun setButtonState() {
        var enabled = false

        // 更新考试意向标签按钮状态
        val hasKaoYanLabel =
            mListExamLabelTree.any { it.name == ExamPreparationIntentionViewModel.TAG_KAO_YAN }

        val hasTopUpDegreeLabel =
            mListExamLabelTree.any { it.name == ExamPreparationIntentionViewModel.TAG_TOP_UP_DEGREE }

        val kaoYanCompleted = mListExamLabelTree.any { it.isKaoYanCompleted() }

        val topUpDegreeCompleted = mListExamLabelTree.any { it.isTopUpDegreeCompleted() }

        // Considers any chosen label with a category, but the when below uses it only when neither
        // special label is present.
        val testCategoryCompleted = mListExamLabelTree.any { !it.testCategory.isNullOrEmpty() }


        enabled = when {
            // 同时存在考研和专升本标签时，需要两个都完成
            hasKaoYanLabel && hasTopUpDegreeLabel -> kaoYanCompleted && topUpDegreeCompleted
            // 只有考研标签时，只需考研完成
            hasKaoYanLabel -> kaoYanCompleted
            // 只有专升本标签时，只需专升本完成
            hasTopUpDegreeLabel -> topUpDegreeCompleted
            // 没有考研和专升本标签时，需要测试类别完成
            else -> testCategoryCompleted
        }


        // The background drawable switches with the enabled state, so the button's look matches
        // whether it can be pressed.
        mBinding.btnIntentionInfoComplete.apply {
            isEnabled = enabled
            setBackgroundResource(if (enabled) R.drawable.shape_mine_exam_preparation_success_select else R.drawable.shape_mine_exam_preparation_success_no_select)
        }
    }

    // 扩展函数：检查考研标签是否已完成填写
    private fun ExamLabelTree.isKaoYanCompleted(): Boolean {
        // A null level list and an empty one both count as incomplete; all four levels are
        // required.
        return name == ExamPreparationIntentionViewModel.TAG_KAO_YAN &&
                !testSeason.isNullOrEmpty() &&
                !testForm.isNullOrEmpty() &&
                !testCategory.isNullOrEmpty() &&
                !testSpecialized.isNullOrEmpty()

    }

    // 扩展函数：检查专升本标签是否已完成填写
    private fun ExamLabelTree.isTopUpDegreeCompleted(): Boolean {
        // Both levels, graduation year and province, must be non-empty.
        return name == ExamPreparationIntentionViewModel.TAG_TOP_UP_DEGREE &&
                !testGraduationYear.isNullOrEmpty() &&
                !testExamProvince.isNullOrEmpty()
    }

    /**
     * Connects the three view-model results to their handlers; the requests made in initView are
     * answered through these.
     */
    override fun initViewObservable() {
        observe(
            mViewModel.examLabelTreeLiveDataLiveData,
            ::onExamLabelTreeListSuccess
        )

        observe(mViewModel.userExamLabelLiveDataLiveData, ::onUserExamLabelSuccess)

        observe(mViewModel.nextSuccessLiveDataLiveData, ::onNextSuccess)
    }

    //保存考试意向成功
    fun onNextSuccess(isNext: Boolean) {
        // finish() does not stop this method, so the event is still posted afterwards. A false
        // result does nothing.
        if (isNext) {
            this.finish()
            if (mUserExamLabel != null) {

                // The event carries mFrom, the negated userCenterFirstChoose flag and the user
                // label itself.
                EventBus.getDefault().post(
                    UserCenterFirstChoose(
                        mFrom,
                        !mUserExamLabel!!.userCenterFirstChoose,
                        mUserExamLabel
                    )
                )
            }
        }
    }

    //查询到 标签树结果
    fun onExamLabelTreeListSuccess(examLabelTreeList: List<ExamLabelTree>) {
        // An empty tree is ignored entirely, leaving the previous lists and the edit button's
        // visibility as they were.
        if (examLabelTreeList.isNotEmpty()) {
            mBinding.btnExamPreparationIntentionInfoEdit.visibility = View.VISIBLE

            mListExamLabelTree.clear()
            mListExamLabelAllTree.clear()
            mListExamLabelAllTree.addAll(examLabelTreeList);
            for (examLabelTree in examLabelTreeList){
                // The chosen set comes from each label's choose flag, in the order received.
                if (examLabelTree.choose){
                    mListExamLabelTree.add(examLabelTree)
                }
            }

            // With nothing chosen, the first label is shown by default. On this path its level
            // lists are not rebuilt and setButtonState is not called.
            if (mListExamLabelTree.size == 0) {//如果没有选择的话，那么默认。
                mListExamLabelTree.add(examLabelTreeList[0])
            } else {
                // 初始化子标签数据
                mListExamLabelTree.forEach { parentTree ->
                    if (parentTree.name == ExamPreparationIntentionViewModel.TAG_KAO_YAN) {
                        // 处理考试类别层级
                        val testSeasonList = mutableListOf<ExamLabelTree>()
                        // Each level holds the chosen children of the items chosen at the level
                        // above, so a chosen item under an unchosen parent is dropped. Example:
                        // season A chosen with chosen form F, season B unchosen with chosen form G
                        // → testSeason [A], testForm [F].
                        val testFormList = mutableListOf<ExamLabelTree>()
                        val testCategoryList = mutableListOf<ExamLabelTree>()
                        val testSpecializedList = mutableListOf<ExamLabelTree>()

                        // 1. 处理考试季节 (testSeason)
                        parentTree.childLabelTreeVOList.forEach { seasonTree ->
                            if (seasonTree.choose) {
                                testSeasonList.add(seasonTree)
                            }
                        }
                        parentTree.testSeason = testSeasonList

                        // 2. 处理考试形式 (testForm)
                        testSeasonList.forEach { seasonTree ->
                            seasonTree.childLabelTreeVOList.forEach { formTree ->
                                if (formTree.choose) {
                                    testFormList.add(formTree)
                                }
                            }
                        }
                        parentTree.testForm = testFormList

                        // 3. 处理考试类型 (testCategory)
                        testFormList.forEach { formTree ->
                            formTree.childLabelTreeVOList.forEach { categoryTree ->
                                if (categoryTree.choose) {
                                    testCategoryList.add(categoryTree)
                                }
                            }
                        }
                        parentTree.testCategory = testCategoryList

                        // 4. 处理考试专业 (testSpecialized)
                        testCategoryList.forEach { categoryTree ->
                            categoryTree.childLabelTreeVOList.forEach { specializedTree ->
                                if (specializedTree.choose) {
                                    testSpecializedList.add(specializedTree)
                                }
                            }
                        }
                        parentTree.testSpecialized = testSpecializedList

                    } else if (parentTree.name == ExamPreparationIntentionViewModel.TAG_TOP_UP_DEGREE) {

                        // 处理专升本标签的层级
                        val testGraduationYearList = mutableListOf<ExamLabelTree>()
                        // The same chain for TAG_TOP_UP_DEGREE: provinces are taken only from
                        // chosen graduation years.
                        val testExamProvinceList = mutableListOf<ExamLabelTree>()
                        
                        // 1. 处理毕业年份 (testGraduationYear)
                        parentTree.childLabelTreeVOList.forEach { yearTree ->
                            if (yearTree.choose) {
                                testGraduationYearList.add(yearTree)
                            }
                        }
                        parentTree.testGraduationYear = testGraduationYearList
                        
                        // 2. 处理考试地区 (testExamProvince)
                        testGraduationYearList.forEach { yearTree ->
                            yearTree.childLabelTreeVOList.forEach { provinceTree ->
                                if (provinceTree.choose) {
                                    testExamProvinceList.add(provinceTree)
                                }
                            }
                        }
                        parentTree.testExamProvince = testExamProvinceList
                        
                    } else {
                        // Other labels keep only their directly chosen children, as the category
                        // level.
                        val testCategoryList = mutableListOf<ExamLabelTree>()

                        // 处理二级标签
                        parentTree.childLabelTreeVOList.forEach { examLabelTree1 ->
                            if (examLabelTree1.choose) {
                                testCategoryList.add(examLabelTree1)
                            }
                        }

                        parentTree.testCategory = testCategoryList
                    }
                }

                setButtonState()
            }
            mExamPreparationIntentionListAdapter?.setNewData(mListExamLabelTree)
            mExamPreparationIntentionDetailListAdapter?.setNewData(mListExamLabelTree)
        }
    }


    //查询当前用户画像标签成功
    fun onUserExamLabelSuccess(userExamLabel: UserExamLabel) {
        // Stored only for use by onNextSuccess.
        mUserExamLabel = userExamLabel
    }


    /**
     * EventBus subscriber for a list of TargetUniversity. It attaches the list to every
     * TAG_KAO_YAN label in the detail adapter's data and refreshes only the last matching row, or
     * no row when there is no such label.
     */
    @Subscribe
    fun onEventMainThread(targetUniversityList: MutableList<TargetUniversity>) {
        // -1 means no matching row was found.
        var position: Int = -1
        mExamPreparationIntentionDetailListAdapter!!.data.forEachIndexed { index, examLabelTree ->
            if (examLabelTree.name == ExamPreparationIntentionViewModel.TAG_KAO_YAN) {
                position = index
                examLabelTree.targetUniversity = targetUniversityList//目标院校
            }
        }

        if (position != -1) {
            mExamPreparationIntentionDetailListAdapter!!.notifyItemChanged(position)
        }
    }

    /**
     * The base toolbar is turned off; the layout provides its own titleBar.
     */
    override fun enableToolbar(): Boolean = false
    /**
     * Binds the view model to the layout's viewModel variable.
     */
    override fun onBindVariableId(): Int = BR.viewModel
}
