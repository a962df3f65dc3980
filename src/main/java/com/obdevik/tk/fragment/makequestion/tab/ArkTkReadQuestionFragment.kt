/*
 * Shows one question as a tab strip. The material fragment always comes first, followed by
 * optional translation, core-vocabulary, core-collocation and long-sentence tabs, chosen by the
 * field types in the question's fieldsExtensionVOS. initView reads the question, creates the
 * material fragment, styles the TabLayout and attaches a selection listener, then calls
 * initTabData. initTabData builds parallel title and fragment lists and tags each tab with its
 * index, and the listener uses that tag to swap the child fragment in fl_ark_tab_question.
 * setUserVisibleHint posts a progress event for the question and forwards visibility to the
 * material fragment.
 */
package com.obdevik.tk.fragment.makequestion.tab

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.databinding.FragmentArkTkTabQuestionBinding
import com.obdevik.tk.enumbean.QuestionFieldTypeEnum
import com.obdevik.tk.event.ReferTkHomeProgress
import com.obdevik.tk.fragment.makequestion.ArkTkMaterialFragment
import com.obdevik.tk.main.ArkTkMakeQuestionModel
import com.obdevik.tk.model.FieldsExtensionVOS
import com.obdevik.tk.model.LongAndDifficultList
import com.obdevik.tk.model.QuestionAnalyticalQuestion
import com.obdevik.tk.router.TkARouterTurn
import com.ixnotix.commonui.tab_expand.ext.toPx
import com.ixnotix.commonui.tab_expand.indicator.LinearIndicator
import com.ixnotix.commonui.tab_expand.text.BaseText
import org.greenrobot.eventbus.EventBus

class ArkTkReadQuestionFragment : BaseMvvmDataBindingFragment<FragmentArkTkTabQuestionBinding, ArkTkMakeQuestionModel>() {
    /**
     * Set in initView; setUserVisibleHint reads it only after the view is created, inside a try
     * block.
     */
    lateinit var mQuestion: QuestionAnalyticalQuestion
    var mQuestionIndex: Int? = 0

    /**
     * Kept as a field so that visibility changes can be forwarded to it, besides being tab 0.
     */
    var mQuestionFragment: ArkTkMaterialFragment? = null

    /**
     * Parallel to mTkRecordQuestionListTitle: title i belongs to fragment i, and tab i carries tag
     * i.
     */
    var mTkRecordQuestionListFragment = mutableListOf<Fragment>()
    var mTkRecordQuestionListTitle = mutableListOf<String>()

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindLayout(): Int {
        return R.layout.fragment_ark_tk_tab_question
    }

    override fun initView(mView: View) {
        mQuestion =
            requireArguments().getSerializable("extra_ark_tk_question_analytical") as QuestionAnalyticalQuestion
        mQuestionFragment =
            TkARouterTurn.goToArkTkMaterialFragment(BaseApplication.getAppContext(), mQuestion) as ArkTkMaterialFragment

        // newInstance relies on a public no-argument constructor of the indicator class.
        val indicator = LinearIndicator::class.java.newInstance()
        indicator.bindTabLayout(mBinding.tlArkTabQuestion)
        indicator
            .setAngle(20.toPx())
            .setWidth(0.toPx())
            .setHeight(36.toPx())
            .bind()

        val text = BaseText::class.java.newInstance()
        text.bindTabLayout(mBinding.tlArkTabQuestion)
        text
            .setNormalTextBold(false)
            .setSelectTextBold(false)
            .setNormalTextSize(12f)
            .setSelectTextSize(12f)
            .bind()

        mBinding.tlArkTabQuestion.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tag is the position that initTabData stored, so toString().toInt() recovers
                // the fragment index; for example, tag 2 selects the third fragment.
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.fl_ark_tab_question,
                        mTkRecordQuestionListFragment[tab!!.tag.toString().toInt()]
                    ).commit()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        initTabData()

    }

    fun setPosition(index: Int) {
        // Selecting the tab moves the indicator and fires the listener, which swaps the fragment.
        // index must be below the fragment count.
        if (mBinding.tlArkTabQuestion.selectedTabPosition != index) {
            mBinding.tlArkTabQuestion.getTabAt(index)?.select()
        }
    }

    fun initTabData() {
        mTkRecordQuestionListTitle.clear()
        mTkRecordQuestionListTitle.add("试题")
        // The material fragment is shown at once, so it is visible even when a single tab leaves
        // the tab bar hidden.
        childFragmentManager.beginTransaction().replace(R.id.fl_ark_tab_question, mQuestionFragment!!).commit()
        mTkRecordQuestionListFragment.add(mQuestionFragment!!)

        // Keyed by fieldType, so duplicate types keep only the last entry; the long-sentence
        // branch therefore rescans the full list instead of using this map.
        var fieldsExtensionBean = mutableMapOf<Int, FieldsExtensionVOS>()
        mQuestion.fieldsExtensionVOS?.forEach {
            fieldsExtensionBean[it.fieldType] = it
        }

        //有阅读翻译时，添加翻译模块
        if (fieldsExtensionBean[QuestionFieldTypeEnum.READING_TRANSLATION.type] != null) {
            mTkRecordQuestionListTitle.add("译文")
            mTkRecordQuestionListFragment.add(
                TkARouterTurn.goToArkTkTranslationFragment(
                    BaseApplication.getAppContext(),
                    fieldsExtensionBean[QuestionFieldTypeEnum.READING_TRANSLATION.type]!!
                )
            )
        }

        //有阅读核心词汇时，添加阅读核心词汇模块
        if (fieldsExtensionBean[QuestionFieldTypeEnum.READING_CORE_VOCABULARY.type] != null) {
            mTkRecordQuestionListTitle.add("核心词")
            mTkRecordQuestionListFragment.add(
                TkARouterTurn.goToArkTkWordListFragment(
                    BaseApplication.getAppContext(),
                    fieldsExtensionBean[QuestionFieldTypeEnum.READING_CORE_VOCABULARY.type]!!
                )
            )
        }

        //有阅读核心搭配时，添加核心搭配模块
        if (fieldsExtensionBean[QuestionFieldTypeEnum.READING_CORE_COLLOCATIONS.type] != null) {
            mTkRecordQuestionListTitle.add("核心搭配")
            mTkRecordQuestionListFragment.add(
                TkARouterTurn.goToArkTkWordListFragment(
                    BaseApplication.getAppContext(),
                    fieldsExtensionBean[QuestionFieldTypeEnum.READING_CORE_COLLOCATIONS.type]!!
                )
            )
        }

        //有长难句时，添加长难句模块
        if (fieldsExtensionBean[QuestionFieldTypeEnum.LONG_SENTENCE.type] != null) {
            mTkRecordQuestionListTitle.add("长难句")

            val list = mutableListOf<LongAndDifficultList>()
            mQuestion.fieldsExtensionVOS?.forEach {
                // Entries without children are skipped, so the tab can still appear with an empty
                // list.
                if (it.fieldType == QuestionFieldTypeEnum.LONG_SENTENCE.type && it.children != null && it.children!!.size > 0) {
                    val sentence = it.fieldText
                    val analysisMap = mutableMapOf<Int, FieldsExtensionVOS>()
                    it.children?.forEach {
                        analysisMap.put(it.fieldType, it)
                    }
                    //分析
                    val anetion =
                        if (analysisMap[QuestionFieldTypeEnum.LONG_SENTENCE_ANALYSIS.type] != null)
                            analysisMap[QuestionFieldTypeEnum.LONG_SENTENCE_ANALYSIS.type]!!.fieldText
                        else ""
                    //翻译
                    val translation =
                        if (analysisMap[QuestionFieldTypeEnum.LONG_SENTENCE_TRANSLATION.type] != null)
                            analysisMap[QuestionFieldTypeEnum.LONG_SENTENCE_TRANSLATION.type]!!.fieldText
                        else ""

                    list.add(LongAndDifficultList(sentence, anetion, translation))
                }
            }
            mTkRecordQuestionListFragment.add(
                TkARouterTurn.goToArkTkLongAndDifficultListFragment(
                    BaseApplication.getAppContext(),
                    list
                )
            )
        }

        // The tag equals the list position, which is what onTabSelected converts back into a
        // fragment index.
        mTkRecordQuestionListTitle.forEachIndexed { index, title ->
            mBinding.tlArkTabQuestion.addTab(mBinding.tlArkTabQuestion.newTab().setText(title).setTag(index));
        }
        // With only the material tab, the bar is hidden because there is nothing to switch to.
        if (mTkRecordQuestionListTitle.size > 1) {
            mBinding.tlArkTabQuestion.visibility = View.VISIBLE
        } else {
            mBinding.tlArkTabQuestion.visibility = View.GONE
        }
    }

    /**
     * Pagers can call this before the view exists; the event is posted only when the fragment is
     * visible and its view is created, while visibility is always forwarded, and any exception is
     * caught and ignored.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            if (isVisibleToUser && isViewCreated()) {
                // Carries the question id so that the home progress can be updated for the
                // question now shown.
                EventBus.getDefault().post(ReferTkHomeProgress(mQuestion.id))
            }

            //传递给素材材料
            mQuestionFragment?.setUserVisibleHint(isVisibleToUser)
        } catch (e: Exception) {

        }
    }

    override fun initViewObservable() {
    }

    override fun initData() {

    }

    override fun onBindViewModel(): Class<ArkTkMakeQuestionModel> {
        return ArkTkMakeQuestionModel::class.java
    }
}
