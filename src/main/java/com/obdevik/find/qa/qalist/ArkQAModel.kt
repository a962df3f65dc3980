/*
 * Runs the question-list screen's requests and forwards the results to an IArkQAView. The two list
 * fetches differ only in endpoint and filter parameters. Both hand the page's data list to
 * getArkQAListSuccess, so the view cannot tell which list a page came from. isAuthor and
 * cancelQuestion build a small fastjson object, wrap it as a UTF-8 JSON RequestBody and post it.
 * Every subscription is handed the compositeDisposable inherited from BaseModel, and only
 * cancelQuestion shows and hides the loading view.
 */
package com.obdevik.find.qa.qalist

import com.alibaba.fastjson.JSONObject
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.qa.ArkQAListBeanRoot
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class ArkQAModel(view: IArkQAView) : BaseModel<IArkQAView>(view), IArkQAModel<IArkQAView> {

    /**
     * Passes disciplineId and the paging values straight to the endpoint. A null root produces no
     * callback, and only result.data reaches the view, not the rest of the root.
     */
    override fun getSelectedQuestionList(disciplineId: Int, pageNum: Int, pageSize: Int) {
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).getSelectedQuestionList(disciplineId, pageNum, pageSize)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<ArkQAListBeanRoot>(compositeDisposable) {
                    // A failure is passed on as a message, so the view can tell it from an empty page.
                    override fun onFailure(code: Int, msg: String) {
                        view?.erroMessage(msg)
                    }

                    override fun onSuccess(result: ArkQAListBeanRoot?) {
                        if (result != null) {
                            view?.getArkQAListSuccess(result.data)
                        }
                    }
                })
    }

    /**
     * Works like the selected list, with isAnswer and sort added as filters. The caller and
     * endpoint decide which values those filters accept.
     */
    override fun getUserQuestionList(disciplineId: Int, isAnswer: Int, pageNum: Int, pageSize: Int, sort: Int) {
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).getUserQuestionList(disciplineId, isAnswer, pageNum, pageSize, sort)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<ArkQAListBeanRoot>(compositeDisposable) {
                    override fun onFailure(code: Int, msg: String) {
                        view?.erroMessage(msg)
                    }

                    override fun onSuccess(result: ArkQAListBeanRoot?) {
                        if (result != null) {
                            view?.getArkQAListSuccess(result.data)
                        }
                    }
                })
    }

    override fun isAuthor(disciplineId: Int, oldDisciplineId: String) {
        // Yields a body with both fields, for example disciplineId 5 as a number and
        // oldDisciplineId "3" kept as a string.
        val json=JSONObject()
        json["disciplineId"]=disciplineId
        json["oldDisciplineId"]=oldDisciplineId
        // The media type declares UTF-8 JSON, matching the fastjson text produced just above.
        val requestBody = RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                json.toString())
         ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).postClientVail(requestBody)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<Boolean>(compositeDisposable) {
                    override fun onFailure(code: Int, msg: String) {
                        view?.erroMessage(msg)
                    }

                    // A null result is dropped, while true or false is passed to isVailSuccess
                    // unchanged.
                    override fun onSuccess(result: Boolean?) {
                        if(result!=null){
                            view?.isVailSuccess(result)
                        }
                    }
                })

    }

    /**
     * Unlike the list calls, this one shows a loading view and hides it again on either outcome.
     */
    override fun cancelQuestion(questionId: Int) {
        view?.showLoadingView()
        val json=JSONObject()
        json["questionId"]=questionId
        val requestBody = RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                json.toString())
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).postClientCancelQuestion(requestBody)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<Boolean>(compositeDisposable) {
                    override fun onFailure(code: Int, msg: String) {
                        view?.hideLoadingView()
                        view?.erroMessage(msg)
                    }

                    // A false result does not report a successful cancel.
                    override fun onSuccess(result: Boolean?) {
                        view?.hideLoadingView()
                        // Null passes this check, so an empty success body still counts as a
                        // cancel. Only an explicit false is held back.
                        if (result != false) {
                            view?.isCancelQuestionSuccess()
                        }
                    }
                })

    }

}
