/*
 * Runs the password login screen. It fills and wires the phone and password fields, keeps the
 * login button's look and clickability in step with the input lengths, and on submit checks the
 * phone, the password and the agreement checkbox before asking the model to log in with type 1.
 * The WeChat, QQ and Weibo icons go through the UMeng SDK instead: authListener stores the
 * returned id, avatar and nickname in the fields, then logs in with type 3. Results come back
 * through the ILoginView callbacks, and only onLoginSuccess and onFailure act on them. Leaving by
 * close, the code-login link or back posts the typed phone number as a PhoneNumEvent on EventBus.
 */
package com.obdevik.login.view.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.bean.event.PhoneNumEvent
import com.obdevik.common.config.Configs
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ParamsLoginHandler
import com.obdevik.common.utils.RegexUtil
import com.obdevik.common.utils.SpanClickListener
import com.obdevik.common.utils.getLoginAgreementSpan
import com.obdevik.login.R
import com.obdevik.login.model.impl.LoginModel
import com.obdevik.login.model.interf.ILoginModel
import com.obdevik.login.view.interf.ILoginView
import com.ixnotix.commonui.TextWatcherImpl
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import kotlinx.android.synthetic.main.activity_psw_login.*

import org.greenrobot.eventbus.EventBus

class PswLoginActivity : BaseMvpActivity<ILoginView, ILoginModel<ILoginView>>(),
    ILoginView {

    /**
     * Filled by authListener.onComplete from the platform's result and read when the third-party
     * login is sent. A media outside the when leaves these fields as they were.
     */
    private var uid: String? = ""
    private var openIdWx: String? = ""
    /**
     * Platform code sent as type: 1 for WeChat, 3 for QQ and 4 for Weibo, as set in onComplete.
     */
    private var thirdLoginType = 1
    private var thirdLoginAvatar: String? = ""
    private var thirdLoginNickName: String? = ""

    override fun createModel(): ILoginModel<ILoginView> {
        return LoginModel(this)
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_psw_login
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar(statusBarColorResId = com.obdevik.iqh_common_module.R.color.white, isTextDark = true)
    }

    override fun initView() {
        tv_login_title.text = "密码登录"
        tv_login_sub_title.text = "密码登录仅适用于已注册用户"
        et_login_input_first.hint = "请输入手机号码"
        // Pre-fills the phone from the starting intent. The watchers are added later, so this does
        // not call updateNextBtnUi; the call at the end of initView covers it.
        et_login_input_first.setText(intent.getStringExtra("phone_num"))
        et_login_input_first.setMaxLength(11)
        et_login_input_second.hint = "请输入密码"
        et_login_input_second.setMaxLength(18)
        // Same value the toggle in onClick sets when tag goes to false, so the field starts in the
        // state that matches the tag below.
        et_login_input_second.inputType = 0x00000081
        // onClick reads this tag with a cast to Boolean, so it must be set before the first tap or
        // the cast of a null tag would throw.
        iv_login_show_psw_second.tag = false
        tv_login_next.text = "登录"
        tv_login_left_tv_below_btn.text = "忘记密码？"
        tv_login_right_tv_below_btn.text = "验证码登录"
        tv_login_agreement.text = getLoginAgreementSpan(
            textOne = "我已阅读并同意服务条款和",
            textTwo = "隐私条款",
            color = ContextCompat.getColor(this, R.color.colorPrimary),
            clickListener = object : SpanClickListener {
                override fun onClick(pos: Int) {
                    // pos 0 opens the user agreement page and pos 1 the privacy page; any other
                    // value does nothing.
                    if (pos == 0) {
                        //用户协议
                        ArouterTurn.goToTextWebViewActivity(this@PswLoginActivity, Configs.USER_AGREEMENT, showTitle = true)
                    } else if (pos == 1) {
                        //隐私协议
                        ArouterTurn.goToTextWebViewActivity(this@PswLoginActivity, Configs.PRIVATE_PROTOCAL, showTitle = true)
                    }
                }
            })
        // LinkMovementMethod is needed for the clickable spans to receive taps.
        tv_login_agreement.movementMethod = LinkMovementMethod.getInstance()

        iv_login_close.setOnClickListener(this)
        tv_login_next.setOnClickListener(this)
        et_login_input_second.setOnClickListener(this)
        iv_login_show_psw_second.setOnClickListener(this)
        tv_login_left_tv_below_btn.setOnClickListener(this)
        tv_login_right_tv_below_btn.setOnClickListener(this)

        et_login_input_first.addTextChangedListener(object : TextWatcherImpl() {

            override fun afterTextChanged(s: Editable?) {
                updateNextBtnUi()
            }
        })
        et_login_input_second.addTextChangedListener(object : TextWatcherImpl() {

            override fun afterTextChanged(s: Editable?) {
                updateNextBtnUi()
            }
        })

        // Checks the phone as soon as focus moves to the password field, so a bad number shows its
        // toast before the password is typed.
        et_login_input_second.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    checkPhoneFormat()
                }
            }
        }

        iv_login_wechat.setOnClickListener(this)
        iv_login_qq.setOnClickListener(this)
        iv_login_weibo.setOnClickListener(this)

        // Sets the initial button state. It runs after the setOnClickListener calls because
        // Android marks a view clickable when a click listener is set, which would undo a disabled
        // state set earlier.
        updateNextBtnUi()
    }

    /**
     * integer is compared against view ids, so each branch handles one tapped view.
     */
    override fun onClick(integer: Int?) {
        // Close and the code-login link both hand the typed phone back through PhoneNumEvent
        // before finishing this activity.
        if (integer == R.id.iv_login_close || integer == R.id.tv_login_right_tv_below_btn) {
            val event = EventBus.getDefault()
            event.post(PhoneNumEvent(phoneNum = et_login_input_first.text.toString()))
            finish()
        } else if (integer == R.id.et_login_input_second) {
            checkPhoneFormat()
        } else if (integer == R.id.iv_login_show_psw_second) {
            // tag true means the password is shown. This branch hides it and the other shows it,
            // changing the icon, input type and tag together.
            if (iv_login_show_psw_second.tag as Boolean) {
                iv_login_show_psw_second.setImageResource(R.mipmap.ic_login_psw_off)
                et_login_input_second.inputType = 0x00000081
                iv_login_show_psw_second.tag = false
            } else {
                iv_login_show_psw_second.setImageResource(R.mipmap.ic_login_psw_on)
                et_login_input_second.inputType = 0x00000090
                iv_login_show_psw_second.tag = true
            }
        } else if (integer == R.id.tv_login_next) {
            // checkInputFormat stops at the first failing check, so only one toast appears per
            // tap.
            if (checkInputFormat()) {
                // Login type 1 sends the phone as account together with the password, on top of
                // the common params built for 2.
                mModel.login(
                    1,
                    ParamsLoginHandler().addLoginCommonParams(2)
                        .addParams("account", et_login_input_first.text.toString())
                        .addParams("password", et_login_input_second.text.toString())
                        .build()
                )
            }
        } else if (integer == R.id.tv_login_left_tv_below_btn) {
            startActivity(Intent(this, FindPswActivity::class.java))
        } else if (integer == R.id.iv_login_wechat) {
            // The agreement must be ticked before any third-party authorization is opened.
            if (!checkSelect()) {
                return
            }
            onWeChatClick()
        } else if (integer == R.id.iv_login_qq) {
            if (!checkSelect()) {
                return
            }
            onQQClick()
        } else if (integer == R.id.iv_login_weibo) {
            if (!checkSelect()) {
                return
            }
            onWeiboClick()
        }
    }

    /**
     * Falls back to a new View when nothing has focus, so a window token can still be read.
     */
    fun hideKeyboard(activity: Activity) {
        val imm = activity
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            (activity.currentFocus
                ?: View(activity)).windowToken, 0
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the UMeng SDK so a platform's authorization screen can report back
        // to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


    fun onWeChatClick() {
        UMShareAPI.get(this)
            .getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener)
    }

    fun onQQClick() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener)
    }

    fun onWeiboClick() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener)
    }

    /**
     * onStart shows a loading view, and each of complete, error and cancel hides it again.
     */
    private val authListener: UMAuthListener = object : UMAuthListener {

        override fun onStart(media: SHARE_MEDIA?) {
            showLoadingView()
        }

        override fun onComplete(shareMedia: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
            hideLoadingView()
            if (data != null) {
                shareMedia?.let {
                    when (shareMedia) {
                        SHARE_MEDIA.WEIXIN -> {
                            // For WeChat, unionid becomes the id sent to the server and openid is
                            // kept in a separate field.
                            uid = data["unionid"]
                            openIdWx = data["openid"]
                            thirdLoginType = 1
                            thirdLoginAvatar = data["profile_image_url"]
                            thirdLoginNickName = data["name"]
                        }
                        SHARE_MEDIA.QQ -> {
                            uid = data["uid"]
                            thirdLoginType = 3
                            thirdLoginAvatar = data["profile_image_url"]
                            thirdLoginNickName = data["name"]
                        }
                        SHARE_MEDIA.SINA -> {
                            uid = data["uid"]
                            thirdLoginType = 4
                            thirdLoginAvatar = data["profile_image_url"]
                            thirdLoginNickName = data["name"]
                        }
                        else -> {
                        }
                    }
                }
                // Example: QQ returns uid 12345, so login(3) is sent with type 3 and uniqueId
                // 12345. An empty or missing uid, or the text null, sends nothing.
                if (!TextUtils.isEmpty(uid)) {
                    if (uid == "null") {
                        return
                    }
                    mModel.login(
                        3,
                        ParamsLoginHandler().addLoginCommonParams(3)
                            .addParams("type", thirdLoginType)
                            .addParams("uniqueId", uid)
                            .build()
                    )
                }
            }

        }

        override fun onError(media: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
            hideLoadingView()
        }

        override fun onCancel(media: SHARE_MEDIA?, action: Int) {
            hideLoadingView()
        }
    }

    private fun checkInputFormat(): Boolean {
        if (!checkPhoneFormat()) {
            return false
        }
        if (!checkPswFormat()) {
            return false
        }
        if (!checkSelect()) {
            return false
        }
        return true
    }

    /**
     * Needs at least 11 characters that RegexUtil accepts as a cellphone; for example 10 digits
     * fails and shows the toast. Focus changes and taps on the password field also call this, so
     * it may toast then as well.
     */
    private fun checkPhoneFormat(): Boolean {
        if (et_login_input_first.text != null
            && et_login_input_first.text.toString().length >= 11
            && RegexUtil.isCellphone(et_login_input_first.text.toString())
        ) {
            return true
        }

        Toast.makeText(
            this, "请输入正确格式的手机号", Toast.LENGTH_SHORT
        ).show()
        return false
    }

    /**
     * The password needs at least 6 characters (the field caps input at 18) and must pass
     * RegexUtil.isiqhPwd. On failure a toast lists the allowed characters.
     */
    private fun checkPswFormat(): Boolean {
        if (et_login_input_second.text != null
            && et_login_input_second.text.toString().length >= 6
            && RegexUtil.isiqhPwd(et_login_input_second.text.toString())
        ) {
            return true
        }

        Toast.makeText(
            this, "密码只能由数字、字母或符号.%-+#/*_组成", Toast.LENGTH_SHORT
        ).show()
        return false
    }

    /**
     * Hides the keyboard before showing the centered hint and returning false.
     */
    private fun checkSelect(): Boolean {
        if (!cb_login_agreement.isChecked) {
            hideKeyboard(this)
            ArkToastUtils.showShort("请阅读并勾选隐私协议", Gravity.CENTER)
            return false
        }
        return true
    }

    /**
     * The verification-code, binding, phone change, user info and upload callbacks have no role on
     * this screen and stay empty.
     */
    override fun onGetVerificationCodeSuccess() {

    }

    override fun onCheckVerificationCodeSuccess() {

    }

    /**
     * Shows a toast only; this activity does not navigate after a successful login.
     */
    override fun onLoginSuccess() {
        showToast("登录成功")
    }

    override fun onBindPhoneWithThirdLogin() {

    }

    override fun onModifyPhoneNumSuccess() {

    }

    override fun onUserInfoSuccess() {

    }

    override fun onUploadUrlSuccess(resultUrl: String) {

    }

    override fun onFailure(errorMsg: String) {
        showToast(errorMsg)
    }

    /**
     * The button is enabled only when the phone has exactly 11 characters and the password at
     * least 6. For example, 11 and 6 gives the solid background, while 11 and 5 gives the faded
     * one with clicks off. A null Editable counts as length 0.
     */
    private fun updateNextBtnUi() {
        if ((et_login_input_first.text?.length ?: 0) == 11
            && (et_login_input_second.text?.length ?: 0) >= 6
        ) {
            tv_login_next.isClickable = true
            tv_login_next.setBackgroundResource(R.drawable.shape_solid_primary_corner_4)
        } else {
            tv_login_next.isClickable = false
            tv_login_next.setBackgroundResource(R.drawable.shape_solid_50primary_corner_4)
        }
    }

    /**
     * Like close and back, posts the current phone so that subscribers receive the typed number.
     */
    override fun pageBack() {
        super.pageBack()
        val event = EventBus.getDefault()
        event.post(PhoneNumEvent(phoneNum = et_login_input_first.text.toString()))
    }

    /**
     * super runs first and finishes the activity, but the field still holds its text, so the event
     * carries the typed number.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val event = EventBus.getDefault()
        event.post(PhoneNumEvent(phoneNum = et_login_input_first.text.toString()))
    }
}
