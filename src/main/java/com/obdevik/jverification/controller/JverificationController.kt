/*
 * Runs the one-tap number login. setLogin checks the environment, installs a UI config built by
 * getFullScreenPortraitConfig and opens the verification page. It then sends the result to the
 * login listener and the page events to the click listener. The object keeps one process-wide slot
 * for each listener, so a later setter replaces the earlier one. The config reads the mutable
 * drawable names and mainColor when it is built, so any change to them must come before setLogin.
 * isClose starts true on each setLogin, is cleared by the other-number link or
 * dismissLoginAuthActivity2, and is passed along with each close event.
 */
package com.obdevik.jverification.controller

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PrivacyBean

import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.config.Configs
import com.obdevik.common.ui.LoginContinueDialog
import com.obdevik.jverification.R
import com.orhanobut.logger.Logger

import kotlin.jvm.JvmStatic

object JverificationController {
    /**
     * Receives page taps; while it is null, close and event-8 notifications are skipped and only
     * logged.
     */
    var mIJverificationOnClickListener: IJverificationOnClickListener? = null
    /**
     * Receives setLogin's outcome; every call on it is null-safe, so with no listener set the
     * result is dropped.
     */
    var mIJverificationLoginListener: IJverificationLoginListener? = null
    /**
     * Flag handed to onCloseClickListener: setLogin sets it to true, and the other-number link and
     * dismissLoginAuthActivity2 clear it before dismissing, so a close reported after either of
     * them carries false.
     */
    var isClose = true

    @JvmStatic
    fun setIJverificationOnClickListener(mIJverificationOnClickListener: IJverificationOnClickListener) {
        this.mIJverificationOnClickListener = mIJverificationOnClickListener
    }

    @JvmStatic
    fun setIJverificationLoginListener(mIJverificationLoginListener: IJverificationLoginListener) {
        this.mIJverificationLoginListener = mIJverificationLoginListener
    }


     /**
      * Drawable names, not resource ids, passed to the builder by name; these vars can be
      * reassigned before setLogin, because they are read only when the config is built.
      */
     var appIcon = "app_icon"

     var loginShap = "bg_jverification_login_shap"

     var umcsdkUncheckImage = "umcsdk_uncheck_image"

     var umcsdkCheckImage = "umcsdk_check_image"

     /**
      * Read when the object is first touched, which needs BaseApplication.application set already,
      * or the !! throws.
      */
     var mainColor = BaseApplication.application!!.resources.getColor(R.color.main_jverification)

    /**
     * Restores the four drawable names and mainColor to their starting values, undoing any
     * overrides before the next build.
     */
    @JvmStatic
    fun iniverification() {
         appIcon = "app_icon"

         loginShap = "bg_jverification_login_shap"

         umcsdkUncheckImage = "umcsdk_uncheck_image"

         umcsdkCheckImage = "umcsdk_check_image"

         mainColor = BaseApplication.application.resources.getColor(R.color.main_jverification)
    }
    /**
     * loginStart always fires first; if the environment check fails, loginFailed(2016, "") follows
     * and no page opens.
     */
    @JvmStatic
    fun setLogin() {
        isClose = true
        mIJverificationLoginListener?.loginStart()
        if (!JVerificationInterface.checkVerifyEnable(BaseApplication.application)) {
            Logger.e("JVerificationInterface 当前网络环境不支持认证")
            mIJverificationLoginListener?.loginFailed(2016, "")
            return
        }
        // The custom UI must be installed before loginAuth opens the page, and it is rebuilt on
        // each call so the current names and color apply.
        JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig())
        JVerificationInterface.loginAuth(
            BaseApplication.application,
            false,
            { code, token, operator, _ ->
                Logger.e("JVerificationInterface  onResult: code=$code,operator=$operator")
                // Only code 6000 counts as success; with a null or empty token neither listener
                // method is called, so the attempt ends with no outcome reported.
                if (code == 6000) {
                    Logger.e("JVerificationInterface  onResult: loginSuccess")
                    // isEmpty is also true for null, so token is non-null past this check and the
                    // !! holds.
                    if (!TextUtils.isEmpty(token)) {
                        Logger.e("JVerificationInterface  onResult: code=$code,operator=$operator")
                        mIJverificationLoginListener?.loginSuccess(token!!)
                    }
                } else {
                    // Every other code goes to loginFailed, with the text that
                    // JverificationErroMessage gives for that code.
                    Logger.e("JVerificationInterfaceonResult: loginError")
                    mIJverificationLoginListener?.loginFailed(code,
                        JverificationErroMessage.getMessage(code)
                    )
                }
            },
            object : AuthPageEventListener() {
                override fun onEvent(code: Int, content: String?) {
                    // Event 1 is forwarded as a close carrying the current isClose, event 8 as
                    // OnOneClickLoginListener; every event, forwarded or not, is logged.
                    if (code == 1 && mIJverificationOnClickListener != null) {
                        //关闭按钮的点击事件监听
                        mIJverificationOnClickListener!!.onCloseClickListener(isClose)
                    } else if (code == 8 && mIJverificationOnClickListener != null) {
                        mIJverificationOnClickListener!!.OnOneClickLoginListener()
                    }
                    Logger.e("JVerificationInterface  AuthPageEventListener:code= $code content=$content")
                }
            }
        )
    }

    /**
     * The vertical offsets stack the items: logo at 27 (154 tall, ending at 181), number at 210,
     * slogan at 248, and the 50-tall button at 315 (ending at 365), with the other-number link
     * below it at 390dp.
     */
    fun getFullScreenPortraitConfig(): JVerifyUIConfig {
        val builder = JVerifyUIConfig.Builder()
        builder.setCheckedImgPath(null)
        builder.setPrivacyState(false)
        builder.setNavTransparent(false)
        //返回按钮
        builder.setNavReturnImgPath("o_close")
        builder.setNavReturnBtnWidth(20)
        builder.setNavReturnBtnHeight(20)
        builder.setNavReturnBtnOffsetX(20)
        builder.setNavReturnBtnOffsetY(20)
        builder.setNavColor(BaseApplication.application.resources.getColor(R.color.white))
        //状态栏设置
        builder.setStatusBarColorWithNav(true)
        builder.setStatusBarDarkMode(true)

        //logo 头像设置
        builder.setLogoImgPath(appIcon)
        builder.setLogoOffsetY(27)
        builder.setLogoWidth(196)
        builder.setLogoHeight(154)

        builder.setNumberSize(28)
        builder.setNumberColor(BaseApplication.application.resources.getColor(R.color.main_jverification_phone))
        builder.setNumFieldOffsetY(210)


        //标语
        builder.setSloganTextSize(14)
        builder.setSloganTextColor(BaseApplication.application.resources.getColor(R.color.main_jverification_message))
        builder.setSloganOffsetY(248)

        // mainColor tints the privacy page bar here and colors the agreement names at
        // setAppPrivacyColor.
        builder.setPrivacyNavColor(mainColor)

        //登录按钮
        builder.setLogBtnImgPath(loginShap)
        builder.setLogBtnTextColor(Color.WHITE)
        builder.setLogBtnText("本机号码一键登录")
        builder.setLogBtnTextSize(14)
        builder.setLogBtnOffsetY(315)
        builder.setLogBtnWidth(334)
        builder.setLogBtnHeight(50)


        //协议
        builder.setPrivacyUnderlineText(false)
        // The first color is for the plain privacy text, the second for the agreement names.
        builder.setAppPrivacyColor(BaseApplication.application!!.resources.getColor(R.color.main_jverification_phone), mainColor)
        builder.setPrivacyOffsetY(65)
        // The two agreements appear in this order, between the prefix and suffix given by
        // setPrivacyText.
        val privacyBeanList: MutableList<PrivacyBean> = ArrayList()
        privacyBeanList.add(PrivacyBean("用户协议", Configs.USER_AGREEMENT, "、"))
        privacyBeanList.add(PrivacyBean("隐私政策", Configs.PRIVATE_PROTOCAL, "、"))
        builder.setPrivacyNameAndUrlBeanList(privacyBeanList)
        builder.setPrivacyText("登录即同意", "并使用本机号码登录")

        // This x offset is converted by dp2Pix first, so 20 becomes 60 at density 3.
        builder.setPrivacyOffsetX(dp2Pix(BaseApplication.application!!, 20f))
        builder.setPrivacyCheckboxSize(18)
        builder.setPrivacyState(false)
        builder.setPrivacyTextCenterGravity(true)
        builder.setUncheckedImgPath(umcsdkUncheckImage)
        builder.setCheckedImgPath(umcsdkCheckImage)
        // Centered toast handed to enableHintToast as the privacy hint; a new one is made for each
        // built config.
        val toast = Toast.makeText(
            BaseApplication.application,
            "请阅读并勾选隐私协议",
            Toast.LENGTH_SHORT
        )
        toast.setGravity(Gravity.CENTER, 0, 0)
        builder.enableHintToast(true, toast)
        builder.setPrivacyTextSize(12)
        // 设置弹窗背景资源
        builder.setAuthBGImgPath("bg_jverification_dialog_shap")
        // Takes over the login tap: the SDK's login goes on only when the LoginContinueDialog
        // callback calls loginSettedListener.login(); activity and privacyBeans are assumed
        // non-null.
        builder.setLoginActionListener { context, activity, privacyBeans, loginSettedListener ->
            val loginContinueDialog = LoginContinueDialog(activity!!) {
                loginSettedListener?.login()
            }
            // name and url are parallel lists, with index i of both taken from the same bean and
            // each name wrapped in 《》, e.g. 用户协议 becomes 《用户协议》.
            val name: MutableList<String> = ArrayList()
            val url: MutableList<String> = ArrayList()
            for (i in privacyBeans!!.indices) {
                name.add("《" + privacyBeans[i].name + "》")
                url.add(privacyBeans[i].url)
            }
            // The dialog is registered with the analytics window hook, then shown, and only then
            // given its agreement links.
            WindowShowInjector.dialogShow(loginContinueDialog)
            loginContinueDialog.show()
            loginContinueDialog.setLoginContinueSpan(name, url)
        }

        // The other-number link is added last, then everything is frozen into the returned config.
        addPhoneLogin(builder)
        return builder.build()
    }

    /**
     * 其他手机号码登录
     */
    fun addPhoneLogin(uiConfigBuilder: JVerifyUIConfig.Builder) {
        // The link sits 390dp from the top, centered horizontally, just below the button that ends
        // at 365.
        val rlLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        rlLayoutParams.setMargins(0, dp2Pix(BaseApplication.application!!, 390f), 0, 0)
        rlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        rlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        val mobileLoginBtn = TextView(BaseApplication.application)
        mobileLoginBtn.text = "其他手机号码登录"
        mobileLoginBtn.textSize = 12f
        mobileLoginBtn.setTextColor(
            BaseApplication.application!!.resources.getColor(R.color.main_jverification_message)
        )
        mobileLoginBtn.layoutParams = rlLayoutParams
        // The tap clears isClose, notifies onAccountClickListener and then dismisses the page
        // itself; because isClose is cleared first, a close reported afterwards carries false.
        uiConfigBuilder.addCustomView(
            mobileLoginBtn,
            false
        ) { _, _ ->
            isClose = false
            mIJverificationOnClickListener?.onAccountClickListener()
            JVerificationInterface.dismissLoginAuthActivity()
        }
    }


    /**
     * Row of WeChat, QQ and Weibo icons centered 128dp above the bottom; LTR is forced on both the
     * params and the container so this order holds under RTL locales.
     */
    fun addThirdLogin(uiConfigBuilder: JVerifyUIConfig.Builder) {
        val layoutWC = LinearLayout(
            BaseApplication.application
        )
        val rlLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        rlLayoutParams.setMargins(0, 0, 0, dp2Pix(BaseApplication.application!!, 128f))
        rlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        rlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        rlLayoutParams.layoutDirection = View.LAYOUT_DIRECTION_LTR
        layoutWC.layoutDirection = View.LAYOUT_DIRECTION_LTR
        layoutWC.layoutParams = rlLayoutParams
        //微信、QQ、微博登录
        val ivWeChatLoginBtn = ImageView(
            BaseApplication.application
        )
        val ivQQLoginBtn = ImageView(
            BaseApplication.application
        )
        val ivSinaLoginBtn = ImageView(
            BaseApplication.application
        )
        // Each icon reports the click to the analytics injector first, then forwards it to its
        // listener method, which is skipped if no listener is set.
        ivWeChatLoginBtn.setOnClickListener {
            ViewClickInjector.viewOnClick(null, it)
            mIJverificationOnClickListener?.onWechatClickListener()
        }
        ivQQLoginBtn.setOnClickListener {
            ViewClickInjector.viewOnClick(null, it)
            mIJverificationOnClickListener?.onQQClickListener()
        }
        ivSinaLoginBtn.setOnClickListener {
            ViewClickInjector.viewOnClick(null, it)
            mIJverificationOnClickListener?.onSinaClickListener()
        }
        ivWeChatLoginBtn.setImageResource(R.mipmap.o_wechat)
        ivQQLoginBtn.setImageResource(R.mipmap.o_qqx)
        ivSinaLoginBtn.setImageResource(R.mipmap.o_weibo)
        // One params object is shared by all three icons: 50x50dp with 20dp on each side, so the
        // row is 3 × 90 = 270dp wide.
        val smallParams = LinearLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        smallParams.setMargins(
            dp2Pix(BaseApplication.application!!, 20f),
            0,
            dp2Pix(BaseApplication.application!!, 20f),
            0
        )
        smallParams.width = dp2Pix(BaseApplication.application!!, 50f)
        smallParams.height = dp2Pix(BaseApplication.application!!, 50f)
        layoutWC.addView(ivWeChatLoginBtn, smallParams)
        layoutWC.addView(ivQQLoginBtn, smallParams)
        layoutWC.addView(ivSinaLoginBtn, smallParams)
        // The container's own click callback does nothing; taps are handled by the icons'
        // listeners.
        uiConfigBuilder.addCustomView(
            layoutWC,
            false
        ) { _, _ -> }
    }

    /**
     * Closes the page without touching isClose, so the value set by setLogin or an earlier clear
     * is kept.
     */
    @JvmStatic
    fun dismissLoginAuthActivity() {
        JVerificationInterface.dismissLoginAuthActivity()
    }

    /**
     * Clears isClose before dismissing, so a close reported afterwards carries false.
     */
    @JvmStatic
    fun dismissLoginAuthActivity2() {
        isClose = false
        JVerificationInterface.dismissLoginAuthActivity()
    }
    /**
     * Runs the SDK's preLogin with 3000 as its timeout argument; the result is only logged and no
     * listener is told.
     */
    @JvmStatic
    fun preLogin() {
        JVerificationInterface.preLogin(BaseApplication.application, 3000) { _, content, _ ->
            Logger.e("JVerificationInterface preLogin onResult: $content")
        }
    }
    /**
     * Overlays the agreement layout: its no button dismisses the whole page, and its yes button
     * hides only the overlay so the page beneath can be used.
     */
    fun addAgreement(uiConfigBuilder: JVerifyUIConfig.Builder) {
        val application = BaseApplication.application
        val inflate = LayoutInflater.from(application)
            .inflate(R.layout.dialog_login_agreement, null, false)
        inflate.findViewById<View>(R.id.dialog_login_no)
            .setOnClickListener {
                ViewClickInjector.viewOnClick(null, it)
                JVerificationInterface.dismissLoginAuthActivity()
            }
        inflate.findViewById<View>(R.id.dialog_login_yes)
            .setOnClickListener {
                ViewClickInjector.viewOnClick(null, it)
                inflate.visibility = View.GONE
            }
        uiConfigBuilder.addCustomView(
            inflate,
            false
        ) { _, _ ->
        }
    }

    /**
     * Adds 0.5 before toInt truncates, which rounds to the nearest pixel: 20dp at density 2.625
     * gives 52.5 + 0.5 = 53.
     */
    fun dp2Pix(context: Context, dp: Float): Int {
        var result = dp
        // If reading the density throws, the dp value itself is returned truncated, e.g. 20.5
        // gives 20.
        try {
            val scale = context.resources.displayMetrics.density
            result = dp * scale + 0.5f
        } catch (e: Exception) {
        }
        return result.toInt()
    }
}
