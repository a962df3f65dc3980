/*
 * Runs a phone-number login screen: the user types an 11-digit number, ticks the agreement
 * checkbox, and asks the model for an SMS code; on success the screen opens the code-entry
 * activity. The user can also switch to password login, or start a WeChat, QQ or Weibo
 * authorization through UMShareAPI. For those, the shared listener records the returned identity
 * and submits it to the model's login call. Results come back through the ILoginView callbacks.
 * PhoneNumEvent posts on the EventBus fill the phone field while the activity is registered, from
 * onCreate until onDestroy.
 */
package com.obdevik.login.view.impl

import android.content.Intent
import android.os.Bundle
import android.support.constraint.Group
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.bean.event.PhoneNumEvent
import com.obdevik.common.config.Configs
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.NoDoubleClickUtils
import com.obdevik.common.utils.ParamsLoginHandler
import com.obdevik.common.utils.RegexUtil
import com.obdevik.common.utils.SpanClickListener
import com.obdevik.common.utils.StackElementUtils
import com.obdevik.common.utils.getLoginAgreementSpan
import com.obdevik.login.LoginApplication
import com.obdevik.login.R
import com.obdevik.login.model.impl.LoginModel
import com.obdevik.login.model.interf.ILoginModel
import com.obdevik.login.view.interf.ILoginView
import com.ixnotix.commonui.LoginEditText
import com.ixnotix.commonui.TextWatcherImpl
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description: 登录界面
 */
open class LoginActivity : BaseMvpActivity<ILoginView, ILoginModel<ILoginView>>(), ILoginView {

    /**
     * The five fields below are filled by authListener.onComplete. onBindPhoneWithThirdLogin
     * forwards them to BindPhoneNumActivity, so they always carry the latest authorization's
     * values.
     */
    private var uid: String? = ""
    private var openIdWx: String? = ""
    /**
     * Set to 1, 3 or 4 by platform in onComplete; the initial 1 matches the WeChat branch.
     */
    private var thirdLoginType = 1
    private var thirdLoginAvatar: String? = ""
    private var thirdLoginNickName: String? = ""

    override fun getContentViewResId(): Int {
        return R.layout.activity_ark_login
    }

    override fun createModel(): ILoginModel<ILoginView> {
        return LoginModel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StackElementUtils.printStack()
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy so the bus stops delivering events to this instance
        // once it is destroyed.
        EventBus.getDefault().register(this)
        // Copies the caller's "login_success_type" extra into the global on LoginApplication. If
        // the extra is absent, "login_success" is stored instead, so the global is never left
        // holding a stale value from an earlier launch.
        intent.getStringExtra("login_success_type")?.let {
            LoginApplication.LOGIN_RETURN_TYPE = it
        } ?: let { LoginApplication.LOGIN_RETURN_TYPE = "login_success" }
        setStatusBar(com.obdevik.iqh_common_module.R.color.white, true)
        // Opening this screen signs out any user who is still logged in.
        if (UserInfoHolder.isUserLogin()) {
            UserInfoHolder.logout()
        }
    }

    override fun initView() {
        // The layout is generic: here the first input becomes an 11-character phone field, and the
        // second input group and left link are hidden.
        findViewById<ImageView>(R.id.iv_login_close).setImageResource(R.mipmap.ic_login_close)
        findViewById<TextView>(R.id.tv_login_title).text = "注册/登录"
        findViewById<TextView>(R.id.tv_login_sub_title).text = "新用户登录将自动创建账号"
        findViewById<LoginEditText>(R.id.et_login_input_first).setHint("请输入手机号码")
        findViewById<LoginEditText>(R.id.et_login_input_first).setMaxLength(11)
        findViewById<TextView>(R.id.tv_login_next).text = "发送验证码"
        findViewById<TextView>(R.id.tv_login_right_tv_below_btn).text = "密码登录"
        findViewById<TextView>(R.id.tv_login_left_tv_below_btn).visibility = View.GONE
        findViewById<Group>(R.id.group_login_input_second).visibility = View.GONE

        findViewById<TextView>(R.id.tv_login_agreement).text = getLoginAgreementSpan("我已阅读并同意服务条款和",
                "隐私条款", ContextCompat.getColor(this, R.color.colorPrimary), object : SpanClickListener {
            // Span positions map to documents: 0 opens the user agreement, 1 opens the privacy
            // terms, and any other position does nothing.
            override fun onClick(pos: Int) {
                if (0 == pos) {
                    ArouterTurn.goToTextWebViewActivity(this@LoginActivity, Configs.USER_AGREEMENT, true)
                } else if (1 == pos) {
                    ArouterTurn.goToTextWebViewActivity(this@LoginActivity, Configs.PRIVATE_PROTOCAL, true)
                }
            }
        })
        // Without LinkMovementMethod the TextView would not pass touches on to the clickable
        // spans.
        findViewById<TextView>(R.id.tv_login_agreement).movementMethod = LinkMovementMethod.getInstance()

        findViewById<ImageView>(R.id.iv_login_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_login_next).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_login_right_tv_below_btn).setOnClickListener(this)
        findViewById<LoginEditText>(R.id.et_login_input_first).addTextChangedListener(object : TextWatcherImpl() {
            // Enables the button exactly when the text length is 11. Only the length is checked
            // here; the number's format is checked on click.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    updateNextBtnUi(it.toString().length == 11)
                }
            }
        })

        findViewById<ImageView>(R.id.iv_login_wechat).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_login_qq).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_login_weibo).setOnClickListener(this)

        // Starts disabled because the phone field is empty at this point.
        updateNextBtnUi(false)
    }

    /**
     * Every registered view routes here, and the argument is compared against view ids. The
     * double-click guard drops rapid repeats before any branch runs.
     */
    override fun onClick(integer: Int?) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return
        }
        when (integer) {
            R.id.iv_login_close -> {
                // The close button runs the loginPageBack hook before finishing.
                loginPageBack()
                finish()
            }
            R.id.tv_login_next -> {
                // An enabled button does not guarantee a valid number. For example, 11 digits that
                // RegexUtil.isCellphone rejects still only produce the toast.
                if (TextUtils.isEmpty(findViewById<LoginEditText>(R.id.et_login_input_first).text) || !RegexUtil.isCellphone(findViewById<LoginEditText>(R.id.et_login_input_first).text.toString())) {
                    Toast.makeText(this, "请输入正确格式的手机号", Toast.LENGTH_SHORT).show()
                } else {
                    // The agreement tick is checked only after the number passes validation, so an
                    // invalid number shows the format toast first.
                    if (checkSelect()) return
                    mModel.getVerificationCode("login", findViewById<LoginEditText>(R.id.et_login_input_first).text.toString())
                }
            }
            R.id.tv_login_right_tv_below_btn -> {
                // Password login needs no agreement tick and receives whatever text is in the
                // field, even if empty. It is started for a result, which arrives in
                // onActivityResult.
                val intent = android.content.Intent(this, PswLoginActivity::class.java)
                intent.putExtra("phone_num", findViewById<LoginEditText>(R.id.et_login_input_first).text.toString())
                this.startActivityForResult(intent, 5)
            }
            R.id.iv_login_wechat -> {
                if (checkSelect()) return
                onWeChatClick()
            }
            R.id.iv_login_qq -> {
                if (checkSelect()) return
                onQQClick()
            }
            R.id.iv_login_weibo -> {
                if (checkSelect()) return
                onWeiboClick()
            }
        }
    }

    /**
     * Returns true when the action must stop; each caller returns early on true after the toast
     * has been shown.
     */
    private fun checkSelect(): Boolean {
        if (!findViewById<CheckBox>(R.id.cb_login_agreement).isChecked) {
            ArkToastUtils.showShort("请阅读并勾选隐私协议", Gravity.CENTER)
            return true
        }
        return false
    }

    /**
     * Sets clickability and swaps between the full and the faded background, so appearance and
     * behaviour change together.
     */
    private fun updateNextBtnUi(flag: Boolean) {
        findViewById<TextView>(R.id.tv_login_next).isClickable = flag
        findViewById<TextView>(R.id.tv_login_next).setBackgroundResource(if (flag)
            R.drawable.shape_solid_primary_corner_4
        else
            R.drawable.shape_solid_50primary_corner_4
        )
    }

    /**
     * Empty implementations satisfy ILoginView for callbacks this screen does not act on.
     */
    override fun onCheckVerificationCodeSuccess() {

    }

    override fun onGetVerificationCodeSuccess() {
        // The phone number is read from the field when the callback runs, not when the request was
        // sent.
        val intent = android.content.Intent(this, VerificationCodeActivity::class.java)
        intent.putExtra("sms_type", "login")
        intent.putExtra("phone_num", findViewById<LoginEditText>(R.id.et_login_input_first).text.toString())
        startActivity(intent)
    }

    /**
     * Only shows a toast; no navigation or finish happens here.
     */
    override fun onLoginSuccess() {
        showToast("登录成功")
    }

    override fun onUserInfoSuccess() {

    }

    /**
     * Hands the identity captured in authListener to the bind-phone screen under fixed extra keys.
     */
    override fun onBindPhoneWithThirdLogin() {
        val intent = Intent(this, BindPhoneNumActivity::class.java)
        intent.putExtra("unique_id", uid)
        intent.putExtra("open_id_wx", openIdWx)
        intent.putExtra("third_login_type", thirdLoginType)
        intent.putExtra("third_login_avatar", thirdLoginAvatar)
        intent.putExtra("third_login_nick_name", thirdLoginNickName)
        startActivity(intent)
    }

    override fun onModifyPhoneNumSuccess() {

    }

    override fun onUploadUrlSuccess(resultUrl: String) {

    }

    override fun onFailure(errorMsg: String) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
    }

    /**
     * MAIN thread delivery lets setText run directly on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PhoneNumEvent) {
        findViewById<LoginEditText>(R.id.et_login_input_first).setText(event.phoneNum)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to UMShareAPI so the SDK can complete pending third-party
        // authorizations and call authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    fun onWeChatClick() {
        // All three platforms share authListener, which tells them apart by the platform argument.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener)
    }

    fun onQQClick() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener)
    }

    fun onWeiboClick() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener)
    }

    //    <editor-fold desc="第三方登录">
    private var oldAppAuthListener: UMAuthListener? = null

    /**
     * Shows the loading view in onStart and hides it in every terminal callback. Each callback
     * first forwards to oldAppAuthListener, when one is set, before its own handling.
     */
    private val authListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA?) {
            showLoadingView()
            oldAppAuthListener?.onStart(platform)
        }

        override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
            hideLoadingView()
            oldAppAuthListener?.onComplete(platform, action, data)
            // WeChat stores "unionid" as uid and also keeps "openid"; QQ and Weibo read "uid". Any
            // other platform leaves the fields unchanged, so the login check below sees the
            // previous uid.
            data?.let {
                platform?.let {
                    when (it) {
                        SHARE_MEDIA.WEIXIN -> {
                            uid = data.get("unionid")
                            openIdWx = data.get("openid")
                            thirdLoginType = 1
                            thirdLoginAvatar = data.get("profile_image_url")
                            thirdLoginNickName = data.get("name")
                        }
                        SHARE_MEDIA.QQ -> {
                            uid = data.get("uid")
                            thirdLoginType = 3
                            thirdLoginAvatar = data.get("profile_image_url")
                            thirdLoginNickName = data.get("name")
                        }
                        SHARE_MEDIA.SINA -> {
                            uid = data.get("uid")
                            thirdLoginType = 4
                            thirdLoginAvatar = data.get("profile_image_url")
                            thirdLoginNickName = data.get("name")
                        }
                        else -> {
                        }
                    }

                }

                // Skips the login request when uid is null, empty or the literal text "null". For
                // example, a map value of "null" sends nothing.
                if (!TextUtils.isEmpty(uid) && "null" != uid) {
                    // The request body carries the common login parameters plus the platform type
                    // and uid as "uniqueId".
                    val body = ParamsLoginHandler()
                            .addLoginCommonParams(3)
                            .addParams("type", thirdLoginType)
                            .addParams("uniqueId", uid)
                            .build()
                    mModel.login(3, body)
                }
            }
        }

        // Cancel and error give the user no message; they only hide the loading view and forward
        // the callback.
        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            hideLoadingView()
            oldAppAuthListener?.onCancel(platform, action)
        }

        override fun onError(platform: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
            hideLoadingView()
            oldAppAuthListener?.onError(platform, action, throwable)
        }
    }

    //     </editor-fold>

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here ends PhoneNumEvent delivery for this instance.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Holds a single secondary listener; a later call replaces the earlier one.
     */
    fun setOldAppAuthListener(umAuthListener: UMAuthListener) {
        this.oldAppAuthListener = umAuthListener
    }

    override fun onBackPressed() {
        // super.onBackPressed runs first, then the same loginPageBack hook used by the close
        // button.
        super.onBackPressed()
        loginPageBack()
    }

    /**
     * No-op hook that subclasses override to react when the user leaves by close or back.
     */
    open fun loginPageBack() {

    }

}
