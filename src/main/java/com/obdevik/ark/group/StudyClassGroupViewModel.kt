/*
 * Fetches the community list from CourseRepository inside launchUI and publishes it through
 * communityInfoList, which is exposed as read-only LiveData. The loading indicator is shown before
 * the request and hidden once it finishes.
 */
package com.obdevik.ark.group

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obdevik.ark.course.CourseRepository
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.study.CommunityInfo

class StudyClassGroupViewModel: BaseViewModel() {

  val courseRepository by lazy { CourseRepository() }

  val communityInfoList = MutableLiveData<List<CommunityInfo>>()

  val communityInfoListLiveData : LiveData<List<CommunityInfo>>
  get() = communityInfoList

  fun loadCommunityInfo(){
    postShowTransLoadingViewEvent(true)
    // The error handler acts only when a message is present. With a null message, the indicator
    // stays shown and no value is published.
    launchUI(
      error = { _, message ->
        message?.let {
          postShowToastViewEvent(it)
          postShowTransLoadingViewEvent(false)
          communityInfoList.value = arrayListOf()
        }
      },
      block = {
        val lists = courseRepository.getCommunityList()
        if (lists != null && lists.isNotEmpty()){
          // A null or empty result publishes an empty list, so the activity shows its empty
          // layout.
          communityInfoList.value = lists.toMutableList()
        }else{
          communityInfoList.value = arrayListOf()
        }
        postShowTransLoadingViewEvent(false)
      }
    )
  }

}
