/*
 * Sends personal-profile edits and re-read and pre-intention lookups to the server, then reports
 * each outcome back to the view. Every method first shows the view's loading indicator, then
 * builds an Rx request from a network manager service and applies RxUtils.applySchedulers. An
 * observer then hides the indicator and calls a success callback or onFailure on the view. Field
 * edits start from the record returned by UserInfoHolder.getNewUserInfoFromLocal, change one field
 * and send the whole record; a non-null reply is stored locally with saveInfoToLocal before the
 * view is told. Ark requests use BaseArkObserver tied to compositeDisposable, while re-read
 * requests go through NetWorkManager and BaseCommonObserver and check isSuccess themselves.
 */
package com.obdevik.ark.model.impl

import com.obdevik.ark.model.interf.IPersonalInfoModel
import com.obdevik.ark.view.interf.IPersonalInfoView
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.bean.mine.ReReadBean
import com.obdevik.common.bean.preintention.UserExamField
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.NetWorkManager
import com.obdevik.network.bean.HttpResponse
import com.obdevik.network.bean.HttpResult
import com.obdevik.network.observer.BaseArkObserver
import com.obdevik.network.observer.BaseCommonObserver
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PersonalInfoModel(view: IPersonalInfoView) : BaseModel<IPersonalInfoView>(view), IPersonalInfoModel<IPersonalInfoView> {

    /**
     * Shared save path that saveNickName and saveGender end in; if the server replies with a null
     * record, the indicator is hidden but neither the success callback nor onFailure is called.
     */
    override fun saveUserInfo(userInfo: UserInfo) {
        view?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
                .saveUserInfo(userInfo)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<UserInfo>(compositeDisposable) {
                    override fun onSuccess(result: UserInfo?) {
                        view?.hideLoadingView()
                        // Only the record the server returns is written to local storage, not the
                        // one that was sent.
                        result?.let {
                            UserInfoHolder.saveInfoToLocal(it)
                            view?.onSaveUserInfoSuccess()
                        }
                    }

                    override fun onFailure(code: Int, msg: String) {
                        view?.hideLoadingView()
                        view?.onFailure(msg)
                    }

                })
    }

    /**
     * Every field other than nickName is sent exactly as it is held locally.
     */
    override fun saveNickName(nickName: String) {
        val userInfo = UserInfoHolder.getNewUserInfoFromLocal()
        userInfo.nickName = nickName
        saveUserInfo(userInfo)
    }

    /**
     * Same pattern as saveNickName: only gender changes, and every other field comes from the
     * local record.
     */
    override fun saveGender(gender: Int) {
        val userInfo = UserInfoHolder.getNewUserInfoFromLocal()
        userInfo.gender = gender
        saveUserInfo(userInfo)
    }

    /**
     * Chains two requests, the file upload and then saveUserInfo with the new avatar, so one
     * observer handles the outcome of both.
     */
    override fun saveProfile(image: MultipartBody.Part) {
        view?.showLoadingView()
        // A fixed plain-text part whose value is "image" is sent together with the file part.
        val requestBody = RequestBody.create(MediaType.parse("text/plain"), "image")
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
                .uploadFile(requestBody, image)
                .compose(RxUtils.applySchedulers())
                // after the upload, store the returned address as the avatar
                .flatMap { t: HttpResult<String> ->
                    if (t.code == 0) {
                        // Runs only when the upload reply has code 0; the reply's data string
                        // becomes the avatar on the locally held record.
                        val userInfo = UserInfoHolder.getNewUserInfoFromLocal()
                        userInfo.avatar = t.data
                        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
                                .saveUserInfo(userInfo)
                                .compose(RxUtils.applySchedulers())
                    } else {
                        // Any other code ends the chain with an error that carries the server's
                        // msg, so the save request is never sent.
                        Observable.error(Throwable(t.msg))
                    }
                }.subscribe(object : BaseArkObserver<UserInfo>(compositeDisposable) {
                    override fun onSuccess(result: UserInfo?) {
                        view?.hideLoadingView()
                        result?.let {
                            UserInfoHolder.saveInfoToLocal(it)
                            view?.onSaveUserInfoSuccess()
                        }
                    }

                    override fun onFailure(code: Int, msg: String) {
                        view?.hideLoadingView()
                        view?.onFailure(msg)
                    }

                })
    }

    /**
     * Success needs both isSuccess and non-null data; otherwise the view gets a fixed failure
     * message, not the server's.
     */
    override fun applyReRead() {
        view?.showLoadingView()
        (NetWorkManager.getInstance().getService(NetworkCommonApi::class.java) as NetworkCommonApi)
                .reReadApply
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseCommonObserver<HttpResponse<ReReadBean>>() {
                    override fun onSuccess(result: HttpResponse<ReReadBean>) {
                        view?.hideLoadingView()
                        if (result.isSuccess && result.data != null) {
                            // data is read again here after the null check on the line above.
                            view?.onApplyReReadSuccess(result.data!!)
                        } else {
                            view?.onFailure("重读申请失败，请稍后重试")
                        }

                    }

                    override fun onFailure(msg: String, status: Int) {
                        view?.hideLoadingView()
                        view?.onFailure(msg)
                    }

                })
    }

    /**
     * Same shape as applyReRead, including the same fixed failure text, but it reports through
     * onReReadCondition.
     */
    override fun reReadCondition() {
        view?.showLoadingView()
        (NetWorkManager.getInstance().getService(NetworkCommonApi::class.java) as NetworkCommonApi)
                .reReadCondition
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseCommonObserver<HttpResponse<ReReadBean>>() {
                    override fun onSuccess(result: HttpResponse<ReReadBean>) {
                        view?.hideLoadingView()
                        if (result.isSuccess && result.data != null) {
                            view?.onReReadCondition(result.data!!)
                        } else {
                            view?.onFailure("重读申请失败，请稍后重试")
                        }

                    }

                    override fun onFailure(msg: String, status: Int) {
                        view?.hideLoadingView()
                        view?.onFailure(msg)
                    }

                })
    }

    /**
     * A null list is passed on to the view unchanged.
     */
    override fun searchPreIntention() {
        view?.showLoadingView()
        (ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java) as NetworkCommonApi)
                .examChooseRecordsUserExamList
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<List<UserExamField>>(compositeDisposable) {
                    override fun onSuccess(result: List<UserExamField>?) {
                        view?.hideLoadingView()
                        view?.onSearchPreIntentionSuccess(result)
                    }

                    // On failure only the indicator is hidden, so the view gets no message.
                    override fun onFailure(code: Int, msg: String) {
                        view?.hideLoadingView()
                    }

                })
    }

}
