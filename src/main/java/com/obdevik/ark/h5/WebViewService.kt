/*
 * Implements IWevViewService for the H5 module, mostly by forwarding each call to WebARouterTurn.
 * Order list and member center pages are built here as URLs under GlobalConfig's ARK_H5_BASE_URL.
 * The add-community dialog is created and shown directly.
 */
package com.obdevik.ark.h5

import android.content.Context

import androidx.fragment.app.Fragment

import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.ark.h5.dialog.AddCommunityDialog
import com.obdevik.ark.h5.router.WebARouterTurn
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.enumbean.UserMemberLevelEnum
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.iservice.IWevViewService
import com.obdevik.network.cookie.GlobalConfig

class WebViewService : IWevViewService {

    /**
     * The path appended to ARK_H5_BASE_URL to reach the order list page.
     */
    val PERSONAL_CENTER_MYINDENT = "personalCenter/myIndent"

    override fun init(context: Context) {

    }

    override fun goToWebViewFragment(context: Context, url: String): Fragment {
        return WebARouterTurn.goToWebViewFragment(context, url)
    }

    override fun showAddCommunityDialog(communityInfo: CommunityInfo?, context: Context) {
        // Both branches pass communityInfo through, null included; the dialog is built on the
        // current activity, not on the context argument.
        val dialog = communityInfo
            ?.let { AddCommunityDialog(it, BaseApplication.currentActivity()) }
            ?: AddCommunityDialog(null, BaseApplication.currentActivity())
        // The dialog is reported to the GrowingIO window injector before show is called.
        WindowShowInjector.dialogShow(dialog)
        dialog.show()
    }

    /**
     * 跳转到订单中心页面
     */
    override fun goToOrderListActivity(context: Context) {
        WebARouterTurn.goToOrderListActivity(
            context, "我的订单", "${GlobalConfig.getInstance().ARK_H5_BASE_URL}$PERSONAL_CENTER_MYINDENT"
        )
    }

    /**
     * 跳转到下单页面
     */
    override fun goToPayOrderActivity(context: Context, product: String) {
        WebARouterTurn.goToPayOrderActivity(context, product)
    }

    override fun goToCourseDetailActivity(context: Context, courseId: String, roomId: String, params: String) {
        WebARouterTurn.goToCourseDetailActivity(context, courseId, roomId, params)
    }

    /**
     * This overload takes a ProductDetail in place of a params string, with roomId last.
     */
    override fun goToCourseDetailActivity(context: Context, courseId: String, productDetail: ProductDetail, roomId: String) {
        WebARouterTurn.goToCourseDetailActivity(context, courseId, productDetail, roomId)
    }

    override fun goToCombinationCourseDetailActivity(context: Context, combinationId: String, roomId: String) {
        WebARouterTurn.goToCombinationCourseDetailActivity(context, combinationId, roomId)
    }

    /**
     * 跳转到普通的H5页面
     */
    override fun goToCommonWebviewActivity(context: Context, title: String, url: String, isSetTitle: Boolean) {
        WebARouterTurn.goToCommonWebviewActivity(context, title, url, isSetTitle)
    }

    override fun goToMemberCenter(context: Context, memberLevel: Int) {
        // High and star-card members get activeTab set to their level, so a level equal to
        // HIGH_MEMBER.type opens that tab; every other level opens the page with no activeTab.
        // Both URLs carry hiddenNavigationBar=1, the flag CommonWebViewActivity checks to hide its
        // title bar, and both pass an empty title.
        if (memberLevel == UserMemberLevelEnum.HIGH_MEMBER.type
            || memberLevel == UserMemberLevelEnum.STAR_CARD_MEMBER.type
        ) {
            WebARouterTurn.goToCommonWebviewActivity(
                context, "", "${GlobalConfig.getInstance().ARK_H5_BASE_URL}personalCenter/member?hiddenNavigationBar=1&activeTab=${memberLevel}"
            )
        } else
            WebARouterTurn.goToCommonWebviewActivity(
                context, "", "${GlobalConfig.getInstance().ARK_H5_BASE_URL}personalCenter/member?hiddenNavigationBar=1"
            )
    }
}
