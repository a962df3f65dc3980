/*
 * Builds a tabbed screen of answer-record lists. It reads three int extras from the launching
 * intent and picks two or three tabs depending on the business line. It then creates one fragment
 * per tab through TkARouterTurn, passing each the same three values. The parallel title and
 * fragment lists go to ArkTkMainAdapter, which feeds the ViewPager, and the TabLayout is then
 * linked to that pager. The tab indicator and text style are set on the TabLayout before the
 * adapter is created.
 */
package com.obdevik.tk.recordquestion

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkMainAdapter
import com.obdevik.tk.databinding.ActivityRecordQuestionListBinding
import com.obdevik.tk.router.TkARouterTurn
import com.ixnotix.commonui.tab_expand.ext.toPx
import com.ixnotix.commonui.tab_expand.indicator.LinearIndicator
import com.ixnotix.commonui.tab_expand.text.BaseText

class RecordQuestionActivity :
    BaseMvvmDataBindingActivity<ActivityRecordQuestionListBinding, RecordQuestionModel>() {

    /**
     * Read from the intent in onCreate; it stays 0 when the extra is missing, and the same value
     * is passed to every tab fragment, as are the two fields below.
     */
    var mModeId = 0
    var mBusinessLine = 0
    var mUserProductId = 0

    /**
     * Created once at the end of onCreate, after both lists below are filled.
     */
    var mArkTkRecordQuestionTypeAdapter: ArkTkMainAdapter? = null

    /**
     * Parallel to the title list: index i of each describes the same tab, so both must be appended
     * in the same order.
     */
    var mTkRecordQuestionListFragment: MutableList<Fragment> = ArrayList()
    var mTkRecordQuestionListTitle: MutableList<String> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers this activity itself as the title bar's click listener.
        mBinding.titleBarRecordQuestion.setOnTitleBarClickListener(this)

        //创建指示器,当前为线性指示器
        val indicator = LinearIndicator::class.java.newInstance()
        indicator.bindTabLayout(mBinding.tlArkRecordType)
        indicator
            .setAngle(6.toPx())
            .setWidth(0.toPx())
            .setHeight(38.toPx())
            .bind()

        //根据TabLayout初始化文字样式
        val text = BaseText::class.java.newInstance()
        text.bindTabLayout(mBinding.tlArkRecordType)
        text
            .setNormalTextBold(false)
            .setSelectTextBold(true)
            .setNormalTextSize(16f)
            .setSelectTextSize(16f)
            .bind()

        // Missing extras default to 0, so a launch without a business line takes the two-tab
        // branch unless the main line's type is also 0.
        mModeId = intent.getIntExtra("EXTRA_FIND_TK_MODEL_ID",0)
        mBusinessLine = intent.getIntExtra("EXTRA_FIND_TK_BUSINESS_LINE",0)
        mUserProductId = intent.getIntExtra("EXTRA_FIND_TK_USER_PRODUCT_ID",0)
        // The main business line gets a third mock-exam tab; every other value gets only the
        // exercise and test-paper tabs, e.g. three titles and three fragments versus two and two.
        if(mBusinessLine == TkBusinessLineEnum.TK_BUSINESS_MAIN.type) {
            mTkRecordQuestionListTitle.add("练习")
            mTkRecordQuestionListTitle.add("试卷")
            mTkRecordQuestionListTitle.add("模考")

            mTkRecordQuestionListFragment.add(
                TkARouterTurn.goToArkTkRecordExerciseFragment(
                    this, mModeId, mBusinessLine, mUserProductId
                )
            )
            mTkRecordQuestionListFragment.add(
                TkARouterTurn.goToArkTkRecordTestPaperFragment(
                    this, mModeId, mBusinessLine, mUserProductId
                )
            )
            mTkRecordQuestionListFragment.add(
                TkARouterTurn.goToArkTkRecordTestMockExamFragment(
                    this, mModeId, mBusinessLine, mUserProductId
                )
            )
            mBinding.tlArkRecordType.visibility = View.VISIBLE
        } else {
            mTkRecordQuestionListTitle.add("练习")
            mTkRecordQuestionListTitle.add("试卷")

            mTkRecordQuestionListFragment.add(
                TkARouterTurn.goToArkTkRecordExerciseFragment(
                    this, mModeId, mBusinessLine, mUserProductId
                )
            )
            mTkRecordQuestionListFragment.add(
                TkARouterTurn.goToArkTkRecordTestPaperFragment(
                    this, mModeId, mBusinessLine, mUserProductId
                )
            )
            mBinding.tlArkRecordType.visibility = View.VISIBLE
        }

        // The adapter is given the lists themselves, so the title at index i labels the fragment
        // at index i.
        mArkTkRecordQuestionTypeAdapter = ArkTkMainAdapter(
            mTkRecordQuestionListFragment, mTkRecordQuestionListTitle, supportFragmentManager
        )
        mBinding.vpArkRecordType.adapter = mArkTkRecordQuestionTypeAdapter
        // Runs after the pager's adapter is set, so the tabs are built from that adapter's pages.
        mBinding.tlArkRecordType.setupWithViewPager(mBinding.vpArkRecordType)
    }

    /**
     * Left empty: this screen observes no view-model data.
     */
    override fun initViewObservable() {

    }

    /**
     * Left empty: each tab fragment receives its ids at creation instead.
     */
    override fun initData() {

    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_record_question_list
    }

    override fun onBindViewModel(): Class<RecordQuestionModel> {
        return RecordQuestionModel::class.java
    }

    /**
     * Returns false; the screen's title bar comes from the titleBarRecordQuestion view in the
     * layout.
     */
    override fun enableToolbar(): Boolean {
        return false
    }


}
