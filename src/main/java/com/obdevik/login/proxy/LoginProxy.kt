/*
 * Opens the login screen for a result from an activity or a fragment and maps its reply to a
 * LoginResult for block. Each login param goes into the intent as a string extra under the param's
 * key. The reply comes back through the callback of AvoidOnResult's fragment and is matched by
 * request code.
 */
package com.obdevik.login.proxy

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.obdevik.common.bean.LoginParams
import com.obdevik.common.bean.LoginResult
import com.obdevik.jverification.result.AvoidOnResult
import com.obdevik.login.compose.login.ComposeLoginActivity

private const val REQUEST_CODE_LOGIN = 0x4C47

/**
 * Opens the login screen for a result from an activity or fragment and hands the outcome to
 * block: the screen's "loginResult" extra "success" gives Success, "cancel" gives Cancel.
 */
fun LifecycleOwner.requestLogin(
    loginParams: Map<LoginParams, Any>,
    block: (LoginResult) -> Unit
) {
    val activity: FragmentActivity? = when (this) {
        is FragmentActivity -> this
        is Fragment -> activity
        else -> null
    }
    // A fragment not attached to an activity, or any other kind of owner, gets UnKnown at once and
    // no screen opens.
    if (activity == null) {
        block(LoginResult.UnKnown())
        return
    }
    val intent = Intent(activity, ComposeLoginActivity::class.java)
    loginParams.forEach { (param, value) -> intent.putExtra(param.key, value.toString()) }
    val fragment = AvoidOnResult(activity).avoidOnResultFragment
    fragment.setRequestCallBack { requestCode, _, data ->
        if (requestCode == REQUEST_CODE_LOGIN) {
            // Any loginResult other than success or cancel, or no data at all, gives UnKnown.
            block(
                when (data?.getStringExtra("loginResult")) {
                    "success" -> LoginResult.Success()
                    "cancel" -> LoginResult.Cancel()
                    else -> LoginResult.UnKnown()
                }
            )
        }
    }
    fragment.startActivityForResult(intent, REQUEST_CODE_LOGIN)
}
