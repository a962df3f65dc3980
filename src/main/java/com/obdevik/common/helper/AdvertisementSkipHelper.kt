/*
 * Sends a tapped advertisement to where it should go, based on its skip type: an in-app or outside
 * web page, a native course screen, a WeChat mini program, a coupon claim, a community card, or
 * one in-app page. advertisementSkip does the dispatch. The coupon and community branches hand off
 * to postCoupon and getCommunityInfo, which run network calls through CoroutineLaunchers and then
 * show UI on BaseApplication.currentActivity(). getSkipTypeStr maps the same codes to labels.
 * OpenType picks how a URL ad is opened. The object holds no state between calls.
 */
package com.obdevik.common.helper

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.bean.enumbean.AdvertSkipTypeEnum
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.config.CommonApiManager
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.constants.AppConstants
import com.obdevik.common.iservice.FindServiceARouter
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.ui.ArkCouponSuccessDialog
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.jsonBody
import com.obdevik.network.cookie.GlobalConfig
import com.ixnotix.commonui.dialog.LoadDialogBuild

/**
 * 公共跳转工具 kt
 */
object AdvertisementSkipHelper {


    /**
     * Compares the code against each AdvertSkipTypeEnum value in turn. SKIP_TYPE_APP has no branch
     * here, so it yields "其他" just like an unknown code.
     */
    fun getSkipTypeStr(mSkipType: Int): String {
        val mSkipTypeStr: String = when {
            mSkipType == AdvertSkipTypeEnum.SKIP_TYPE_URL.type -> {
                "链接"
            }
            mSkipType == AdvertSkipTypeEnum.SKIP_TYPE_PRODUCT_DETAIL.type -> {
                "产品"
            }
            mSkipType == AdvertSkipTypeEnum.SKIP_TYPE_PRODUCT_LIST.type -> {
                "产品列表"
            }
            mSkipType == AdvertSkipTypeEnum.SKIP_TYPE_PRODUCT_CATEGORY_LIST.type -> {
                "产品列表分类"
            }
            mSkipType == AdvertSkipTypeEnum.SKIP_TYPE_PACKAGE.type -> {
                "套餐"
            }
            mSkipType == AdvertSkipTypeEnum.SKIP_TYPE_APPLETS.type -> {
                "小程序"
            }
            mSkipType == AdvertSkipTypeEnum.SKIP_TYPE_COUPON.type -> {
                "优惠券"
            }
            mSkipType == AdvertSkipTypeEnum.SKIP_TYPE_COMMUNITY.type -> {
                "社群"
            }
            else -> {
                "其他"
            }
        }
        return mSkipTypeStr
    }

    /**
     * 链接的打开方式
     * 1.应用内置浏览器 2.系统浏览器 3.淘宝商品 4.淘宝专题 5.app内部页面
     */
    enum class OpenType(val type: Int) {
        INTERNAL_BROWSER(1),
        EXTERNAL_BROWSER(2),
        TAOBAO_PRODUCT(3),
        TAOBAO_TOPIC(4),
        APP_LINK(5);

        companion object {
            /**
             * Searches all five constants by their code, so any value outside 1..5, for example 0
             * or 6, returns null.
             */
            fun fromType(type: Int): OpenType? {
                return OpenType.values().find { it.type == type }
            }
        }
    }

    /**
     * Chooses one destination per skip type. A URL ad with an empty or null skipUrl does nothing,
     * and a skip type with no matching branch shows an "update the app" toast.
     */
    fun advertisementSkip(context: Context, advertisement: AdvertisingContent) {
        val skipType = advertisement.skipType
        if (skipType == AdvertSkipTypeEnum.SKIP_TYPE_URL.type) {
            //链接
            if (!TextUtils.isEmpty(advertisement.skipUrl)) {
                val type = OpenType.fromType(advertisement.openType)
                when (type) {
                    // A missing or unrecognised openType gets the same handling as
                    // INTERNAL_BROWSER, so the link still opens in the app's own webview.
                    null, OpenType.INTERNAL_BROWSER -> {
                        WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(context, "", advertisement.skipUrl!!)
                    }
                    OpenType.EXTERNAL_BROWSER -> {
                        JumpExternalHelper.openBrowser(context, advertisement.skipUrl!!)
                    }
                    OpenType.TAOBAO_PRODUCT -> {
                        JumpExternalHelper.totaoBao(context, advertisement.skipUrl)
                    }
                    OpenType.TAOBAO_TOPIC -> {
                        JumpExternalHelper.toTaoBaoBrowser(context, advertisement.skipUrl!!)
                    }
                    OpenType.APP_LINK -> {
                        Uri.parse(advertisement.skipUrl!!).lastPathSegment?.let {
                            AppLinkHelper.checkAppLink(BaseApplication.currentActivity(), it, true)
                        }
                    }
                }
            }
        } else if (skipType == AdvertSkipTypeEnum.SKIP_TYPE_PRODUCT_DETAIL.type) {
            //商品详情
            WebServiceARouterTurn.getWebService().goToCourseDetailActivity(context, advertisement.productId);
        } else if (skipType == AdvertSkipTypeEnum.SKIP_TYPE_PRODUCT_LIST.type) {
            //商品列表
            val ciSkipUrl =
                GlobalConfig.getInstance().getARK_H5_BASE_URL() + "productList?type=1" + "&productId=" + advertisement.productId
            // Builds the product-list page URL with type=1, e.g. base URL +
            // "productList?type=1&productId=42". The productId is appended without encoding.
            WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(context, "", ciSkipUrl);
        } else if (skipType == AdvertSkipTypeEnum.SKIP_TYPE_PRODUCT_CATEGORY_LIST.type) {
            //商品列表分类
            var ciSkipUrl = (GlobalConfig.getInstance().getARK_H5_BASE_URL()
                    + "productList?type=2&productCategoryId=" + advertisement.productCategoryId
                    + "&productAttributeJson=" + Uri.encode(advertisement.productAttributeJson))
            // type=2 selects the category list. The attribute JSON is Uri.encode'd because braces,
            // quotes and commas would otherwise break the query string. The category id is
            // appended as is.
            WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(context, "", ciSkipUrl);
        } else if (skipType == AdvertSkipTypeEnum.SKIP_TYPE_PACKAGE.type) {
            //套餐
            WebServiceARouterTurn.getWebService().goToCombinationCourseDetailActivity(context, advertisement.productId)
        } else if (skipType == AdvertSkipTypeEnum.SKIP_TYPE_APPLETS.type) {
            //小程序
            JumpExternalHelper.goWechatProject(
                advertisement.miniProgramId,
                advertisement.miniProgramPath
            );
        } else if (skipType == AdvertSkipTypeEnum.SKIP_TYPE_COUPON.type) {
            // productId holds comma-separated coupon ids here, e.g. "11,12" becomes [11, 12]. A
            // blank or non-numeric piece makes toLong throw NumberFormatException.
            val couponIds = advertisement.productId.split(",").map { it.toLong() }.toTypedArray()
            postCoupon(couponIds)
        } else if (skipType == AdvertSkipTypeEnum.SKIP_TYPE_COMMUNITY.type) {
            // communityId must be set for this skip type; the !! throws if it is null.
            getCommunityInfo(advertisement.communityId!!)
        } else if (skipType == AdvertSkipTypeEnum.SKIP_TYPE_APP.type) {
            //进入app某一页面
            if (advertisement.skipPage == "ONLINE_STUDY_ROOM") {
                // ONLINE_STUDY_ROOM is the only in-app page handled; every other skipPage falls
                // through to the toast.
                FindServiceARouter.getService().goToStudyRoomListActivity(context)
            } else {
                ArkToastUtils.showToast("暂不支持，建议更新app版本～")
            }
        } else {
            ArkToastUtils.showToast("暂不支持，建议更新app版本～")
        }
    }


    /**
     * Claims all given coupons in one batch request. A logged-out user is sent to login instead,
     * and the claim is not retried here.
     */
    fun postCoupon(couponIds: Array<Long>) {
        if (!UserInfoHolder.isUserLogin()) {
            LoginServiceARouter.getService().goToLoginActivity(BaseApplication.currentActivity(), "login_success_return_previous")
            return
        }
        // The loading dialog is shown before the request, and both the success block and the error
        // block dismiss it, so every outcome clears it.
        LoadDialogBuild.init(BaseApplication.currentActivity(), "领取中...")
        LoadDialogBuild.showProgressDialog()
        CoroutineLaunchers.launchUIWithResult(
            responseBlock = {
                val bodyJson = jsonBody {
                    // The request body carries the whole id array plus fixed values for
                    // fitEndPoint, isLink and the terminal mark.
                    this["couponIds"] = couponIds
                    this["fitEndPoint"] = 2
                    this["isLink"] = 0
                    this["terminalMark"] = AppConstants.TERMINAL_MARK
                }
                CommonApiManager.getApi().postBatchCoupon(bodyJson)
            },
            successBlock = {
                if (null != it && it.code == 0) {
                    // The success dialog gets only the first coupon id as text, e.g. [11, 12]
                    // gives "11".
                    val deleteDialog = ArkCouponSuccessDialog(BaseApplication.currentActivity(), couponIds[0].toString())
                    // Reports the dialog to GrowingIO autotrack before it is shown.
                    WindowShowInjector.dialogShow(deleteDialog)
                    deleteDialog.show();
                } else {
                    // A null response or a non-zero code shows the server message, or an empty
                    // toast if the response is null.
                    ArkToastUtils.showToast(it?.msg ?: "")
                }
                LoadDialogBuild.exitProgressDialog(BaseApplication.currentActivity())
            },
            errorBlock = { errorCode, errorMessage ->
                errorMessage?.let { ArkToastUtils.showToast(it) }
                LoadDialogBuild.exitProgressDialog(BaseApplication.currentActivity())
            },
        )
    }

    /**
     * Loads a community by id and shows its card. No loading dialog is shown, and network errors
     * are silently dropped by the empty errorBlock.
     */
    fun getCommunityInfo(id: Int) {
        CoroutineLaunchers.launchUIWithResult(
            responseBlock = {
                CommonApiManager.getApi().getCommunityInfoToId(id)
            },
            successBlock = {
                if (null != it) {
                    // Copies the id into communityId before passing the data to AddGroupHelper. A
                    // response whose data is null shows nothing.
                    it?.data?.let { data ->
                        data.communityId = data.id
                        AddGroupHelper.showCommunityInfo(BaseApplication.currentActivity(), data!!)
                    }
                }
            },
            errorBlock = { _, _ -> }
        )
    }
}
