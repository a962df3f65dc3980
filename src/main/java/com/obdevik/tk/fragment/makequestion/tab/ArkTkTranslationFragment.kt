/*
 * Shows a question field's text in a translation tab, hidden behind a members-only placeholder for
 * other users. initView reads a FieldsExtensionVOS from the fragment arguments, copies its
 * fieldText into the content view, then calls refMemberUi to pick which of the content view and
 * the placeholder is visible. Each RefUserInfo event reruns that choice on the main thread, so the
 * tab follows membership changes while it is shown.
 */
package com.obdevik.tk.fragment.makequestion.tab

import android.text.TextUtils
import android.view.View

import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.event.RefUserInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.databinding.FragmentArkTkTranslationBinding
import com.obdevik.tk.main.ArkTkMakeQuestionModel
import com.obdevik.tk.model.FieldsExtensionVOS

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArkTkTranslationFragment : BaseMvvmDataBindingFragment<FragmentArkTkTranslationBinding, ArkTkMakeQuestionModel>() {

    lateinit var mFieldsExtensionVOS: FieldsExtensionVOS

    override fun onBindLayout(): Int = R.layout.fragment_ark_tk_translation
    override fun onBindVariableId(): Int = BR.viewModel

    override fun initView(mView: View) {
        // 封装数据
        mFieldsExtensionVOS =
            requireArguments().getSerializable("extra_ark_tk_fields_extension") as FieldsExtensionVOS

        // A null or empty fieldText leaves the content view's text as the layout set it.
        if (mFieldsExtensionVOS.fieldText != null && !TextUtils.isEmpty(mFieldsExtensionVOS.fieldText)) {
            mBinding.tvArkTkTranslationContent.displayText = mFieldsExtensionVOS.fieldText
        }
        refMemberUi()
    }

    /**
     * Exactly one of the placeholder and the content view is visible after each call; non-members
     * also get a button that opens the member center.
     */
    fun refMemberUi() {
        if (UserInfoHolder.isMember()) {
            mBinding.emptyNoMember.visibility = View.GONE
            mBinding.tvArkTkTranslationContent.visibility = View.VISIBLE
        } else {
            mBinding.emptyNoMember.visibility = View.VISIBLE
            mBinding.tvArkTkTranslationContent.visibility = View.GONE
            mBinding.emptyNoMember.setRightBtnCallback {
                WebServiceARouterTurn.webService.goToMemberCenter(requireActivity())
            }
            mBinding.emptyNoMember.setEmpytText("开通会员卡即可查看译文等内容~")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(referMemberUi: RefUserInfo) {
        refMemberUi()
    }

    override fun initData() {}
    override fun initViewObservable() {}
    override fun onBindViewModel(): Class<ArkTkMakeQuestionModel> = ArkTkMakeQuestionModel::class.java

}
