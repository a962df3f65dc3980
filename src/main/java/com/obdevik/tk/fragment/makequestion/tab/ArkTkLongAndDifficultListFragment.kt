/*
 * Shows a list of long-sentence entries taken from the fragment arguments, but only to members.
 * initView reads the list, hands it to a RecyclerView adapter, then calls refMemberUi. refMemberUi
 * switches between the list and an empty-state view with a purchase button, based on
 * UserInfoHolder.isMember(). When a RefUserInfo event arrives on the main thread, refMemberUi runs
 * again, so the visibility follows membership changes without rebuilding the list.
 */
package com.obdevik.tk.fragment.makequestion.tab

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.event.RefUserInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.databinding.FragmentArkTkLongAndDifficultBinding
import com.obdevik.tk.fragment.makequestion.tab.adapter.ArkTkLongAndDifficultListAdapter
import com.obdevik.tk.main.ArkTkMakeQuestionModel
import com.obdevik.tk.model.LongAndDifficultList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArkTkLongAndDifficultListFragment :BaseMvvmDataBindingFragment<FragmentArkTkLongAndDifficultBinding, ArkTkMakeQuestionModel>() {

    lateinit var mFieldsExtensionList : List<LongAndDifficultList>

    lateinit var mArkTkLongAndDifficultListAdapter :ArkTkLongAndDifficultListAdapter

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindLayout(): Int {
        return R.layout.fragment_ark_tk_long_and_difficult
    }

    override fun initView(mView: View) {
        // The arguments must hold a serializable list under this key; if the key is absent,
        // getSerializable yields null and the cast to a non-null List throws.
        mFieldsExtensionList = requireArguments().getSerializable("extra_ark_tk_fields_extension") as List<LongAndDifficultList>

        mBinding.rcvTkLongAndDifficult.layoutManager = LinearLayoutManager(requireContext())
        mArkTkLongAndDifficultListAdapter = ArkTkLongAndDifficultListAdapter()
        mBinding.rcvTkLongAndDifficult.adapter = mArkTkLongAndDifficultListAdapter

        // The data is loaded even for non-members; refMemberUi only hides the list, so a later
        // membership change can simply reveal it.
        mArkTkLongAndDifficultListAdapter.setNewData(mFieldsExtensionList);

        refMemberUi()
    }

    /**
     * Safe to call repeatedly, because each branch sets both views and so leaves a consistent
     * state whatever was shown before.
     */
    fun refMemberUi(){
        if (UserInfoHolder.isMember()){
            mBinding.emptyNoMember.visibility = View.GONE
            mBinding.rcvTkLongAndDifficult.visibility = View.VISIBLE
        }else{
            mBinding.emptyNoMember.visibility = View.VISIBLE
            mBinding.rcvTkLongAndDifficult.visibility = View.GONE
            mBinding.emptyNoMember.setRightBtnCallback {
                //会员购买
                WebServiceARouterTurn.getWebService().goToMemberCenter(requireActivity())
            }
            mBinding.emptyNoMember.setEmpytText("开通会员卡即可查看长难句等内容~")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(referMemberUi : RefUserInfo) {
        refMemberUi();
    }

    override fun initViewObservable() {
    }
    override fun initData() {

    }

    override fun onBindViewModel(): Class<ArkTkMakeQuestionModel> {
        return ArkTkMakeQuestionModel::class.java
    }
}
