/*
 * Runs the login screen. On create it stores the caller's return type, signs out any current user,
 * registers the one-click verification callbacks and then starts that flow. The Compose navigation
 * graph and the verification page both send the WeChat, QQ and Weibo buttons to the same install
 * check and platform-info request, whose answer goes to the shared auth listener. The view model
 * answers through live data: either the bind-phone page opens, or a "success" result is set and
 * the activity finishes. Each exit sets "loginResult" to "success" or "cancel" under RESULT_OK.
 */
package com.obdevik.login.compose.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.loginBody
import com.obdevik.jverification.controller.IJverificationLoginListener
import com.obdevik.jverification.controller.IJverificationOnClickListener
import com.obdevik.jverification.controller.JverificationController
import com.obdevik.login.LoginApplication
import com.obdevik.login.compose.ILoginOnClick
import com.obdevik.login.compose.LoginUmAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class ComposeLoginActivity : BaseComposeActivity<ComposeLoginViewModel>() {

    /**
     * Null until pageContent first composes, so navigation from observers and back handling does
     * nothing before then.
     */
    private var navController: NavHostController? = null

    /**
     * Built on first use; one instance serves all three platforms and gets the loading show and
     * hide callbacks.
     */
    val listener by lazy {
        LoginUmAuthListener(mViewModel, ::showLoadingView, ::hideLoadingView)
    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to "login_success" when the caller passes no extra; it is a global field, so
        // each new launch overwrites it.
        LoginApplication.LOGIN_RETURN_TYPE = intent.getStringExtra("login_success_type")?: "login_success"
        setStatusBar(com.obdevik.login.R.color.white, true)
        // Clears any existing session so every login starts signed out.
        if (UserInfoHolder.isUserLogin()) {
            UserInfoHolder.logout()
        }
        mViewModel.thirdLoginType.value = 0

        // Registers both verification listeners before setLogin starts the flow, so no callback is
        // missed.
        initOnClickLogin()
    }

    override fun initViewObservable() {
        observe(mViewModel.onUserInfoSuccessLiveData, ::onUserInfoSuccess)
        observe(mViewModel.onBindPhoneWithThirdLoginLiveData, ::onBindPhoneWithThirdLogin)

    }

    fun onBindPhoneWithThirdLogin(isBindPhone: Boolean) {
        if (isBindPhone) {
            // Does nothing if the navigation graph has not been composed yet.
            navController?.navigate(LoginRouteConfig.BIND_PHONE_NUM_PAGE)
        }
    }

    fun onUserInfoSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            // The result must be set before finish so the caller receives "success".
            loginSuccess()
            finish()
        }
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    override fun pageContent() {
        // rememberNavController returns the same controller across recompositions; the field is
        // reassigned on each composition.
        navController = rememberNavController()
        val wsc = calculateWindowSizeClass(this)
        LoginNavigation(
            navController!!, mViewModel, wsc, object : ILoginOnClick {
                override fun qqOnClick() {
                    onQQClick()
                }

                override fun wechatOnClick() {
                    onWeChatClick()
                }

                override fun weiboOnClick() {
                    onWeiboClick()
                }

                override fun closePage() {
                    cancelLogin()
                    finish()
                }
            })
    }


    fun cancelLogin() {
        val intent = Intent()
        intent.putExtra("loginResult", "cancel")
        // Both outcomes use RESULT_OK, so callers must read the "loginResult" extra to tell cancel
        // from success.
        setResult(Activity.RESULT_OK, intent)
    }

    fun loginSuccess() {
        val intent = Intent()
        intent.putExtra("loginResult", "success")
        setResult(Activity.RESULT_OK, intent)
    }

    override fun onBackPressed() {
        // Records a cancel only when no earlier page is on the back stack, which also holds while
        // the controller is null.
        if (navController?.previousBackStackEntry == null)
            cancelLogin() //页面返回键取消登录
        super.onBackPressed()
    }


    fun initOnClickLogin() {
        /**
         *
         * 设置页面点击监听回调
         */
        JverificationController.setIJverificationOnClickListener(object :
            IJverificationOnClickListener {
            override fun OnOneClickLoginListener() {
                // The loading view is hidden again in loginFailed or loginSuccess below.
                showLoadingView()
            }

            override fun onWechatClickListener() {
                onWeChatClick()
                // The verification page is dismissed after the third-party request starts, as in
                // the QQ and Weibo handlers.
                JverificationController.dismissLoginAuthActivity2()
            }

            override fun onQQClickListener() {
                onQQClick()
                JverificationController.dismissLoginAuthActivity2()
            }

            override fun onSinaClickListener() {
                onWeiboClick()
                JverificationController.dismissLoginAuthActivity2()
            }

            override fun onCloseClickListener(close: Boolean) {
                // Only a true flag cancels and closes the activity; false is ignored.
                if (close) {
                    cancelLogin()
                    finish()
                }
            }

            override fun onAccountClickListener() {

            }

        })

        /**
         *
         * 设置号码校验回调
         */
        JverificationController.setIJverificationLoginListener(object :
            IJverificationLoginListener {
            override fun loginStart() {

            }

            override fun loginFailed(code: Int, fail: String) {
                hideLoadingView()
                // An empty failure message hides the loading view without showing a toast.
                if (!TextUtils.isEmpty(fail)) {
                    showToast(fail)
                }
            }

            override fun loginSuccess(result: String) {
                hideLoadingView()
                // The verification token goes under "loginToken" in a body built for type 4, and
                // the same type is passed to login; success then arrives through
                // onUserInfoSuccessLiveData.
                val body = loginBody(4) { put("loginToken", result) }
                mViewModel.login(4, body)

            }

        })

        // Called last, after both listeners are set.
        JverificationController.setLogin()
    }

    fun onWeChatClick() {
        // Checks that the app is installed before asking for platform info; otherwise it only
        // shows a toast.
        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, listener)
        } else {
            showToast("没有安装微信～")
        }
    }

    fun onQQClick() {
        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, listener)
        } else {
            showToast("没有安装QQ～")
        }
    }

    fun onWeiboClick() {
        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, listener)
        } else {
            showToast("没有安装微博～")
        }
    }

    /**
     * 将回调结果转交第三方SDK处理
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share SDK must receive the activity result to finish the authorization and call the
        // listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onBindViewModel(): Class<ComposeLoginViewModel> {
        return ComposeLoginViewModel::class.java
    }
}
