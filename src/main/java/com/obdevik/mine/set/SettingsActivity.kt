/*
 * Builds the settings screen: it toggles playback and storage preferences, clears the cache,
 * routes to account and web pages, and links or unlinks third-party logins. The view model does
 * the network and cache work and reports back through the LiveData observed in initViewObservable,
 * whose handlers update the binding. Linking starts in onClick, which asks the share SDK for
 * profile data, and authListener stores that profile in the activity's fields. It then binds at
 * once, or uploads the avatar first and lets onUploadUrlSuccess read the same fields to finish the
 * bind. Each bind or unbind success re-fetches the link status, which sets the labels and the next
 * click's choice.
 */
package com.obdevik.mine.set

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.AppVersion
import com.obdevik.common.config.Configs
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.helper.UpdateHelper
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.ArkSDCardUtils
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.FileUtils
import com.obdevik.common.utils.PhoneVersionUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.jsonBody
import com.obdevik.common.base.BaseApplication
import com.obdevik.iqh_mine_module.BR
import com.obdevik.iqh_mine_module.R
import com.obdevik.iqh_mine_module.databinding.ActivitySettingsBinding
import com.obdevik.mine.model.ThirdLoginBindStatus
import com.obdevik.mine.router.MineARouterTurn
import com.ixnotix.commonui.dialog.TwoButtonDialog
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class SettingsActivity : BaseMvvmDataBindingActivity<ActivitySettingsBinding, SetViewModel>() {

    /**
     * Last link status from the server; onClick reads its qqBind, wechatBind and weiboBind flags
     * to decide between unlinking and starting authorization, so it must be refreshed after every
     * bind or unbind.
     */
    private var thirdLoginBindStatus = ThirdLoginBindStatus()
    /**
     * Profile fields filled by authListener.onComplete and read again in onUploadUrlSuccess, so
     * they carry the pending bind across the asynchronous avatar upload.
     */
    var uid: String? = ""
    /**
     * Only the WeChat branch of authListener assigns this field.
     */
    var openIdWx : String? = ""
    /**
     * Platform code sent as "type" in the bind body: 1 for WeChat, 3 for QQ, 4 for Sina, and -1
     * before any authorization completes.
     */
    var type = -1
    var thirdLoginAvatar: String? = ""
    var thirdLoginNickName: String? = ""

    /**
     * Clears a loading view that authListener.onStart may have shown while the user was away in
     * the third-party app.
     */
    override fun onResume() {
        super.onResume()
        hideLoadingView()
    }
    /**
     * Receives the share SDK's authorization callbacks for all three platforms; onStart shows the
     * loading view and each of the other three callbacks hides it.
     */
    private val authListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA?) {
            showLoadingView()
        }

        // A null data map does nothing after the loading view is hidden; platforms other than the
        // three handled leave the stored fields unchanged.
        override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
            hideLoadingView()
            if (data != null) {
                when (platform) {
                    SHARE_MEDIA.WEIXIN -> {
                        // WeChat identifies the user by union id plus open id, while QQ and Sina
                        // below use only the uid key.
                        uid = data["unionid"]
                        openIdWx = data["openid"]
                        type = 1
                        thirdLoginAvatar = data["profile_image_url"]
                        thirdLoginNickName = data["name"]
                    }
                    SHARE_MEDIA.QQ -> {
                        uid = data["uid"]
                        type = 3
                        thirdLoginAvatar = data["profile_image_url"]
                        thirdLoginNickName = data["name"]
                    }
                    SHARE_MEDIA.SINA -> {
                        uid = data["uid"]
                        type = 4
                        thirdLoginAvatar = data["profile_image_url"]
                        thirdLoginNickName = data["name"]
                    }
                    else -> {
                    }
                }
                // An empty uid or the literal text "null" skips binding entirely, so no request is
                // sent for a profile without an id.
                uid?.let {
                    if (it.isNotEmpty() && it != "null") {
                        // With no avatar URL the bind goes out directly, with avatar null or empty
                        // in the body.
                        if (thirdLoginAvatar.isNullOrEmpty()) {
                            val body = jsonBody {
                                put("uniqueId", uid)
                                put("openId", openIdWx)
                                put("type", type)
                                put("nickName", thirdLoginNickName)
                                put("avatar", thirdLoginAvatar)
                                put("gender", UserInfoHolder.getUserInfo().gender)
                            }

                            mViewModel.bindThirdLogin(body)
                        } else {
                            // 有头像时先上传头像，上传成功后再绑定
                            val body = jsonBody {
                                put("fileExtension", "jpg")
                                put("type", "image")
                                put("url", thirdLoginAvatar!!)
                            }

                            // The original avatar URL is passed alongside the body; the result
                            // arrives through onUploadUrlSuccessLiveData.
                            mViewModel.uploadUrl(thirdLoginAvatar!!, body)
                        }
                    }
                }
            }

        }

        override fun onError(platform: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
            hideLoadingView()
        }

        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            hideLoadingView()
        }
    }

    override fun initData() {

    }

    override fun getTootBarTitle() = "设置"

    override fun onBindLayout(): Int {
        return R.layout.activity_settings
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindViewModel(): Class<SetViewModel> {
        return SetViewModel::class.java
    }

    /**
     * Each LiveData maps to one handler below: logout, cache size, link status, unbind, bind and
     * avatar upload results.
     */
    override fun initViewObservable() {
        observe(mViewModel.logoutSuccessLiveData, ::onLogoutSuccess)
        observe(mViewModel.cacheSizeLiveData, ::onGetCacheSuccess)
        observe(mViewModel.thirdLoginBindStatusLiveData, ::onGetThirdLoginStatusSuccess)
        observe(mViewModel.onUnbindThirdLoginSuccessLiveData, ::onUnbindThirdLoginSuccess)
        observe(mViewModel.onBindThirdLoginSuccessLiveData, ::onBindThirdLoginSuccess)
        observe(mViewModel.onUploadUrlSuccessLiveData, ::onUploadUrlSuccess)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both requests run asynchronously; their results fill tvCacheSize and the three link
        // labels through the observers.
        mViewModel.getCacheSize()
        mViewModel.getThirdLoginBindStatus(UserInfoHolder.getUserInfo().id)

        // The defaults here (wifi off, background play on, removable storage off) must match what
        // the toggles in onClick invert, or the first tap would flip from a different state than
        // shown.
        mBinding.cbNetworkFlow.isChecked = SpAppUtils.getBoolean("wifi", false)
        mBinding.cbBackgroundPlay.isChecked = SpAppUtils.getBoolean("background_play", true)

        // Logout is offered only to a logged-in user, so logout is only requested while a session
        // exists.
        mBinding.tvLogout.visibility = if (UserInfoHolder.isUserLogin()) View.VISIBLE else View.GONE

        //移动存储器路径
        val externalMoveSDCardPath = ArkSDCardUtils.getExternalMoveSDCardPath()
        // The removable-storage option appears only when a removable SD card path is found;
        // otherwise its layout keeps its layout-file visibility and its switch is never read.
        if (!TextUtils.isEmpty(externalMoveSDCardPath)) {
            mBinding.clDownloadVideoTypeLayout.visibility = View.VISIBLE
            mBinding.cbDownloadVideoType.isChecked = SpAppUtils.getBoolean("move_sdcard_cache", false)
        }
        // When an update is reported, the listener replaces the version label and makes a tap
        // start the update.
        UpdateHelper.checkUpdateMessage(object : UpdateHelper.IUpdateListener {
            override fun haveUpdateVersion(result: AppVersion) {
                mBinding.viewUpdate.middleTextView.text = "有新版本"
                mBinding.viewUpdate.clickWithTrigger {
                    UpdateHelper.checkUpdate()
                }
            }

            override fun noUpdateVersion() {}
        })
        // Default label and tap action showing the installed version; they stay in place unless
        // haveUpdateVersion replaces them.
        mBinding.viewUpdate.middleTextView.text = "已是最新版本 v" + PhoneVersionUtils.getVersionName()
        mBinding.viewUpdate.clickWithTrigger {
            ArkToastUtils.showToast("已是最新版本")
        }
    }

    /**
     * Every listed view sends its clicks to this activity; onClick below dispatches them by view
     * id.
     */
    override fun initListener() {
        super.initListener()
        mBinding.clDownloadVideoTypeLayout.setOnClickListener(this)
        mBinding.clNetworkFlowLayout.setOnClickListener(this)
        mBinding.clBackgroundPlayLayout.setOnClickListener(this)
        mBinding.clClearCache.setOnClickListener(this)
        mBinding.viewUpdatePhoneNum.setOnClickListener(this)
        mBinding.viewUpdatePsw.setOnClickListener(this)
        mBinding.viewUnregisterAccount.setOnClickListener(this)
        mBinding.viewAboutUs.setOnClickListener(this)
        mBinding.viewNetWork.setOnClickListener(this)
        mBinding.tvLogout.setOnClickListener(this)
        mBinding.viewBindQqAccount.setOnClickListener(this)
        mBinding.viewBindWxAccount.setOnClickListener(this)
        mBinding.viewBindWbAccount.setOnClickListener(this)
        mBinding.viewUserAgreement.setOnClickListener(this)
        mBinding.viewPrivateProtocal.setOnClickListener(this)
    }

    /**
     * A failed logout leaves the screen open without a message.
     */
    fun onLogoutSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            showToast("退出登录成功")
            finish()
        }
    }

    fun onGetCacheSuccess(cacheSize: String) {
        mBinding.tvCacheSize.text = cacheSize
    }

    /**
     * Each label reads "解除绑定" (unbind) when linked and "立即绑定" (bind now) when not, matching the
     * branch onClick will take.
     */
    fun onGetThirdLoginStatusSuccess(thirdLoginBindStatus: ThirdLoginBindStatus) {
        this.thirdLoginBindStatus = thirdLoginBindStatus
        mBinding.viewBindQqAccount.middleTextView.text = if (thirdLoginBindStatus.qqBind) "解除绑定" else "立即绑定"
        mBinding.viewBindWxAccount.middleTextView.text = if (thirdLoginBindStatus.wechatBind) "解除绑定" else "立即绑定"
        mBinding.viewBindWbAccount.middleTextView.text = if (thirdLoginBindStatus.weiboBind) "解除绑定" else "立即绑定"
    }

    /**
     * A refresh follows success so both the labels and thirdLoginBindStatus reflect the change.
     */
    fun onUnbindThirdLoginSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            showToast("解绑成功")
            mViewModel.getThirdLoginBindStatus(UserInfoHolder.getUserInfo().id)
        }
    }

    fun onBindThirdLoginSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            showToast("绑定成功")
            mViewModel.getThirdLoginBindStatus(UserInfoHolder.getUserInfo().id)
        }
    }

    /**
     * Second half of the avatar path: the stored profile is bound with the uploaded URL in place
     * of the third-party avatar URL.
     */
    fun onUploadUrlSuccess(resultUrl: String) {
        val body = jsonBody {
            put("uniqueId",uid)
            put("openId",openIdWx)
            put("type",type)
            put("nickName",thirdLoginNickName)
            put("avatar",resultUrl)
            put("gender", UserInfoHolder.getUserInfo().gender)
        }
        mViewModel.bindThirdLogin(body)
    }

    override fun onClick(id: Int?) {
        when (id) {
            // Each toggle inverts the checkbox and writes the new value under the same key
            // onCreate reads, e.g. a checked wifi box becomes false and "wifi" is stored as false.
            R.id.cl_network_flow_layout -> {
                val isChecked = !mBinding.cbNetworkFlow.isChecked
                mBinding.cbNetworkFlow.isChecked = isChecked
                SpAppUtils.putBoolean("wifi", isChecked)
            }
            R.id.cl_background_play_layout -> {
                val isChecked = !mBinding.cbBackgroundPlay.isChecked
                mBinding.cbBackgroundPlay.isChecked = isChecked
                SpAppUtils.putBoolean("background_play", isChecked)
            }
            R.id.cl_download_video_type_layout -> {
                val isChecked = !mBinding.cbDownloadVideoType.isChecked
                mBinding.cbDownloadVideoType.isChecked = isChecked
                SpAppUtils.putBoolean("move_sdcard_cache", isChecked)
            }
            R.id.cl_clear_cache -> {
                // An empty size label, as left after a clear below, counts as no cache, so a
                // second tap shows "无缓存数据" instead of the dialog.
                if (mBinding.tvCacheSize.text == "") {
                    Toast.makeText(this, "无缓存数据", Toast.LENGTH_SHORT).show()
                    return
                }
                val context: Context = this
                val dialog = TwoButtonDialog(context)
                dialog.setTitle("提示")
                dialog.setMargin(DensityUtils.dp2px(context, 32f))
                dialog.setContent("确定清空 ?")
                dialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
                    override fun onCancel() {
                        dialog.dismiss()
                    }

                    // Deletes the app cache directory's contents and blanks the size label without
                    // re-querying the view model.
                    override fun onConfirm() {
                        FileUtils.deleteFolderFile(BaseApplication.getAppContext().getCacheDir().absolutePath, true)
                        mBinding.tvCacheSize.text = ""
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
            // Phone and password changes open the same screen, told apart only by the code string
            // passed.
            R.id.view_update_phone_num -> {
                LoginServiceARouter.service.goToModifyPhoneActivity(this, "modifyPhoneCode")
            }
            R.id.view_update_psw -> {
                LoginServiceARouter.service.goToModifyPhoneActivity(this, "modifyPasswordCode")
            }
            R.id.view_unregister_account -> {
                LoginServiceARouter.service.goToCancelAccountActivity(this)
            }
            R.id.view_about_us -> {
                MineARouterTurn.goToAboutUsActivity(this)
            }
            R.id.view_net_work -> {
                MineARouterTurn.goToNetWorkActivity(this)
            }
            R.id.tv_logout -> {
                mViewModel.logout()
            }
            // Each account row unlinks when the stored status says linked, otherwise asks the
            // share SDK for profile data, which returns through authListener.
            R.id.view_bind_qq_account -> {
                if (thirdLoginBindStatus.qqBind) {
                    unBindThirdLogin(SetViewModel.SET_TYPE_QQ)
                } else {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener)
                }
            }
            R.id.view_bind_wx_account -> {
                if (thirdLoginBindStatus.wechatBind) {
                    unBindThirdLogin(SetViewModel.SET_TYPE_WECHAT)
                } else {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener)
                }
            }
            R.id.view_bind_wb_account -> {
                if (thirdLoginBindStatus.weiboBind) {
                    unBindThirdLogin(SetViewModel.SET_TYPE_SINA)
                } else {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener)
                }
            }
            R.id.view_user_agreement -> {
                WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(this, "用户协议", Configs.USER_AGREEMENT)
            }
            R.id.view_private_protocal -> {
                WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(this, "隐私政策", Configs.PRIVATE_PROTOCAL)
            }
        }
    }

    /**
     * The else branch names Weibo, so SET_TYPE_SINA and any other value show "微博".
     */
    private fun unBindThirdLogin(type: Int) {
        val thirdName = when (type) {
                SetViewModel.SET_TYPE_WECHAT -> {
                    "微信"
                }
                SetViewModel.SET_TYPE_QQ -> {
                    "QQ"
                }
                else -> {
                    "微博"
                }
            }

        val context: Context = this
        val dialog = TwoButtonDialog(context)
        dialog.setTitle("提示")
        dialog.setMargin(DensityUtils.dp2px(context, 32f))
        dialog.setContent("解绑后将不能使用${thirdName}登录")
        dialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
            override fun onCancel() {
                dialog.dismiss()
            }

            // The request body carries only the platform type; the result arrives through
            // onUnbindThirdLoginSuccessLiveData.
            override fun onConfirm() {
                val body = jsonBody {
                    put("type",type)
                }
                mViewModel.unBindThirdLogin(body)
            }
        })
        dialog.show()
    }

    /**
     * Forwards results to the share SDK so the authorization started in onClick can finish and
     * reach authListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun enableToolbar() = true
    override fun enableToolBarLeft() = true
}
