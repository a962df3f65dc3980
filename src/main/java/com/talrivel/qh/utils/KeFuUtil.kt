/*
 * Opens the customer-service entry points: either a choice dialog, or a web page whose address is
 * fetched fresh from the app-init config on each call. An instance comes from with(context), which
 * builds the loading view in init, and can chain setListener before any of the open methods. Both
 * page methods follow the same path: show the loading view, request the config, store both service
 * URLs, open one of them in the common web activity, and cancel the loading view on success or
 * failure. The listener is only notified by the dialog path.
 */
package com.talrivel.qh.utils

import android.content.Context
import com.obdevik.ark.ui.dialog.CustomerServiceDialog
import com.obdevik.common.bean.AppConfigRoot
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver
import com.ixnotix.commonui.LoadingView
import io.reactivex.disposables.CompositeDisposable

class KeFuUtil constructor(var mContext:Context){
      /**
       * Set together with afterUrl by either page method, so both always hold values from the last
       * response that had a customerPageType, whichever page was opened.
       */
      var preUrl:String? = null
     var afterUrl:String? = null
    var loadingView: LoadingView? = null
        var isShowLoading = true


    /**
     * Called only from the dialog's dismiss handler in gotoKeFuPage, always with an empty button
     * name; the web-page methods never call it.
     */
    var keFuButtonClickListener: KeFuButtonClickListener? = null

    companion object{
        @JvmStatic
        fun with(context:Context): KeFuUtil {
            return KeFuUtil(context)
        }
    }
    init {
        loadingView = LoadingView(mContext)

    }

    /**
     * Returns this so it can be chained straight after with(context).
     */
    fun setListener(listener: KeFuButtonClickListener) :KeFuUtil{
        keFuButtonClickListener = listener
        return this
    }



    interface KeFuButtonClickListener {
        fun kefuClickCallback(buttonName: String)
    }



    /** Shows the customer-service choices; the listener hears when the dialog closes. */
    fun gotoKeFuPage(){
     CustomerServiceDialog(mContext).apply { setOnDismissListener { keFuButtonClickListener?.kefuClickCallback("") } }.show()
    }
    /**
     * Opens the pre-sales page; the URL is requested anew on every call rather than reusing preUrl
     * from an earlier call.
     */
    fun gotoKeFuPrePage(){
        loadingView?.show()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .appInit
            .compose(RxUtils.applySchedulers())
            .subscribe(object :
                BaseArkObserver<AppConfigRoot?>(CompositeDisposable()) {
                override fun onSuccess(result: AppConfigRoot?) {
                    // If the response or its customerPageType is null, no page opens and the
                    // loading view is simply cancelled.
                    if (result?.customerPageType != null){
                        preUrl = result?.customerPageType?.PRE_SALES_APP
                        afterUrl = result?.customerPageType?.AFTER_SALES_APP
                        ArouterTurn.goToCommonWebviewActivity(mContext, "在线客服", preUrl!!)
                    }
                    loadingView?.cancel()
                }

                // A failed request only hides the loading view; nothing is opened and the listener
                // is not told.
                override fun onFailure(code: Int, msg: String) {
                   loadingView?.cancel()
                }

            })
    }
    /**
     * Same flow as gotoKeFuPrePage, differing only in opening afterUrl instead of preUrl.
     */
    fun gotoKeFuAfterPage(){
        loadingView?.show()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .appInit
            .compose(RxUtils.applySchedulers())
            .subscribe(object :
                BaseArkObserver<AppConfigRoot?>(CompositeDisposable()) {
                override fun onSuccess(result: AppConfigRoot?) {
                    if (result?.customerPageType != null){
                        preUrl = result?.customerPageType?.PRE_SALES_APP
                        afterUrl = result?.customerPageType?.AFTER_SALES_APP
                        ArouterTurn.goToCommonWebviewActivity(mContext, "在线客服", afterUrl!!)
                    }
                    loadingView?.cancel()
                }

                override fun onFailure(code: Int, msg: String) {
                    loadingView?.cancel()
                }

            })
    }


}
