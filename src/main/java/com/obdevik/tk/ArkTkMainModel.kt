/*
 * Backs the question bank home screen. Each public method starts one repository request through
 * BaseViewModel's launchUI. launchUI takes an error lambda, which receives a code and a message,
 * and a request lambda. The result goes into one MutableLiveData, which is also exposed as a
 * read-only LiveData. Most error paths and empty-result paths still publish an empty list or a
 * default object, so observers get a value either way. Some methods also show the server message
 * as a toast or toggle the transparent loading overlay. No call order is enforced, because each
 * method writes only its own field.
 */
package com.obdevik.tk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.google.gson.Gson
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.tk.api.QuestionBankRepository
import com.obdevik.tk.model.QuestionAttribute
import com.obdevik.tk.model.QuestionBankHomeAiAssistant
import com.obdevik.tk.model.QuestionBankHomeRefreshUserSet
import com.obdevik.tk.model.QuestionBankHomeSelect
import com.obdevik.tk.model.QuestionBankHomeStatistics
import com.obdevik.tk.model.QuestionBankHomeStatisticsInfo
import com.obdevik.tk.model.QuestionBankHomeTab
import com.obdevik.tk.model.QuestionMockExam
import com.obdevik.tk.model.QuickLink

/**
 * The SavedStateHandle supplied at construction is kept as-is in savedStateHandle; no method here
 * reads or writes it.
 */
class ArkTkMainModel(state: SavedStateHandle) : BaseViewModel() {


    /**
     * The repository is created on the first request made by any method and is then shared by
     * every later call on this model.
     */
    val questionBankRepository: QuestionBankRepository by lazy {
        QuestionBankRepository()
    }

    val savedStateHandle: SavedStateHandle = state

    /**
     * The mutable fields are public, so the UI could write them too; the getters below return
     * these same instances typed as LiveData.
     */
    val tkBannerList = MutableLiveData<List<AdvertPopupWindowDetail>>()

    val tkHomeSelectList = MutableLiveData<List<QuestionBankHomeSelect>>()
    val tkHomeStatisticsInfoList = MutableLiveData<List<QuestionBankHomeStatisticsInfo>>()
    val tkHomeStatistics = MutableLiveData<QuestionBankHomeStatistics>()
    val refreshUserSet = MutableLiveData<QuestionBankHomeRefreshUserSet>()
    val homeTab = MutableLiveData<QuestionBankHomeTab>()
    val tkQuestionMockExamList = MutableLiveData<List<QuestionMockExam>>()
    val tkQuickLinkList = MutableLiveData<List<QuickLink>>()
    val questionBankHomeAiAssistant = MutableLiveData<QuestionBankHomeAiAssistant>()
    val onQuestionAttributeSuccess = MutableLiveData<QuestionAttribute>()

    /**
     * Each getter returns the backing field itself, not a copy, so observing either name sees the
     * same updates.
     */
    val tkBannerListLiveData: LiveData<List<AdvertPopupWindowDetail>>
        get() = tkBannerList
    val tkHomeSelectListLiveData: LiveData<List<QuestionBankHomeSelect>>
        get() = tkHomeSelectList
    val tkHomeStatisticsInfoLiveData: LiveData<List<QuestionBankHomeStatisticsInfo>>
        get() = tkHomeStatisticsInfoList

    val tkHomeStatisticsLiveData: LiveData<QuestionBankHomeStatistics>
        get() = tkHomeStatistics

    val refreshUserSetLiveData: LiveData<QuestionBankHomeRefreshUserSet>
        get() =refreshUserSet
    val homeTabLiveData: LiveData<QuestionBankHomeTab>
        get() = homeTab

    val tkQuestionMockExamListLiveData: LiveData<List<QuestionMockExam>>
        get() = tkQuestionMockExamList

    val tkQuickLinkListLiveData: LiveData<List<QuickLink>>
        get() = tkQuickLinkList
    val questionBankHomeAiAssistantLiveData: LiveData<QuestionBankHomeAiAssistant>
        get() = questionBankHomeAiAssistant
    val onQuestionAttributeSuccessLiveData: LiveData<QuestionAttribute>
        get() = onQuestionAttributeSuccess

    /**
     * Publishes exactly one QuestionBankHomeAiAssistant per call. That value comes from the JSON
     * of the first non-null entry whose code is "KAOYAN_ASSISTANT". If the request fails, the
     * result is null or empty, or no entry matches, a default-constructed instance is published
     * instead. For example, entries [X, KAOYAN_ASSISTANT, KAOYAN_ASSISTANT] yield the parsed value
     * of the second entry, and the loop stops there.
     */
    fun getIsShowAiAssistant() {
        var showData : QuestionBankHomeAiAssistant
        launchUI({ errorCode, errorMsg ->
             showData = QuestionBankHomeAiAssistant()
            questionBankHomeAiAssistant.value = showData
        }, {
             val result =
                questionBankRepository.isShowAiAssistant()
            if (result == null || result.isEmpty()) {
                showData = QuestionBankHomeAiAssistant()
                questionBankHomeAiAssistant.value = showData
            }else{
                var isFoundKaoyan = false
                for (subject in result) {
                    if (subject != null && subject.code == "KAOYAN_ASSISTANT") {
                        // The entry's value string is parsed with Gson, and the match flag is set
                        // so the fallback below is skipped.
                        showData = Gson().fromJson(subject.value, QuestionBankHomeAiAssistant::class.java)
                        questionBankHomeAiAssistant.value = showData
                        isFoundKaoyan = true
                        break
                    }
                }
                if(!isFoundKaoyan){
                    showData = QuestionBankHomeAiAssistant()
                    questionBankHomeAiAssistant.value = showData
                }
            }
        })
    }

    /**
     * Fire-and-forget: the repository result is discarded, and the error lambda is empty, so
     * failures are silent.
     */
    fun postActiveHomePage(){
        launchUI({ errorCode, errorMsg ->
        }, {
            questionBankRepository.postActiveHomePage()
        })
    }

    /**
     * Banners for the given subject code. A failure, a null response and an empty response all
     * publish an empty list, so the UI can clear the banner area.
     */
    fun getTkSubjectBanner(code:String) {
        launchUI({ errorCode, errorMsg ->
            tkBannerList.value = ArrayList()
        }, {
            val mTkBannerList =
                questionBankRepository.postQuestionBankBanner(code)
            if (mTkBannerList == null || mTkBannerList.isEmpty()) {
                tkBannerList.value = ArrayList()
            } else {
                tkBannerList.value = mTkBannerList
            }
        })
    }


    /**
     * This no-argument overload loads the selection list. On error it shows the server message,
     * when present, as a toast and then publishes an empty list.
     */
    fun questionBankHomeList() {
        launchUI({ errorCode, errorMsg ->
            if (errorMsg != null) {
                postShowToastViewEvent(errorMsg)
            }
            tkHomeSelectList.value = ArrayList()
        }, {
            val mTkHomeSelectList =
                questionBankRepository.getQuestionBankHomeList()
            if (mTkHomeSelectList == null || mTkHomeSelectList.isEmpty()) {
                tkHomeSelectList.value = ArrayList()
            } else {
                tkHomeSelectList.value = mTkHomeSelectList
            }
        })
    }


    /**
     * Despite sharing the name with the list loader, this overload fills tkHomeStatistics. On
     * error it publishes a default QuestionBankHomeStatistics; on success it assigns the
     * repository result with no null or empty check.
     */
    fun questionBankHomeList(id: Int) {
        launchUI({ errorCode, errorMsg ->
            if (errorMsg != null) {
                postShowToastViewEvent(errorMsg)
            }
            tkHomeStatistics.value = QuestionBankHomeStatistics()
        }, {
            val mTkHomeStatistics =
                questionBankRepository.getQuestionBankHomeStatistics(id)
            tkHomeStatistics.value = mTkHomeStatistics
        })
    }


    /**
     * On error only a toast is shown and homeTab is not written, so observers keep the previous
     * tab data.
     */
    fun getQuestionBankHomeTab(id: Int) {

        launchUI({ errorCode, errorMsg ->
            if (errorMsg != null) {
                postShowToastViewEvent(errorMsg)
            }
        }, {
            val mComputerTabHome =
                questionBankRepository.getQuestionBankHomeTabNew(id)
            homeTab.value = mComputerTabHome
        })
    }


    /**
     * Always queries with the TK_BUSINESS_MAIN business line, together with the caller's subject,
     * model and tab ids.
     */
    fun getQuestionBankHomeStatisticsInfo(
        id: Int,
        modelId: String,
        tabId: Int,
    ) {
        launchUI({ errorCode, errorMsg ->
            // 20006: the chapter was changed on the server side
            if (errorCode == 20006) {
                // For this code a fixed message replaces the server's message, and the list is
                // still cleared below.
                postShowToastViewEvent("教研老师已对当前章节做了修改，请您下拉刷新重新进入")
            } else if (errorMsg != null) {
                postShowToastViewEvent(errorMsg)
            }
            tkHomeStatisticsInfoList.value = ArrayList()
        }, {
            val mTkHomeStatisticsInfoList =
                questionBankRepository.getQuestionBankHomeStatisticsInfo(
                    id, TkBusinessLineEnum.TK_BUSINESS_MAIN.type,
                    modelId, tabId
                )
            if (mTkHomeStatisticsInfoList == null || mTkHomeStatisticsInfoList.isEmpty()) {
                tkHomeStatisticsInfoList.value = ArrayList()
            } else {
                tkHomeStatisticsInfoList.value = mTkHomeStatisticsInfoList
            }
        })
    }


    /**
     * The loading overlay is turned on before the request and turned off in both branches. On
     * success it is hidden before the value is published. On error refreshUserSet is left
     * unchanged.
     */
    fun getQuestionBankHomeRefreshUserSetting() {
        postShowTransLoadingViewEvent(true)
        launchUI({ errorCode, errorMsg ->
            if (errorMsg != null) {
                postShowToastViewEvent(errorMsg)
            }
            postShowTransLoadingViewEvent(false)
        }, {
            // This local val shadows the field of the same name, which is why the assignment below
            // needs this.
            val refreshUserSet = questionBankRepository.getQuestionBankHomeRefreshUserSetting()
            postShowTransLoadingViewEvent(false)
            this.refreshUserSet.value = refreshUserSet
        })
    }

    /**
     * Only page 1 is requested. The list comes from the response's data. A null response, an empty
     * data list and an error all publish an empty list, and the overlay is hidden in each case.
     */
    fun getMockExamPageList(modelId: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI({ errorCode, errorMsg ->
            if (errorMsg != null) {
                postShowToastViewEvent(errorMsg)
            }
            tkQuestionMockExamList.value = ArrayList()
            postShowTransLoadingViewEvent(false)
        }, {
            val mTkQuestionMockExamListRoot =
                questionBankRepository.getMockExamPageList(modelId, 1)
            if (mTkQuestionMockExamListRoot == null || mTkQuestionMockExamListRoot.data.isEmpty()) {
                tkQuestionMockExamList.value = ArrayList()
            } else {
                tkQuestionMockExamList.value = mTkQuestionMockExamListRoot.data
            }
            postShowTransLoadingViewEvent(false)
        })
    }


    /**
     * A null response leaves tkQuickLinkList untouched, while an error clears it. An empty
     * non-null list is published as-is.
     */
    fun postQuestionBankHomeQuickLinkList(subjectId: Int) {
        launchUI({ errorCode, errorMsg ->
            if (errorMsg != null) {
                postShowToastViewEvent(errorMsg)
            }
            tkQuickLinkList.value = ArrayList()
        }, {
            val mTkQuestionMockExamListRoot =
                questionBankRepository.postQuestionBankHomeQuickLinkList(subjectId)

            if (mTkQuestionMockExamListRoot != null) {
                tkQuickLinkList.value = mTkQuestionMockExamListRoot
            }
        })

    }

    /**
     * The caller's enterType is written onto the returned attribute before it is published, so the
     * observer receives both together. A null response publishes nothing, but the overlay is still
     * hidden.
     */
    fun getQuestionBankAttribute(subjectId: Int, enterType: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI({ _, msg ->
            if (msg != null) {
                postShowToastViewEvent(msg)
            }
            postShowTransLoadingViewEvent(false)
        }, {
            val subjectConfig = questionBankRepository.getQuestionBankAttribute(subjectId)
            postShowTransLoadingViewEvent(false)
            if (subjectConfig != null) {
                subjectConfig.enterType = enterType
                onQuestionAttributeSuccess.value = subjectConfig
            }
        })

    }

}
