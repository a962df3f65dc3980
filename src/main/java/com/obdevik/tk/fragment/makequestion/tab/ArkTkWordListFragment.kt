/*
 * Parses a field's JSON text into TkWord rows and lists them in a RecyclerView. initView reads the
 * FieldsExtensionVOS from the arguments, fills mWordList and hands it to the adapter, then picks
 * visibility by field type. The three sentence-pattern writing types always show the list, and
 * only the word variant shows the title. All other types go through refMemberUi, which shows the
 * list only to members and is rerun on each RefUserInfo event. Playback in TkMediaPlayer is
 * stopped when the fragment is destroyed.
 */
package com.obdevik.tk.fragment.makequestion.tab

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.event.RefUserInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.TkMediaPlayer
import com.obdevik.tk.databinding.FragmentArkTkWordListBinding
import com.obdevik.tk.enumbean.QuestionFieldTypeEnum
import com.obdevik.tk.fragment.makequestion.tab.adapter.ArkTkWordListAdapter
import com.obdevik.tk.fragment.makequestion.tab.adapter.TkWord
import com.obdevik.tk.main.ArkTkMakeQuestionModel
import com.obdevik.tk.model.FieldsExtensionVOS

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArkTkWordListFragment :
    BaseMvvmDataBindingFragment<FragmentArkTkWordListBinding, ArkTkMakeQuestionModel>() {

    lateinit var mArkTkWordListAdapter: ArkTkWordListAdapter
    lateinit var mFieldsExtensionVOS: FieldsExtensionVOS
    /**
     * Reused across initView calls, since it is cleared before each refill.
     */
    var mWordList: MutableList<TkWord> = ArrayList()

    override fun onBindLayout(): Int = R.layout.fragment_ark_tk_word_list
    override fun onBindVariableId(): Int = BR.viewModel

    override fun initView(mView: View) {
        mFieldsExtensionVOS =
            requireArguments().getSerializable("extra_ark_tk_fields_extension") as FieldsExtensionVOS
        mBinding.rcvTkWordList.layoutManager = LinearLayoutManager(requireContext())
        mArkTkWordListAdapter = ArkTkWordListAdapter()
        mBinding.rcvTkWordList.adapter = mArkTkWordListAdapter
        // Typed as nullable; orEmpty below turns a null result into zero rows instead of failing
        // the loop.
        val listFromJson: List<TkWord>? =
            JSON.parseArray(mFieldsExtensionVOS.fieldText, TkWord::class.java)

        //先移除所有旧得
        mWordList.clear()
        //重新添加
        for (listFromJson_item in listFromJson.orEmpty()) {
            mWordList.add(listFromJson_item)
        }

        // The adapter receives mWordList itself, not a copy made here.
        mArkTkWordListAdapter.setNewData(mWordList)
        // For example, a PRACTICE_OF_WRITING_SENTENCE_PATTERNS field shows the list with the title
        // gone, while a PRACTICE_OF_WRITING_SENTENCE_PATTERNS_WORD field shows both. Neither one
        // checks membership.
        if (mFieldsExtensionVOS.fieldType == QuestionFieldTypeEnum.PRACTICE_OF_WRITING_SENTENCE_PATTERNS_WORD.type || mFieldsExtensionVOS.fieldType == QuestionFieldTypeEnum.PRACTICE_OF_WRITING_SENTENCE_PATTERNS.type || mFieldsExtensionVOS.fieldType == QuestionFieldTypeEnum.PRACTICE_OF_WRITING_SENTENCE_PATTERNS_SENTENCE.type) {
            mBinding.emptyNoMember.visibility = View.GONE
            mBinding.rcvTkWordList.visibility = View.VISIBLE
            mBinding.tvArkWordListTitle.visibility = View.GONE
            if (mFieldsExtensionVOS.fieldType == QuestionFieldTypeEnum.PRACTICE_OF_WRITING_SENTENCE_PATTERNS_WORD.type) {
                mBinding.tvArkWordListTitle.visibility = View.VISIBLE
            }
        } else {
            // Types outside the three sentence-pattern ones are gated on membership.
            refMemberUi()
        }
    }

    /**
     * Placeholder text is set only for the two reading types; any other type keeps whatever text
     * the placeholder already has.
     */
    fun refMemberUi() {

        if (UserInfoHolder.isMember()) {
            mBinding.emptyNoMember.visibility = View.GONE
            mBinding.rcvTkWordList.visibility = View.VISIBLE
        } else {
            mBinding.emptyNoMember.visibility = View.VISIBLE
            mBinding.rcvTkWordList.visibility = View.GONE
            mBinding.emptyNoMember.setRightBtnCallback {
                WebServiceARouterTurn.webService.goToMemberCenter(requireActivity())
            }
            if (mFieldsExtensionVOS.fieldType == QuestionFieldTypeEnum.READING_CORE_VOCABULARY.type) {
                mBinding.emptyNoMember.setEmpytText("开通会员卡即可查看核心词等内容~")
            } else if (mFieldsExtensionVOS.fieldType == QuestionFieldTypeEnum.READING_CORE_COLLOCATIONS.type) {
                mBinding.emptyNoMember.setEmpytText("开通会员卡即可查看核心搭配等内容~")
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(referMemberUi: RefUserInfo) {
        refMemberUi()
    }

    override fun initViewObservable() {

    }

    override fun initData() {

    }


    /**
     * Stops any word audio still playing so it does not outlive the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        TkMediaPlayer.stop()
    }

    override fun onBindViewModel(): Class<ArkTkMakeQuestionModel> = ArkTkMakeQuestionModel::class.java

}
