/*
 * Holds the old, new and repeated password fields and runs the old-password change request. It
 * shows the loading view, calls the repository inside launchUI, then hides the loader, sets the
 * success flag and notifies LoginApplication. The first lambda given to launchUI hides the loader
 * and toasts msg when it is non-null.
 */
package com.obdevik.login.compose.changePassWord

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.obdevik.login.LoginApplication
import com.obdevik.login.api.OldChangePassRepository
import com.obdevik.login.compose.login.ComposeLoginViewModel

class ChangePassWordViewModel(state: SavedStateHandle) : ComposeLoginViewModel() {

    // 老密码修改新密码
    val oldChangePassRepository: OldChangePassRepository by lazy {
        OldChangePassRepository()
    }

    val oldPassWord = MutableLiveData<String>()

    val newPassWord = MutableLiveData<String>()

    val reNewPassWord = MutableLiveData<String>()

    /**
     * Kept private and exposed read-only through oldChangePassWordSuccessLiveData; this class only
     * ever sets it to true.
     */
    private val _oldChangePassWordSuccess = MutableLiveData<Boolean>()

    val oldChangePassWordSuccessLiveData: LiveData<Boolean>
        get() = _oldChangePassWordSuccess


    fun oldChangePassWord(oldPassword: String, newPassword: String, phone: String) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            { _, msg ->
                postShowTransLoadingViewEvent(false)
                if (msg != null) {
                    postShowToastViewEvent(msg)
                }
            }
        ) {
            // Named arguments bind by parameter name, so the old and new passwords cannot be
            // swapped.
            oldChangePassRepository.modifyResetPswOld(newPassword = newPassword, oldPassword = oldPassword, phone =phone)
            postShowTransLoadingViewEvent(false)
            // Reached only if the repository call returns without throwing.
            _oldChangePassWordSuccess.value = true
            LoginApplication.onModifyPswSuccess()
        }
    }
}
