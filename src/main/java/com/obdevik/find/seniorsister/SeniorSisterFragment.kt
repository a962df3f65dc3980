/*
 * Shows a list of seniors on a Compose page. initView reads the title argument and asks the view
 * model to load the list. pageContent observes that list and turns card clicks into web pages,
 * sending logged-out users to login first. initView must run before the title is shown, because
 * mTitle starts empty.
 */
package com.obdevik.find.seniorsister

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import com.obdevik.common.basemvvm.view.BaseComposeFragment
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.network.cookie.GlobalConfig

/**
 * 学长学姐
 */
class SeniorSisterFragment : BaseComposeFragment<SeniorSisterViewModel>() {
    private var mTitle: String = ""
    override fun initView(mView: View) {
        // requireArguments throws if the fragment has no arguments bundle; a missing key only
        // gives an empty title.
        mTitle = requireArguments().getString("extra_find_fragment_title", "")

        // The page shows an empty list until this request sets the LiveData.
        mViewModel.getSeniorList()

    }

    @Composable
    override fun pageContent() {
        // The empty initial value gives the first composition a non-null list before the request
        // finishes.
        val seniorList by mViewModel.seniorDateLiveData.observeAsState(initial = emptyList())
        // Detail clicks check login first, while consult clicks open a fixed chat page without any
        // login check.
        SeniorSisterScreen(
            title = mTitle,
            seniorList = seniorList,
            onSeniorClick = { senior ->
                if (UserInfoHolder.isUserLogin()) {
                    // The detail URL is the H5 base URL plus "personDetail?seniorId=" and the
                    // senior id, so id 42 ends in personDetail?seniorId=42.
                    WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                        requireActivity(),
                        "",
                        GlobalConfig.getInstance().getARK_H5_BASE_URL() + "personDetail?seniorId=${senior.id}"
                    )
                } else {
                    // A logged-out user is sent to login instead, with a flag that asks to return
                    // here on success.
                    LoginServiceARouter.getService().goToLoginActivity(requireContext(), "login_success_return_previous")
                }
            },
            onConsultClick = {
                WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                    requireActivity(),
                    "",
                    "https://chatn9.bjmantis.net/chat/t1/chat.html?mcid=YOUR_MCID&mpid=YOUR_MPID"
                )
            }
        )
    }

    override fun initData() {
    }

    override fun initViewObservable() {
    }

    override fun onBindViewModel(): Class<SeniorSisterViewModel> {
        return SeniorSisterViewModel::class.java
    }
}
