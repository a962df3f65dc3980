/*
 * Opens a custom external link in the shared web view screen each time the fragment resumes, at
 * most once per tab selection. doRedirect sets hasRedirected before it navigates. The host must
 * call onTabUnselected so that a later resume can redirect again.
 */
package com.quarivik.home.main.other

import android.text.TextUtils
import android.view.View
import com.quarivik.home.R
import com.obdevik.common.basemvvm.view.BaseFragment
import com.obdevik.common.iservice.WebServiceARouterTurn

/**
 * Description：自定义外链
 */
class HomeUrlFragment : BaseFragment() {

    //自定义外链
    private var redirectUrl = ""
    /**
     * Set only when a navigation actually starts, so an empty url or a detached fragment leaves it
     * false and the next resume retries.
     */
    private var hasRedirected = false

    override fun onBindLayout(): Int = R.layout.fragment_home_url

    override fun initView(mView: View) {
        redirectUrl = requireArguments().getString("extra_home_url", "")
    }

    override fun initData() {
        // 跳转在 onResume 中进行
    }

    override fun onResume() {
        super.onResume()
        doRedirect()
    }

    /**
     * 对应 tab 取消选中时重置跳转状态
     */
    fun onTabUnselected() {
        hasRedirected = false
    }

    private fun doRedirect() {
        if (hasRedirected) return
        if (!TextUtils.isEmpty(redirectUrl) && activity != null) {
            // Set before navigating, because returning from the web screen resumes this fragment
            // and would otherwise open the link again.
            hasRedirected = true
            WebServiceARouterTurn.getWebService()
                .goToCommonWebviewActivity(requireActivity(), "", redirectUrl)
        }
    }
}
