/*
 * Shows a centered customer-service dialog with a close icon and pre-sales and after-sales
 * entries. Construction starts an app-config request through appInit, and a successful response
 * fills preUrl and afterUrl. Tapping an entry opens its URL in the common webview under a fixed
 * title and dismisses the dialog. If that URL is still empty, the request is sent again and the
 * dialog stays open, so the user taps again once the response has arrived.
 */
package com.obdevik.ark.ui.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.obdevik.ark.R
import com.obdevik.common.bean.AppConfigRoot
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver

import io.reactivex.disposables.CompositeDisposable

class CustomerServiceDialog(context: Context) : Dialog(context, R.style.BottomEnterDialogStyle),
    View.OnClickListener {

    /**
     * Stays empty until the success callback in getUrl fills it, and onClick reads an empty value
     * as not loaded yet.
     */
    var preUrl = ""
    var afterUrl = ""

    init {
        setContentView(R.layout.dialog_customer_service)
        // The window is read with !!, so a dialog without a window throws during construction.
        val params = window!!.attributes
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = params

        val ivClose = findViewById<ImageView>(R.id.iv_customer_service_close)
        ivClose.setOnClickListener(this)

        val tvPre = findViewById<TextView>(R.id.tv_customer_service_pre)
        tvPre.setOnClickListener(this)

        val tvAfter = findViewById<TextView>(R.id.tv_customer_service_after)
        tvAfter.setOnClickListener(this)
        // The request starts at construction, so the URLs can already be loaded before the first
        // tap.
        getUrl()
    }

    fun getUrl(){
        // The scheduler transformer from RxUtils is applied before subscribing, and the result
        // reaches onSuccess or onFailure below.
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).appInit
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<AppConfigRoot>(CompositeDisposable()) {
                override fun onSuccess(appConfigRoot: AppConfigRoot?) {
                   // If customerPageType is null, both URLs keep their current values, which are
                   // empty on the first call.
                   if (appConfigRoot?.customerPageType != null){
                        preUrl = appConfigRoot.customerPageType.PRE_SALES_APP
                        afterUrl = appConfigRoot.customerPageType.AFTER_SALES_APP
                   }
                }

                // A failure leaves both URLs unchanged, so the next tap on an entry sends the
                // request again.
                override fun onFailure(code: Int, msg: String) {

                }
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_customer_service_close -> {
                dismiss()
            }
            R.id.tv_customer_service_pre -> {
                // Retry loading the URLs if they are not available yet
                if (!TextUtils.isEmpty(preUrl)){
                    ArouterTurn.goToCommonWebviewActivity(context,"在线客服",preUrl)
                    dismiss()
                }else{
                    getUrl()
                }
            }
            // Works the same way as the pre-sales branch, using afterUrl.
            R.id.tv_customer_service_after -> {
                if (!TextUtils.isEmpty(afterUrl)){
                    ArouterTurn.goToCommonWebviewActivity(context,"在线客服",afterUrl)
                    dismiss()
                }else{
                    getUrl()
                }
            }



        }
    }


}
