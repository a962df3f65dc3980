/*
 * Loads one page of answer records from QuestionBankRepository and publishes them as a flat list
 * in which a date heading precedes the first record of each calendar day. createTimeMap remembers
 * days already headed and is cleared when page 1 is requested, so later pages only add headings
 * for new days. On an error or an empty page the LiveData receives an empty list, and an error
 * message, when present, is posted as a toast.
 */
package com.obdevik.tk.recordquestion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getDateYMD
import com.obdevik.tk.TkRecordTitle
import com.obdevik.tk.api.QuestionBankRepository
import java.util.ArrayList
import java.util.LinkedHashMap

class RecordQuestionModel(state: SavedStateHandle) : BaseViewModel() {
    val questionBankRepository: QuestionBankRepository by lazy { QuestionBankRepository() }

    val savedStateHandle = state

    /**
     * Mutable backing list; the UI reads it through recordQuestionListLiveData.
     */
    val recordQuestionList = MutableLiveData<List<MultiItemEntity>>()
    val recordQuestionListLiveData: LiveData<List<MultiItemEntity>>
        get() = recordQuestionList


    fun getQuestionBankAnswerInfoList(
        businessLine: Int,
        modelId: String,
        pageNum: Int,
        type: Int,
        userProductId: Int
    ) {
        // Resetting on the first page lets a refresh show headings again; without it, days seen in
        // an earlier load would get no heading.
        if (pageNum == 1) {
            createTimeMap.clear()
        }
        launchUI(errorBlock = { code, erroMsg ->
            erroMsg?.let { postShowToastViewEvent(it) }
            recordQuestionList.value = ArrayList()
        }, responseBlock = {
            val questionBankList = questionBankRepository.getQuestionBankAnswerInfoList(
                businessLine,
                modelId,
                pageNum,
                type,
                userProductId
            )?.data
            if (questionBankList != null && questionBankList.size > 0) {
                val realList = ArrayList<MultiItemEntity>()
                for (questionBankAnswerInfo in questionBankList) {
                    var createTime = questionBankAnswerInfo.createTime
                    // Reduces the timestamp to its day, so records at 09:00 and 18:00 on the same
                    // day share one key and one heading.
                    createTime = getDateYMD(changeToYMDHMSLong(createTime))
                    if (createTimeMap[createTime] == null) {
                        createTimeMap[createTime] = createTime

                        realList.add(TkRecordTitle("答题时间 $createTime"))
                    }
                    // Each record is appended after any heading its day needed.
                    realList.add(questionBankAnswerInfo)
                }
                recordQuestionList.value = realList
            } else {
                recordQuestionList.value = ArrayList()
            }
        })
    }




    /**
     * Used as a set of day strings that already have a heading; only key lookups and inserts are
     * made.
     */
    var createTimeMap: MutableMap<String, String> = LinkedHashMap()
}
