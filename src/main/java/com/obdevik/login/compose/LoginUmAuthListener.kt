/*
 * Receives Umeng third-party authorization callbacks for login. A dialog is shown when
 * authorization starts and hidden on completion, error or cancel. On completion, the platform's
 * user fields are copied into the shared login view model, along with a numeric login type. Then,
 * if a usable id was obtained, a login body is built from that type and id and passed to the view
 * model's login.
 */
package com.obdevik.login.compose

import android.text.TextUtils
import com.obdevik.common.utils.loginBody
import com.obdevik.login.compose.login.ComposeLoginViewModel
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 描述：登录友盟第三方监听类
 */
class LoginUmAuthListener(
    var viewModel: ComposeLoginViewModel,
    var onShowDialog: () -> Unit,
    var onHideDialog: () -> Unit
) : UMAuthListener {

    override fun onStart(platform: SHARE_MEDIA?) {
        onShowDialog()
    }

    override fun onComplete(platform: SHARE_MEDIA?, action: Int, paramMap: MutableMap<String, String>?) {
        onHideDialog()
        if (paramMap != null) {
            when (platform) {
                SHARE_MEDIA.WEIXIN -> {
                    // WeChat takes its uid from unionid and also stores openid, with type 1; QQ
                    // uses type 3 and Sina type 4, and neither sets openIdWx.
                    viewModel.uid.value = paramMap["unionid"]
                    viewModel.openIdWx.value = paramMap["openid"]
                    viewModel.thirdLoginType.value = 1
                    viewModel.thirdLoginAvatar.value = paramMap["profile_image_url"]
                    viewModel.thirdLoginNickName.value = paramMap["name"]
                }
                SHARE_MEDIA.QQ -> {
                    viewModel.uid.value = paramMap["uid"]
                    viewModel.thirdLoginType.value = 3
                    viewModel.thirdLoginAvatar.value = paramMap["profile_image_url"]
                    viewModel.thirdLoginNickName.value = paramMap["name"]
                }
                SHARE_MEDIA.SINA -> {
                    viewModel.uid.value = paramMap["uid"]
                    viewModel.thirdLoginType.value = 4
                    viewModel.thirdLoginAvatar.value = paramMap["profile_image_url"]
                    viewModel.thirdLoginNickName.value = paramMap["name"]

                }
                else -> {}
            }
            // A null paramMap skips all of this. The uid must be non-empty and not the literal
            // text "null". For an unlisted platform, uid is not reassigned, so whatever value it
            // already held decides this check.
            if (!TextUtils.isEmpty(viewModel.uid.value) && "null" != viewModel.uid.value) {
                val body =
                    loginBody(3) {
                        put("type", viewModel.thirdLoginType.value)
                        put("uniqueId", viewModel.uid.value)
                    }
                // The 3 passed here is the same value given to loginBody above.
                viewModel.login(3, body)
            }
        }
    }

    override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
        onHideDialog()
    }

    override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
        onHideDialog()
    }
}
