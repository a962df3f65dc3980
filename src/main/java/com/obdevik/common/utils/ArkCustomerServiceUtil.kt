/*
 * Opens the online customer-service web page after loading the app configuration. The loading view
 * is shown first, then the app-init request runs through CoroutineLaunchers, and on success the
 * pre-sales URL from the response is opened in the common web view. Each call builds a fresh
 * instance through with(context). The two URL fields are filled only by a successful response that
 * carries a customerPageType.
 */
package com.obdevik.common.utils

import android.content.Context
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.config.CommonApiManager
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.ixnotix.commonui.LoadingView

class ArkCustomerServiceUtil(context: Context){
    var mContext: Context? = context
    var preUrl:String?=null
    var afterUrl:String?=null
    var loadingView: LoadingView? = null

    init {
        loadingView = LoadingView(context)
    }
    /**
     * 客服页
     * */
    companion object {
        @JvmStatic
        fun with(context: Context): ArkCustomerServiceUtil {
            return ArkCustomerServiceUtil(context)
        }
    }

    fun gotoCustomerServicePrePage(){

        loadingView?.let {
            WindowShowInjector.dialogShow(it)
            it.show()
        }
        // The loading view is dismissed on both the error and the success path. Navigation happens
        // only when the response data and its customerPageType are both present.
        CoroutineLaunchers.launchUIWithResult(
            errorBlock = {_,_->
                loadingView?.cancel()
            },
            responseBlock = {
                CommonApiManager.api.getAppInit()
            },
            successBlock={
                loadingView?.cancel()
                it?.data?.let { appConfigRoot ->
                    if(it.data?.customerPageType!=null){
                        preUrl=appConfigRoot.customerPageType.PRE_SALES_APP
                        afterUrl=appConfigRoot.customerPageType.AFTER_SALES_APP
                        WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(mContext!!,"在线客服",preUrl!!,true)
                    }
                }
            })

    }
}
