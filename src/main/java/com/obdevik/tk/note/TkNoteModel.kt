/*
 * Loads, edits, adds and deletes question-bank notes through QuestionBankRepository and publishes
 * each outcome to LiveData for the screen to observe. Every request goes through launchUI with two
 * lambdas: a failure handler that toasts any message and posts a fallback value, and the request
 * body that posts the result. The list load, edit and add calls show the transparent loading view
 * first and hide it on both paths. Add and edit share one stream, where -1 marks failure.
 */
package com.obdevik.tk.note

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.tk.api.QuestionBankRepository
import com.obdevik.tk.model.QuestionBankNote
import com.obdevik.tk.model.QuestionBankNoteAdd

class TkNoteModel(val savedStateHandle: SavedStateHandle) : BaseViewModel() {

    /**
     * Built on first use, so the repository is only created once a note request is made.
     */
    val questionBankRepository: QuestionBankRepository by lazy {
        QuestionBankRepository()
    }

    //笔记列表
    val questionBankNoteList = MutableLiveData<List<QuestionBankNote>>()
    /**
     * Read-only views of the mutable streams, so only this model posts values.
     */
    val questionBankNoteListLiveData: LiveData<List<QuestionBankNote>> get() = questionBankNoteList

    //删除笔记成功
    val deleteNoteSuccess = MutableLiveData<Int>()
    val deleteNoteSuccessLiveData: LiveData<Int> get() = deleteNoteSuccess

    //笔记的增加和编辑 -1操作异常
    val onNoteAddAndEdit = MutableLiveData<Int>()
    val onNoteAddAndEditLiveData: LiveData<Int> get() = onNoteAddAndEdit

    //查询笔记列表
    fun getQuestionBankNoteMyList(
        pageNum: Int,
        modelId: String,
        businessLine: Int,
        productId: Int,
    ) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            { _: Int?, msg: String? ->
                if (msg != null) ArkToastUtils.showToast(msg)
                postShowTransLoadingViewEvent(false)
                // An empty list rather than nothing, so observers can still clear or stop their
                // list on failure.
                questionBankNoteList.value = arrayListOf()
            }) {
            val questionBankNoteRoot =
                if (businessLine == TkBusinessLineEnum.TK_BUSINESS_CURRICULUM.type) {
                    questionBankRepository.getQuestionBankNoteMyListToProductCurriculumId(
                        modelId.toInt(),
                        pageNum,
                        businessLine
                    )
                } else {
                    questionBankRepository.getQuestionBankNoteMyListToSubjectId(
                        modelId.toInt(),
                        pageNum,
                        businessLine
                    )
                }
            postShowTransLoadingViewEvent(false)
            // A null response or null or empty data all become an empty list, so observers never
            // receive null.
            if (questionBankNoteRoot?.data.isNullOrEmpty())
                questionBankNoteList.value = arrayListOf()
            else
                questionBankNoteList.value = questionBankNoteRoot?.data
        }
    }

    //编辑笔记
    fun putQuestionBankNote(
        id: Int,
        noteText: String,
    ) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            { _: Int?, msg: String? ->
                if (msg != null) ArkToastUtils.showToast(msg)
                postShowTransLoadingViewEvent(false)
                onNoteAddAndEdit.value = -1
            }) {
            val data = questionBankRepository.putQuestionBankNote(
                id = id,
                noteText = noteText
            )
            postShowTransLoadingViewEvent(false)
            // Whatever Int the repository returns is posted as is; only the failure handler posts
            // -1.
            onNoteAddAndEdit.value = data
        }
    }

    //新增笔记
    fun postQuestionBankNoteAdd(
        questionBankNote: QuestionBankNoteAdd,
    ) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            { _: Int?, msg: String? ->
                if (msg != null) ArkToastUtils.showToast(msg)
                postShowTransLoadingViewEvent(false)
                onNoteAddAndEdit.value = -1
            }) {
            val data = questionBankRepository.postQuestionBankNoteAdd(questionBankNote)
            postShowTransLoadingViewEvent(false)
            onNoteAddAndEdit.value = data
        }
    }

    //删除笔记
    fun deleteQuestionBankNote(id: Int) {
        launchUI(
            { _: Int?, msg: String? ->
                if (msg != null) ArkToastUtils.showToast(msg)
                deleteNoteSuccess.value = -1
            }) {
            questionBankRepository.deleteQuestionBankNote(id)
            // The deleted note's id is posted so the observer knows which note went; -1 posted on
            // failure stands for no note.
            deleteNoteSuccess.value = id
        }
    }
}
