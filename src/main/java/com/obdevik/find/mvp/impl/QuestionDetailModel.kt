/*
 * Runs the network calls behind a question detail screen: loading the detail, posting and paging
 * comments, adding and removing a collection entry, and cancelling the question. Each outcome is
 * reported to the IQuestionDetailView. Every method shows the loading view first, then hides it in
 * both the success and failure callbacks before calling the matching view method. When getView()
 * returns null, those view calls are skipped. Observers are built with compositeDisposable from
 * BaseModel. Only getQuestionDetail reshapes data: it turns the JSON image strings in the question
 * and its follow-ups into URL lists before handing the bean to the view.
 */
package com.obdevik.find.mvp.impl

import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.qa.QuestionCommentListInfo
import com.obdevik.common.bean.qa.QuestionDetailBean
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.ParamsHandler
import com.obdevik.common.utils.RxUtils
import com.obdevik.find.mvp.interf.model.IQuestionDetailModel
import com.obdevik.find.mvp.interf.view.IQuestionDetailView
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONException

class QuestionDetailModel(view: IQuestionDetailView) :
    BaseModel<IQuestionDetailView>(view),
    IQuestionDetailModel<IQuestionDetailView> {
    override fun getQuestionDetail(id: Int) {
        getView()?.showLoadingView()
        // delay shifts the response by 500 ms before the schedulers are applied, so the loading
        // view stays up at least that long.
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .getQuestionDetail(id)
            .delay(500, TimeUnit.MILLISECONDS)
            .compose(RxUtils.applySchedulers())
            .subscribe(object :
                BaseArkObserver<QuestionDetailBean>(compositeDisposable) {
                override fun onSuccess(result: QuestionDetailBean?) {
                    getView()?.hideLoadingView()
                    // let runs only for a non-null result; a null result falls through to the
                    // elvis branch, which reports a fixed no-data message through onFailure.
                    result?.let {
                        //将图片解析成列表形式
                        //问题
                        if (result.questionVO != null && !TextUtils.isEmpty(result.questionVO.image) && result.questionVO.image.contains(
                                "["
                            )
                        ) {
                            // image is parsed only when it is non-empty and contains "[", as a
                            // Gson list of strings; for example, ["a.png","b.png"] gives two URLs,
                            // and any other string leaves imageUrlList unchanged.
                            result.questionVO.imageUrlList =
                                Gson().fromJson(
                                    result.questionVO.image,
                                    object : TypeToken<List<String?>?>() {}.type
                                )
                        }
                        //回答
                        val answerImage = result.questionVO?.answerImage
                        // answerImage is read as an array of objects; a null, empty or malformed
                        // value gives null here, and answerImageUrlList is left unchanged.
                        val jsonArray = if (answerImage.isNullOrEmpty()) null
                            else try { JSONArray(answerImage) } catch (e: JSONException) { null }
                        if (jsonArray != null) {
                            val imageAnswerPathList = mutableListOf<String>()
                            for (i in 0 until jsonArray.length()) {
                                // Only each object's "url" is kept, so [{"url":"x"},{"url":"y"}]
                                // becomes ["x","y"]; optString gives an empty string when the key
                                // is absent.
                                imageAnswerPathList.add(jsonArray.optJSONObject(i)
                                    .optString("url"))
                            }
                            result.questionVO.answerImageUrlList = imageAnswerPathList
                        }
                        //追问
                        result.questionCloselyVOList?.forEach {
                            // Follow-up images use the same rule as the question image.
                            if (!TextUtils.isEmpty(it.image) && it.image.contains("[")) {
                                it.imageUrlList =
                                    Gson().fromJson(
                                        it.image,
                                        object : TypeToken<List<String?>?>() {}.type
                                    )
                            }
                        }
                        result.questionCloselyVOList?.forEach {
                            if (it.answerImage != null) {
                                // For follow-ups, answerImage is parsed whenever it is non-null,
                                // taking the url of each object as above.
                                val jsonArray = JSONArray(it.answerImage)
                                val imageAnswerPathList = mutableListOf<String>()
                                for (i in 0 until jsonArray.length()) {
                                    imageAnswerPathList.add(
                                        jsonArray.optJSONObject(i)
                                            .optString("url")
                                    )
                                }
                                it.answerImageUrlList = imageAnswerPathList
                            }
                        }
                        // Called only after every image field has been converted, so the view
                        // receives the filled-in lists.
                        getView()?.onQuestionDetailSuccess(result)
                    }?:getView()?.onFailure("暂无数据")
                }

                // Hides loading and passes the server message to onFailure; every request below
                // handles failure the same way.
                override fun onFailure(code: Int, msg: String) {
                    getView()?.hideLoadingView()
                    getView()?.onFailure(msg)
                }
            })

    }

    /**
     * Sends the caller-built body unchanged; the response value is ignored, and success only
     * notifies the view.
     */
    override fun postQuestionCommend(requestBody: RequestBody) {
        getView()?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .postQuestionComment(requestBody)
            .compose(RxUtils.applySchedulers())
            .subscribe(object :
                BaseArkObserver<Any>(compositeDisposable) {
                override fun onSuccess(result: Any?) {
                    getView()?.hideLoadingView()
                    getView()?.onCommendOnSuccess()
                }

                override fun onFailure(code: Int, msg: String) {
                    getView()?.hideLoadingView()
                    getView()?.onFailure(msg)
                }
            })
    }

    override fun getQuestionCommend(pageNum: Int, pageSize: Int, questionId: Int) {
        getView()?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .getQuestionComment(pageNum, pageSize, questionId)
            .compose(RxUtils.applySchedulers())
            .subscribe(object :
                BaseArkObserver<QuestionCommentListInfo>(compositeDisposable) {
                override fun onSuccess(result: QuestionCommentListInfo?) {
                    getView()?.hideLoadingView()
                    // A null comment page hides loading but calls neither the success nor the
                    // failure callback.
                    result?.let {
                        getView()?.onGetCommendSuccess(result)
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    getView()?.hideLoadingView()
                    getView()?.onFailure(msg)
                }
            })
    }

    override fun addCollection(questionId: Int, type: Int, userId: Int) {
        getView()?.showLoadingView()
        // The form carries sourceId, type and userId, where sourceId is the question id.
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
                .addCollectQuestion(
                        ParamsHandler().addParams("sourceId", questionId)
                                .addParams("type", type).addParams("userId", userId).build()
                ).compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<Any>(compositeDisposable) {
                    override fun onSuccess(result: Any?) {
                        getView()?.hideLoadingView()
                        // A numeric response is passed on as an Int; any other response is passed
                        // as 0.
                        getView()?.onOperationCollectionSuccess("收藏成功", (result as? Number)?.toInt() ?: 0)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        getView()?.hideLoadingView()
                        getView()?.onFailure(msg)
                    }
                })
    }

    override fun removeCollection(questionId: Int) {
        getView()?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
                .deleteCollectQuestion(questionId.toString()
                ).compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<Any>(compositeDisposable) {
                    override fun onSuccess(result: Any?) {
                        getView()?.hideLoadingView()
                        // Unlike addCollection, this call passes no number with the message.
                        getView()?.onOperationCollectionSuccess("删除收藏成功")
                    }

                    override fun onFailure(code: Int, msg: String) {
                        getView()?.hideLoadingView()
                        getView()?.onFailure(msg)
                    }
                })
    }

    override fun cancelQuestion(questionId: Int) {
        getView()?.showLoadingView()
        // The fastjson object is serialized as the JSON body; for example, id 42 gives
        // {"questionId":42}.
        val itemData = JSONObject()
        itemData["questionId"] = questionId
        val requestBody: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            itemData.toString()
        )

        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .postClientCancelQuestion(requestBody)
            .compose(RxUtils.applySchedulers())
            .subscribe(object:BaseArkObserver<Boolean>(compositeDisposable){
                override fun onFailure(code: Int, msg: String) {
                    getView()?.hideLoadingView()
                    getView()?.onFailure(msg)
                }

                override fun onSuccess(result: Boolean?) {
                    getView()?.hideLoadingView()
                    // The Boolean result is not checked, so any successful response is reported as
                    // a cancellation.
                    getView()?.onCancelQuestionSuccess()
                }
            })
    }
}
