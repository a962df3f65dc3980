/*
 * Runs the settings screen. It stores playback and download preferences, clears the app cache,
 * opens the account pages, and binds or unbinds WeChat, QQ and Weibo logins. Clicks arrive in
 * onClick, which either flips a checkbox and saves it through SpAppUtils or calls the model. The
 * model answers through the ISettingsView callbacks. Binding is a chain: UMShareAPI authorization
 * fills the profile fields in authListener, an avatar is uploaded first when one exists, and
 * onUploadUrlSuccess then binds with the uploaded URL. Each bind or unbind success reloads the
 * bind status, which keeps the three row labels and thirdLoginBindStatus in step.
 */
package com.obdevik.ark.view.impl.mine

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.obdevik.ark.R
import com.obdevik.ark.model.impl.SettingsModel
import com.obdevik.ark.model.interf.ISettingsModel
import com.obdevik.ark.view.interf.ISettingsView
import com.obdevik.ccvideo.download.util.ArkSDCardUtils
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.bean.login.ThirdLoginBindStatus
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.FileUtils
import com.obdevik.common.utils.ParamsHandler
import com.obdevik.common.utils.SpAppUtils
import com.ixnotix.commonui.dialog.TwoButtonDialog
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import kotlinx.android.synthetic.main.activity_settings.*

class SettingsActivity : BaseMvpActivity<ISettingsView, ISettingsModel<ISettingsView>>(), ISettingsView {

    // Last bind status reported by the model; onClick reads it to choose between unbinding and
    // starting authorization, and it stays the default instance until the first response arrives.
    private var thirdLoginBindStatus = ThirdLoginBindStatus()

    // Platform account id filled in onComplete (unionid for WeChat, uid for QQ and Weibo); kept as
    // a field because onUploadUrlSuccess sends it again after the avatar upload.
    private var uid: String? = ""

    // WeChat openid; QQ and Weibo set it to an empty string.
    private var openIdWx: String? = ""

    // Login type code sent to the server: 1 WeChat, 3 QQ, 4 Weibo, the same codes that
    // unBindThirdLogin takes; -1 until an authorization completes.
    private var type: Int = -1

    // Profile image URL from the platform; when present it decides that the upload step runs
    // before binding.
    private var thirdLoginAvatar: String? = ""

    private var thirdLoginNickName: String? = ""

    // Receives the result of getPlatformInfo started in onClick and turns the returned profile map
    // into a bind request.
    private val authListener = object : UMAuthListener {
        override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
            hideLoadingView()
            if (data != null) {
                // For any other platform the fields keep the values left by an earlier
                // authorization.
                platform?.run {
                    when (this) {
                        SHARE_MEDIA.WEIXIN -> {
                            uid = data["unionid"]
                            openIdWx = data["openid"]
                            type = 1
                            thirdLoginAvatar = data["profile_image_url"]
                            thirdLoginNickName = data["name"]
                        }
                        SHARE_MEDIA.QQ -> {
                            uid = data["uid"]
                            openIdWx = ""
                            type = 3
                            thirdLoginAvatar = data["profile_image_url"]
                            thirdLoginNickName = data["name"]
                        }
                        SHARE_MEDIA.SINA -> {
                            uid = data["uid"]
                            openIdWx = ""
                            type = 4
                            thirdLoginAvatar = data["profile_image_url"]
                            thirdLoginNickName = data["name"]
                        }
                        else -> {
                        }
                    }
                }
                // No bind request is made when no id came back or the map held the literal text
                // "null".
                if (!TextUtils.isEmpty(uid) && "null" != uid) {
                    // Without an avatar bind right away, otherwise upload the avatar first
                    if (thirdLoginAvatar.isNullOrEmpty())
                        // Gender comes from the logged-in user, not from the platform profile.
                        getMModel().bindThirdLogin(ParamsHandler()
                            .addParams("uniqueId", uid)
                            .addParams("openId", openIdWx)
                            .addParams("type", type)
                            .addParams("nickName", thirdLoginNickName)
                            .addParams("avatar", thirdLoginAvatar)
                            .addParams("gender", UserInfoHolder.getUserInfo().gender)
                            .build())
                    else
                        getMModel().uploadUrl(thirdLoginAvatar!!, ParamsHandler()
                                .addParams("fileExtension", "jpg")
                                .addParams("type", "image")
                                .addParams("url", intent?.getStringExtra("third_login_avatar"))
                                .build())
                }
            }
        }

        // Cancel and error only clear the spinner; no request is sent and the fields are left as
        // they were.
        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            hideLoadingView()
        }

        override fun onError(platform: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
            hideLoadingView()
        }

        // The spinner shown here is cleared in onComplete, onCancel, onError or onResume.
        override fun onStart(share_media: SHARE_MEDIA?) {
            showLoadingView()
        }

    }

    // Clears a spinner left by authorization when the screen returns to the foreground, for
    // example after the platform's own app hands control back.
    override fun onResume() {
        super.onResume()
        hideLoadingView()
    }

    override fun createModel(): ISettingsModel<ISettingsView> {
        return SettingsModel(this)
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_settings
    }

    // Both requests start once per creation; their results land in onGetCacheSuccess and
    // onGetThirdLoginStatusSuccess.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMModel().getCacheSize()
        getMModel().getThirdLoginBindStatus(UserInfoHolder.getUserInfo().id)
    }

    override fun initView() {
        super.initView()
        title_bar.setOnTitleBarClickListener(this)
        // Until the user has changed the setting, the definition option is shown as checked
        if (!SpAppUtils.getBoolean("video_settings", false)) {
            cb_video_definition.isChecked = true
            SpAppUtils.getBoolean("SET_DEFINITION", true)
        } else {
            // Once a click has set video_settings, the stored SET_DEFINITION value drives the
            // checkbox.
            cb_video_definition.isChecked = SpAppUtils.getBoolean("SET_DEFINITION", true)
        }

        // The wifi preference defaults to unchecked.
        cb_network_flow.isChecked = SpAppUtils.getBoolean("wifi", false)
        tv_logout.visibility = if (UserInfoHolder.isUserLogin()) View.VISIBLE else View.GONE

        // The SD-card cache option is revealed only when a non-empty external path is returned;
        // otherwise its visibility stays as the layout sets it.
        ArkSDCardUtils.getExternalMoveSDCardPath()?.run {
            if (!TextUtils.isEmpty(this)) {
                cl_download_video_type_layout.visibility = View.VISIBLE
                cb_download_video_type.isChecked = SpAppUtils.getBoolean("move_sdcard_cache", false)
            }
        }
        // The listener is attached even when the row stays hidden.
        cl_download_video_type_layout.setOnClickListener(this)
        cl_network_flow_layout.setOnClickListener(this)
        cl_video_definition_layout.setOnClickListener(this)
        cl_clear_cache.setOnClickListener(this)
        view_update_phone_num.setOnClickListener(this)
        view_update_psw.setOnClickListener(this)
        view_unregister_account.setOnClickListener(this)
        view_about_us.setOnClickListener(this)
        tv_logout.setOnClickListener(this)
        view_bind_qq_account.setOnClickListener(this)
        view_bind_wx_account.setOnClickListener(this)
        view_bind_wb_account.setOnClickListener(this)
    }

    // Local user state is logged out only after the model reports success, and then the screen
    // closes.
    override fun onLogoutSuccess() {
        showToast("退出登录成功")
        UserInfoHolder.logout()
        finish()
    }

    override fun onGetCacheSuccess(cacheSize: String) {
        tv_cache_size.text = cacheSize
    }

    // Each row's middle text follows its own flag, so a partial bind shows mixed labels.
    override fun onGetThirdLoginStatusSuccess(thirdLoginBindStatus: ThirdLoginBindStatus) {
        this.thirdLoginBindStatus = thirdLoginBindStatus
        view_bind_qq_account.middleTextView.text = if (thirdLoginBindStatus.qqBind) "解除绑定" else "立即绑定"
        view_bind_wx_account.middleTextView.text = if (thirdLoginBindStatus.wechatBind) "解除绑定" else "立即绑定"
        view_bind_wb_account.middleTextView.text = if (thirdLoginBindStatus.weiboBind) "解除绑定" else "立即绑定"
    }

    // Status is fetched again rather than patched locally, so the labels show what the server
    // reports.
    override fun onUnbindThirdLoginSuccess() {
        showToast("解绑成功")
        getMModel().getThirdLoginBindStatus(UserInfoHolder.getUserInfo().id)
    }

    override fun onBindThirdLoginSuccess() {
        showToast("绑定成功")
        getMModel().getThirdLoginBindStatus(UserInfoHolder.getUserInfo().id)
    }

    // Second bind step: the URL returned by the upload replaces the platform avatar, and the other
    // values are the ones authListener stored.
    override fun onUploadUrlSuccess(resultUrl: String) {
        getMModel().bindThirdLogin(ParamsHandler()
                .addParams("uniqueId", uid)
                .addParams("openId", openIdWx)
                .addParams("type", type)
                .addParams("nickName", thirdLoginNickName)
                .addParams("avatar", resultUrl)
                .addParams("gender", UserInfoHolder.getUserInfo().gender)
                .build())
    }

    // Any model failure is shown only as a toast; the screen state is not rolled back.
    override fun onFailure(errorMsg: String) {
        showToast(errorMsg)
    }

    // Receives the id of the clicked view and compares it with the ids registered in initView.
    override fun onClick(integer: Int?) {
        when (integer) {
            // Each toggle flips the box first and then saves its new state, so the stored value
            // matches what is shown.
            R.id.cl_network_flow_layout -> {
                cb_network_flow.isChecked = !cb_network_flow.isChecked
                SpAppUtils.putBoolean("wifi", cb_network_flow.isChecked)
            }
            R.id.cl_download_video_type_layout -> {
                cb_download_video_type.isChecked = !cb_download_video_type.isChecked
                SpAppUtils.putBoolean("move_sdcard_cache", cb_download_video_type.isChecked)
            }
            R.id.cl_video_definition_layout -> {
                cb_video_definition.isChecked = !cb_video_definition.isChecked
                SpAppUtils.putBoolean("SET_DEFINITION", cb_video_definition.isChecked)
                // Marks the definition as changed by the user, so initView stops forcing it
                // checked.
                SpAppUtils.putBoolean("video_settings", true)
            }
            R.id.cl_clear_cache -> {
                // An empty text is the marker left by showDialog after clearing, so a second tap
                // shows a toast instead of the dialog.
                if (tv_cache_size.text == "") {
                    Toast.makeText(this, "无缓存数据", Toast.LENGTH_SHORT).show()
                } else {
                    showDialog()
                }
            }
            R.id.view_update_phone_num -> {
                // Both rows open ModifyPhoneActivity and differ only in the code string passed.
                ModifyPhoneActivity.startActivity(this, "modifyPhoneCode")
            }
            R.id.view_update_psw -> {
                ModifyPhoneActivity.startActivity(this, "modifyPasswordCode")
            }
            R.id.view_unregister_account -> {
                startActivity(Intent(this, AccountCancellationActivity::class.java))
            }
            R.id.view_about_us -> {
                startActivity(Intent(this, AboutUsActivity::class.java))
            }
            R.id.tv_logout -> {
                getMModel().logout()
            }
            // A bound account asks to unbind with its type code; an unbound one starts
            // authorization, whose result reaches authListener.
            R.id.view_bind_qq_account -> {
                if (thirdLoginBindStatus.qqBind) {
                    unBindThirdLogin(3)
                } else
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener)
            }
            R.id.view_bind_wx_account -> {
                if (thirdLoginBindStatus.wechatBind) {
                    unBindThirdLogin(1)
                } else
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener)
            }
            R.id.view_bind_wb_account -> {
                if (thirdLoginBindStatus.weiboBind) {
                    unBindThirdLogin(4)
                } else
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener)
            }
        }
    }

    // Asks for confirmation before unbinding. Type 1 selects the WeChat label and 3 the QQ label;
    // any other code, including 4, keeps the Weibo default.
    private fun unBindThirdLogin(loginType: Int) {
        var title = "微博"
        when (loginType) {
            1 -> {
                title = "微信"
            }
            3 -> {
                title = "QQ"
            }
        }
        val twoButtonDialog = TwoButtonDialog(this)
        twoButtonDialog.run {
            setTitle("提示")
            setMargin(DensityUtils.dp2px(this@SettingsActivity, 32f))
            setContent("解绑后将不能使用${title}登录")
            setOnClickListener(object : TwoButtonDialog.OnClickListener {
                // Only the type code is sent; success arrives at onUnbindThirdLoginSuccess, which
                // refreshes the labels.
                override fun onConfirm() {
                    getMModel().unBindThirdLogin(ParamsHandler()
                            .addParams("type", loginType)
                            .build())
                }

                override fun onCancel() {
                    this@run.dismiss()
                }

            })

        }
        twoButtonDialog.show()
    }

    // Builds and shows the cache-clearing confirmation from a custom layout.
    private fun showDialog() {
        val contes = this
        val view = LayoutInflater.from(contes).inflate(R.layout.dialog_show_clearcache, null)
        val windowManager: WindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = windowManager.defaultDisplay
        // The dialog takes two thirds of the screen width
        val width = display.width / 3 * 2
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Integer division runs before the multiplication: a 1080-pixel screen gives 360 × 2 =
        // 720, and a 1000-pixel one gives 333 × 2 = 666.
        params.width = width
        view.layoutParams = params
        val dialog = Dialog(contes, R.style.custom_dialog)
        dialog.setContentView(view)
        dialog.show()
        val linear_sure = view.findViewById<LinearLayout>(R.id.dialog_linear_sure)
        val texttitles = view.findViewById<TextView>(R.id.texttitles)
        texttitles.text = "确定清空 ?"
        linear_sure.setOnClickListener {
            // Deletes files under the application's cache directory; the size is not queried
            // again, and the blank text stands for "no cache" in onClick.
            FileUtils.deleteFolderFile(BaseApplication.getAppContext().cacheDir.absolutePath, true)
            tv_cache_size.text = ""
            dialog.cancel()
        }
        val linear_cancle = view.findViewById<LinearLayout>(R.id.dialog_linear_cancle)
        linear_cancle.setOnClickListener { dialog.cancel() }
    }

    // Forwards results to UMShareAPI, so authorization flows that come back as activity results
    // can reach authListener.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

}
