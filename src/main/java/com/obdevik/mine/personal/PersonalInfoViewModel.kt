/*
 * Drives the personal-info screen: each edit (nickname, gender or avatar) starts from the locally
 * stored user, changes one field and sends the whole record through MineRepository. A non-null
 * server reply is written back to UserInfoHolder before onSaveUserInfoSuccess becomes true, so
 * observers that re-read local info see the saved values. The loading overlay is shown before each
 * request and hidden once it ends. Results reach the UI through the LiveData getters.
 */
package com.obdevik.mine.personal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.bean.preintention.UserExamLabel
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.mine.api.MineRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PersonalInfoViewModel : BaseViewModel(){
    val mineRepository by lazy { MineRepository() }
    val onSearchPreIntentionSuccess: MutableLiveData<UserExamLabel> = MutableLiveData()
    /**
     * Exposes the same object typed as LiveData, so observers using this getter cannot set it.
     */
    val onSearchPreIntentionSuccessLiveData: LiveData<UserExamLabel>
        get() = onSearchPreIntentionSuccess

    /**
     * Only ever set to true, and only after a reply was stored locally; a failed or null save
     * leaves it unchanged.
     */
    val onSaveUserInfoSuccess: MutableLiveData<Boolean> = MutableLiveData()
    val onSaveUserInfoSuccessLiveData: LiveData<Boolean>
        get() = onSaveUserInfoSuccess

    /**
     * 保存用户信息
     */
    fun saveUserInfo(userInfo: UserInfo) {
        postShowTransLoadingViewEvent(true)
        // The first block handles failures: with error info it hides the overlay and shows the
        // message as a toast; without it nothing happens here.
        launchUI({ _, errorInfo ->
            if (errorInfo != null) {
                postShowTransLoadingViewEvent(false)
                postShowToastViewEvent(errorInfo)
            }
        }, {
            val result = mineRepository.saveUserInfo(userInfo)
            postShowTransLoadingViewEvent(false)
            // A null reply counts as no change: the overlay is gone, but neither local storage nor
            // the success flag is touched.
            if (null != result) {
                UserInfoHolder.saveInfoToLocal(result)
                onSaveUserInfoSuccess.value = true
            }
        })
    }
    fun saveNickName(nickName: String) {
        // Starting from the stored user means every other field is sent as it is and only the
        // nickname differs.
        val userInfo = UserInfoHolder.getNewUserInfoFromLocal()
        userInfo.nickName = nickName
        saveUserInfo(userInfo)
    }
    fun saveGender(gender: Int){
        val userInfo = UserInfoHolder.getNewUserInfoFromLocal()
        userInfo.gender = gender
        saveUserInfo(userInfo)
    }
    fun saveProfile(image: MultipartBody.Part) {
        postShowTransLoadingViewEvent(true)
        // Text part with the literal value image, sent alongside the file in the upload request.
        val requestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), "image")
        launchUI({ _, errorInfo ->
            if (errorInfo != null) {
                postShowTransLoadingViewEvent(false)
                postShowToastViewEvent(errorInfo)
            }
        }, {
            val fileUrl = mineRepository.uploadFile(requestBody, image)
            // Without a URL the avatar change stops quietly: the overlay is hidden, but no save,
            // toast or success event follows.
            if (fileUrl == null) {
                postShowTransLoadingViewEvent(false)
                return@launchUI
            }
            val userInfo = UserInfoHolder.getNewUserInfoFromLocal()
            userInfo.avatar = fileUrl
            // Second request: the uploaded file's URL becomes the avatar and the full record is
            // saved, ending the same way as saveUserInfo.
            val result = mineRepository.saveUserInfo(userInfo)
            postShowTransLoadingViewEvent(false)
            if (null != result) {
                UserInfoHolder.saveInfoToLocal(result)
                onSaveUserInfoSuccess.value = true
            }
        })
    }
    fun searchPreIntention() {
        postShowTransLoadingViewEvent(true)
        // Errors here only hide the overlay; no toast is shown for a failed lookup.
        launchUI({ _, _ ->
            postShowTransLoadingViewEvent(false)
        }, {
            val userExamLabel = mineRepository.getExamPreparationIntentionUserLabel()
            postShowTransLoadingViewEvent(false)
            // A null label leaves the LiveData at its previous value, so observers receive
            // nothing.
            if (null != userExamLabel) {
                onSearchPreIntentionSuccess.value = userExamLabel
            }
        })
    }
}
