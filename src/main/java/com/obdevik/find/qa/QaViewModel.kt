/*
 * Drives the question-and-answer screens: each public method starts one request, either through
 * QaRepository inside launchUI or through a callback object, and writes the outcome into one of
 * the MutableLiveData holders that views observe through the matching LiveData getters. Most
 * methods raise the transparent loading event before the call and lower it when the call returns,
 * or when an error arrives with a message, which is then shown as a toast. Most submit-style calls
 * publish true once the repository call returns and false on an error with a message, so observers
 * get a Boolean outcome rather than data. onQuestionDetailSuccess is shared state:
 * getQuestionDetail fills it, and addCollection later writes the new collection id into the bean
 * it holds, so the detail must be loaded first for that id to be kept.
 */
package com.obdevik.find.qa

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.mine.PageListBean
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.common.helper.UpLoadImageUrlHelper
import com.obdevik.common.utils.qa.ArkQASpecialModel
import com.obdevik.common.utils.qa.IArkQASpecialView
import com.obdevik.find.api.QaRepository
import com.obdevik.find.model.ArkQAListBean
import com.obdevik.find.model.QuestionCommentInfo
import com.obdevik.find.model.QuestionDetailBean
import com.obdevik.find.model.QuestionSelectFind
import com.obdevik.find.model.SujectTimes
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import java.io.File

class QaViewModel(state: SavedStateHandle) : BaseViewModel() {
    /**
     * Built on first access and then reused by every request this view model makes.
     */
    val qaRepository: QaRepository by lazy { QaRepository() }

    // 问答入口判断
    val questionSelectFind = MutableLiveData<QuestionSelectFind>()
    /**
     * The getter returns the holder above, typed as read-only LiveData; the same pairing repeats
     * for every result below, so views observe the getter while this class writes through the
     * MutableLiveData.
     */
    val questionSelectFindLiveData: LiveData<QuestionSelectFind> get() = questionSelectFind

    // 问答学科列表
    val questionSubject = MutableLiveData<List<QuestionSubject>>()
    val questionSubjectLiveData: LiveData<List<QuestionSubject>> get() = questionSubject

    // 优选问题列表
    val selectedQuestionList = MutableLiveData<List<ArkQAListBean>>()
    val selectedQuestionListLiveData: LiveData<List<ArkQAListBean>> get() = selectedQuestionList

    // 用户问题列表
    val userQuestionList = MutableLiveData<List<ArkQAListBean>>()
    val userQuestionListLiveData: LiveData<List<ArkQAListBean>> get() = userQuestionList

    // 取消、关闭提问
    val isCancelQuestionSuccess = MutableLiveData<Boolean>()
    val isCancelQuestionSuccessLiveData: LiveData<Boolean> get() = isCancelQuestionSuccess

    // 结束提问
    val isEndQuestionSuccess = MutableLiveData<Boolean>()
    val isEndQuestionSuccessLiveData: LiveData<Boolean> get() = isEndQuestionSuccess

    // 获取学科剩余提问次数
    val sujectTimes = MutableLiveData<SujectTimes>()
    val sujectTimesLiveData: LiveData<SujectTimes> get() = sujectTimes

    // 提交提问
    val addQuestionSuccess = MutableLiveData<Boolean>()
    val addQuestionSuccessLiveData: LiveData<Boolean> get() = addQuestionSuccess

    // 追问
    val addQuestionCloseSuccess = MutableLiveData<Boolean>()
    val addQuestionCloseSuccessLiveData: LiveData<Boolean> get() = addQuestionCloseSuccess

    // 提交意见反馈
    val addClientFeedbackSuccess = MutableLiveData<Boolean>()
    val addClientFeedbackSuccessLiveData: LiveData<Boolean> get() = addClientFeedbackSuccess

    // 权限校验
    val isPermissionSuccess = MutableLiveData<Boolean>()
    val isPermissionSuccessLiveData: LiveData<Boolean> get() = isPermissionSuccess

    // 我学的科目
    val mySubjectList = MutableLiveData<List<QuestionSubject>>()
    val mySubjectListLiveData: LiveData<List<QuestionSubject>> get() = mySubjectList

    // 图片上传Url列表
    val upLoadImageUrlSuccess = MutableLiveData<List<String>>()
    val upLoadImageUrlSuccessLiveData: LiveData<List<String>> get() = upLoadImageUrlSuccess

    // 问题详情
    val onQuestionDetailSuccess = MutableLiveData<QuestionDetailBean>()
    val onQuestionDetailSuccessLiveData: LiveData<QuestionDetailBean> get() = onQuestionDetailSuccess

    // 发表评论
    val onCommendOnSuccess = MutableLiveData<Boolean>()
    val onCommendOnSuccessLiveData: LiveData<Boolean> get() = onCommendOnSuccess

    // 获取评论列表
    val onGetCommendSuccess = MutableLiveData<PageListBean<List<QuestionCommentInfo>>>()
    val onGetCommendSuccessLiveData: LiveData<PageListBean<List<QuestionCommentInfo>>> get() = onGetCommendSuccess

    // 收藏操作
    val onOperationCollectionSuccess = MutableLiveData<Boolean>()
    val onOperationCollectionSuccessLiveData: LiveData<Boolean> get() = onOperationCollectionSuccess

    /**
     * 获取问答入口判断
     */
    fun getEducationClientSelected() {
        // Errors are dropped without a toast or a value, and a null repository result posts
        // nothing, so observers only hear of a successful lookup.
        launchUI(error = { _, _ ->
        }) {
            qaRepository.getEducationClientSelected()?.apply {
                questionSelectFind.value = this
            }
        }
    }

    /**
     * 获取问答学科列表
     */
    fun getQaSubjectList() {
        // This request goes through ArkQASpecialModel and its callback rather than the repository,
        // so the loading event is lowered inside the callback; result may be null and is posted
        // unchanged.
        postShowTransLoadingViewEvent(true)
        ArkQASpecialModel(
            object : IArkQASpecialView {
                override fun onGetQaSubjectListSuccess(result: List<QuestionSubject>?) {
                    postShowTransLoadingViewEvent(false)
                    questionSubject.value = result
                }
            }
        ).getQaSubjectList()
    }

    // 获取优选列表
    fun getSelectedQuestionList(disciplineId: Int, pageNum: Int, pageSize: Int) {
        // On failure an empty list is posted, so observers of the selected list receive a value
        // whether the request succeeds or fails.
        launchUI(error = { _, _ ->
            selectedQuestionList.value = ArrayList()
        }) {
            qaRepository.getSelectedQuestionList(disciplineId, pageNum, pageSize)?.apply {
                // toMutableList copies the page data into a new list; a null response posts
                // nothing and keeps the previous list.
                selectedQuestionList.value = data.toMutableList()
            }
        }
    }

    // 获取用户问题列表
    fun getUserQuestionList(
        disciplineId: Int,
        isAnswer: Int,
        pageNum: Int,
        pageSize: Int,
        sort: Int
    ) {
        // Unlike the selected list, a failure here posts no list, only a toast when a message is
        // present.
        launchUI(error = { it, msg ->
            if (msg != null) {
                postShowToastViewEvent(msg)
            }
        }) {
            qaRepository.getUserQuestionList(
                disciplineId,
                isAnswer,
                pageNum,
                pageSize,
                sort
            )?.apply {
                userQuestionList.value = data.toMutableList()
            }
        }
    }

    // 取消、关闭提问
    fun cancelQuestion(questionId: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI(error = { it, msg ->
            if (msg != null) {
                postShowTransLoadingViewEvent(false)
                postShowToastViewEvent(msg)
                isCancelQuestionSuccess.value = false
            }
        }) {
            val cancelled = qaRepository.postClientCancelQuestion(questionId)
            // The loader is lowered before the result is published, so an observer reacting to the
            // outcome no longer sees the loading state.
            postShowTransLoadingViewEvent(false)
            // A false answer from the server is not reported as a cancel.
            isCancelQuestionSuccess.value = cancelled
        }
    }

    // 结束提问
    fun putClientEndQuestion(questionId: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI(error = { it, msg ->
            if (msg != null) {
                postShowTransLoadingViewEvent(false)
                postShowToastViewEvent(msg)
                isEndQuestionSuccess.value = false
            }
        }) {
            // The repository's return value is not read: reaching the next line without an error
            // is what counts as success, which is why true follows directly.
            qaRepository.putClientEndQuestion(questionId)
            postShowTransLoadingViewEvent(false)
            isEndQuestionSuccess.value = true
        }
    }

    // 获取学科剩余提问次数
    fun getSubjectTimes(userProductId: Int = 0, disciplineId: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI(error = { it, msg ->
            if (msg != null) {
                postShowTransLoadingViewEvent(false)
                postShowToastViewEvent(msg)
            }
        }) {
            // userProductId falls back to 0 when the caller omits it; a null result only hides the
            // loader and leaves sujectTimes at its previous value.
            val times = qaRepository.getSubjectTimes(userProductId, disciplineId)
            postShowTransLoadingViewEvent(false)
            times?.apply {
                sujectTimes.value = this
            }
        }
    }

    // 提交提问
    fun addQuestion(body: RequestBody) {
        postShowTransLoadingViewEvent(true)
        launchUI(error = { it, msg ->
            if (msg != null) {
                postShowTransLoadingViewEvent(false)
                postShowToastViewEvent(msg)
                addQuestionSuccess.value = false
            }
        }) {
            // As in putClientEndQuestion, success is taken from the call returning, not from
            // anything it returns.
            qaRepository.postClientQuestion(body)
            postShowTransLoadingViewEvent(false)
            addQuestionSuccess.value = true
        }
    }

    //提问权限校验
    fun postClientVail(body: RequestBody) {
        postShowTransLoadingViewEvent(true)
        launchUI(error = { it, msg ->
            if (msg != null) {
                postShowTransLoadingViewEvent(false)
                postShowToastViewEvent(msg)
                isPermissionSuccess.value = false
            }
        }) {
            // isPermissionSuccess becomes true whenever postClientVail returns without an error,
            // whatever it returns; a denial shows up here only through the error branch.
            qaRepository.postClientVail(body)
            postShowTransLoadingViewEvent(false)
            isPermissionSuccess.value = true
        }
    }

    // 我学的科目
    fun getEducationClientUserSubject(userProductId: Int = 0) {
        postShowTransLoadingViewEvent(true)
        launchUI(error = { it, msg ->
            if (msg != null) {
                postShowTransLoadingViewEvent(false)
                postShowToastViewEvent(msg)
                // On failure with a message, observers get an empty subject list rather than no
                // update.
                mySubjectList.value = ArrayList()
            }
        }) {
            val subjects = qaRepository.getEducationClientUserSubject(userProductId)
            postShowTransLoadingViewEvent(false)
            // A null subject list posts nothing, so the previous list stays in mySubjectList.
            subjects?.apply {
                mySubjectList.value = this
            }
        }
    }

    // 追问
    fun addQuestionClose(body: RequestBody) {
        postShowTransLoadingViewEvent(true)
        launchUI(error = { it, msg ->
            if (msg != null) {
                postShowTransLoadingViewEvent(false)
                postShowToastViewEvent(msg)
                addQuestionCloseSuccess.value = false
            }
        }) {
            // The follow-up question is reported the same way as addQuestion: true once the call
            // returns.
            qaRepository.postClientQuestionClose(body)
            postShowTransLoadingViewEvent(false)
            addQuestionCloseSuccess.value = true
        }
    }

    /**
     * 提交意见反馈
     * @param content           反馈内容
     * @param feedbackStatus    反馈状态
     * @param questionId        问题id
     */
    fun addClientFeedback(content: String, feedbackStatus: Int, questionId: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI(error = { it, msg ->
            if (msg != null) {
                postShowTransLoadingViewEvent(false)
                postShowToastViewEvent(msg)
                addClientFeedbackSuccess.value = false
            }
        }) {
            // Arguments are forwarded in the same order; success is again inferred from the call
            // returning.
            qaRepository.addClientFeedback(content, feedbackStatus, questionId)
            postShowTransLoadingViewEvent(false)
            addClientFeedbackSuccess.value = true
        }
    }

    /**
     * 上传图片
     */
    fun upLoadImageUrl(context: Context, files: Array<File?>) {
        // Upload runs outside launchUI, so no error lambda applies; the helper's onStart and
        // onFinish are the only places the loading event changes.
        UpLoadImageUrlHelper.uploadImage(
            context,
            files,
            object : UpLoadImageUrlHelper.IUpLoadImageUrlListener {
                override fun onStart() {
                    postShowTransLoadingViewEvent(true)
                }

                override fun onFinish(result: List<String>) {
                    postShowTransLoadingViewEvent(false)
                    // An empty result list posts nothing, so observers only ever receive non-empty
                    // URL lists from this holder.
                    if (result.isNotEmpty()) {
                        upLoadImageUrlSuccess.value = result
                    }
                }
            }
        )
    }

    /**
     * 问题详情
     */
    fun getQuestionDetail(id: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI(error = { it, msg ->
            if (msg != null) {
                postShowTransLoadingViewEvent(false)
                postShowToastViewEvent(msg)
            }
        }) {
            val detail = qaRepository.getQuestionDetail(id)
            postShowTransLoadingViewEvent(false)
            detail?.apply {
                val questionDetailBean = this
                // image is parsed only when it contains '[': for example ["a.jpg","b.jpg"] becomes
                // imageUrlList [a.jpg, b.jpg], while a plain a.jpg is left as a string and
                // imageUrlList is not set.
                if (questionDetailBean.questionVO != null &&
                    !TextUtils.isEmpty(questionDetailBean.questionVO.image) &&
                    questionDetailBean.questionVO.image.contains("[")
                ) {
                    questionDetailBean.questionVO.imageUrlList =
                        Gson().fromJson(
                            questionDetailBean.questionVO.image,
                            object : TypeToken<List<String>>() {}.type
                        )
                }
                // 回答图片为 [{"url": ...}] 格式的 JSON 数组
                val answerImageList=questionDetailBean.questionVO?.answerImage
                // An empty or malformed answerImage is skipped, and the detail is still posted.
                val answerImageLists = if (answerImageList.isNullOrEmpty()) null
                    else try { JSONArray(answerImageList) } catch (e: JSONException) { null }
                // Each element's url field is taken in order: [{"url":"x"},{"url":"y"}] gives [x,
                // y]; an element without url contributes an empty string, because optString
                // returns "" for a missing key.
                if (answerImageLists != null) {
                    var answerImageJsonListLists= arrayListOf<String>()
                    for (i in 0 until answerImageLists.length()) {
                        answerImageJsonListLists.add(answerImageLists.optJSONObject(i).optString("url"))
                    }
                    questionDetailBean.questionVO.answerImageUrlList = answerImageJsonListLists
                }
                // Follow-up entries are processed in two passes over the same list: the first
                // fills imageUrlList using the same '[' rule as the question, and the second
                // converts answerImage.
                if (questionDetailBean.questionCloselyVOList != null) {
                    for (questionClose in questionDetailBean.questionCloselyVOList) {
                        if (!TextUtils.isEmpty(questionClose.image)) {
                            if (questionClose.image.contains("[")) {
                                questionClose.imageUrlList =
                                    Gson().fromJson(
                                        questionClose.image,
                                        object : TypeToken<List<String>>() {}.type
                                    )
                            }
                        }
                    }

                    for (questionClose in questionDetailBean.questionCloselyVOList) {
                        // Any non-null answerImage is parsed with the same url extraction used for
                        // the question's answer images.
                        if (questionClose.answerImage!=null) {
                            val answerImageLists = JSONArray(questionClose.answerImage)
                            var answerImageJsonListLists= arrayListOf<String>()
                            for (i in 0 until answerImageLists.length()) {
                                answerImageJsonListLists.add(answerImageLists.optJSONObject(i).optString("url"))
                            }
                            questionClose.answerImageUrlList = answerImageJsonListLists
                        }
                    }
                }
                // The bean is posted only after all lists are filled, so observers receive the
                // parsed URL lists together with the detail.
                onQuestionDetailSuccess.value = questionDetailBean
            } ?: run {
                // A null detail, with the loader already hidden, shows the no-data toast instead
                // of posting anything.
                postShowToastViewEvent("暂无数据")
            }
        }
    }

    /**
     * 发表评论
     */
    fun postQuestionCommend(requestBody: RequestBody) {
        postShowTransLoadingViewEvent(true)
        launchUI(error = { it, msg ->
            if (msg != null) {
                postShowTransLoadingViewEvent(false)
                postShowToastViewEvent(msg)
                onCommendOnSuccess.value = false
            }
        }) {
            // Same submit pattern: true once postQuestionComment returns, false on an error with a
            // message.
            qaRepository.postQuestionComment(requestBody)
            postShowTransLoadingViewEvent(false)
            onCommendOnSuccess.value = true
        }
    }

    /**
     * 获取评价列表
     */
    fun getQuestionCommend(pageNum: Int, pageSize: Int, questionId: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI(error = { it, msg ->
            if (msg != null) {
                postShowTransLoadingViewEvent(false)
                postShowToastViewEvent(msg)
            }
        }) {
            // The page is posted whole, wrapper included; a null result leaves the previously
            // posted page in place.
            val comments = qaRepository.getQuestionComment(pageNum, pageSize, questionId)
            postShowTransLoadingViewEvent(false)
            comments?.apply {
                onGetCommendSuccess.value = this
            }
        }
    }

    /**
     * 收藏
     */
    fun addCollection(questionId: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI(error = { it, msg ->
            if (msg != null) {
                postShowTransLoadingViewEvent(false)
                postShowToastViewEvent(msg)
            }
        }) {
            // The new record's id goes into the loaded detail, so a later removal takes it out.
            (qaRepository.addCollectQuestion(questionId) as? Number)?.let {
                // Nothing is written when no detail has been posted yet, because value is null
                // then.
                onQuestionDetailSuccess.value?.questionVO?.collectionId = it.toInt()
            }
            postShowTransLoadingViewEvent(false)
            // true marks the question as collected, and removeCollection posts false on the same
            // holder, so the value reads as the current collection state rather than as success.
            onOperationCollectionSuccess.value = true
            postShowToastViewEvent("收藏成功")
        }
    }

    /**
     * 取消收藏
     */
    fun removeCollection(questionId: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI(error = { it, msg ->
            if (msg != null) {
                postShowTransLoadingViewEvent(false)
                postShowToastViewEvent(msg)
            }
        }) {
            // The id is sent as a string here, unlike in addCollection, and the toast is queued
            // before the loader is hidden, the reverse of the order used in addCollection.
            qaRepository.deleteCollectQuestion(questionId.toString())
            postShowToastViewEvent("删除收藏成功")
            postShowTransLoadingViewEvent(false)
            onOperationCollectionSuccess.value = false

        }
    }
}
