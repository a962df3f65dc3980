/*
 * Fetches the exam-type dictionary from HomeRepository into LiveData that the activity observes,
 * and sends a chosen exam type while showing a transparent loading view.
 */
package com.quarivik.home.examtype

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quarivik.home.api.HomeRepository
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.qa.QuestionSubject
import okhttp3.RequestBody

class SelectCourseViewModel: BaseViewModel() {

    val homeRepository: HomeRepository by lazy { HomeRepository() }
    val questionSubjectList = MutableLiveData<List<QuestionSubject>>()



    /**
     * Exposes the list read-only; writes go through questionSubjectList.
     */
    val questionSubjectListLiveData: LiveData<List<QuestionSubject>> get() = questionSubjectList

    /**
     * 获取考试类型列表
     */
    fun getSelectCourse(){

        // The first lambda is empty, and a null result skips the assignment, keeping the previous
        // list.
        launchUI ({_,_->

        }){
            //获取列表
            (homeRepository.getDictionaryToType("HOME_EXAM_CONFIG_H5") as List<QuestionSubject>?)?.let { questionSubjectList.value = it}
        }
    }


    fun setExamType(requestBody: RequestBody){
        postShowTransLoadingViewEvent(true)
        // Both lambdas hide the loading view shown just above.
        launchUI (
            {
                _, _ -> postShowTransLoadingViewEvent(false)
            }){
            homeRepository.setExamType(requestBody)
            postShowTransLoadingViewEvent(false)
        }

    }


}
