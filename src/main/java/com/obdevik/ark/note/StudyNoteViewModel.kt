/*
 * Backs a study-note screen by running CourseRepository calls inside launchUI and publishing
 * results through MutableLiveData fields, each paired with a read-only LiveData getter. Delete and
 * edit calls post the affected VideoMark only after the repository call returns. The two list
 * loads show a translucent loading view and hide it on both success and error. On error they also
 * publish an empty list, so observers still receive a value. Any non-null error message is shown
 * as a toast.
 */
package com.obdevik.ark.note

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obdevik.ark.course.CourseRepository
import com.obdevik.ccvideo.model.UserNotes
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.video.VideoMark

class StudyNoteViewModel : BaseViewModel() {
    val courseRepository by lazy {
        CourseRepository()
    }

    val deleteVideoMarkSuccess = MutableLiveData<VideoMark>()
    val deleteVideoMarkSuccessLiveData:LiveData<VideoMark>
    get() {
        return deleteVideoMarkSuccess
    }

    val putVideoMarkSuccess = MutableLiveData<VideoMark>()
    val putVideoMarkSuccessLiveData:LiveData<VideoMark>
        get() {
            return putVideoMarkSuccess
        }


    val getUserNotesList = MutableLiveData<List<UserNotes>>()
    val getUserNotesListLiveData:LiveData<List<UserNotes>>
    get() {
        return getUserNotesList
    }

    val getVideoMarkList = MutableLiveData<UserNotes>()
    val getVideoMarkListLiveData:LiveData<UserNotes>
        get() {
            return getVideoMarkList
        }



    fun deleteVideoMark(videoMark: VideoMark){
        launchUI(errorBlock = { _, msg ->
            if(msg!=null){
                postShowToastViewEvent(msg)
            }
        }){
            // If deleteVideoMark throws, the next line is skipped and the errorBlock shows the
            // toast instead, so observers only ever see marks that were actually deleted.
            courseRepository.deleteVideoMark(videoMark.id)
            deleteVideoMarkSuccess.value = videoMark
        }
    }

    fun putVideoMark(videoMark: VideoMark){
        launchUI(errorBlock = { _, msg ->
            if(msg!=null){
                postShowToastViewEvent(msg)
            }
        }){
            courseRepository.putVideoMark(videoMark.id,videoMark.content)
            putVideoMarkSuccess.value = videoMark
        }
    }

    /**
     * 获取用户笔记列表
     */
    fun getVideoMarkUserNotes(curriculumId:Int,type:Int,userProductId:Int){
        postShowTransLoadingViewEvent(true)
        launchUI(errorBlock = { _, msg ->
            postShowTransLoadingViewEvent(false)
            getUserNotesList.value = ArrayList()
            if(msg!=null){
                postShowToastViewEvent(msg)
            }
        }){
            // STUDY_NOTE_ALL selects the overload without a type argument, so no type filter is
            // applied; any other type value is passed on as the filter.
            val result = if(type!=VideoMark.STUDY_NOTE_ALL) courseRepository.getVideoMarkUserNotes(curriculumId,type,userProductId)
            else
                courseRepository.getVideoMarkUserNotes(curriculumId,userProductId)

            postShowTransLoadingViewEvent(false)
            // A null result leaves getUserNotesList unchanged and emits nothing, unlike the error
            // path, which posts an empty list.
            if(result!=null){
                getUserNotesList.value = result
            }
        }
    }

    /**
     * 根据类型获取视频笔记
     */
    fun getVideoMarkNotes(userProductId: Int,userNotes: UserNotes,type:Int,isOnClick:Boolean = false){
        postShowTransLoadingViewEvent(true)
        launchUI(errorBlock = { _, msg ->
            postShowTransLoadingViewEvent(false)
            userNotes.listVideoMark = ArrayList()
            getVideoMarkList.value = userNotes
          if(msg!=null){
              postShowToastViewEvent(msg)
          }
        }){
            // Uses the same STUDY_NOTE_ALL branching as the user-notes load, but is keyed by the
            // node id of the given UserNotes.
            val result = if(type!=VideoMark.STUDY_NOTE_ALL) courseRepository.getVideoMarkNotesForType(
                userNotes.nodeId,type,userProductId)
            else
            courseRepository.getVideoMarkNotes(userNotes.nodeId,userProductId)

            postShowTransLoadingViewEvent(false)
            if(!result.isNullOrEmpty()){
                userNotes.listVideoMark = result.toMutableList()
                // isExpand is set to true only when the result is non-empty and the call came from
                // a click; nothing here ever sets it back to false.
                if(isOnClick) userNotes.isExpand = true
            }else{
                userNotes.listVideoMark = ArrayList()
            }
            // The same UserNotes instance passed in is mutated and re-posted, so observers read
            // the updated listVideoMark and isExpand from that object.
            getVideoMarkList.value = userNotes
            postShowTransLoadingViewEvent(false)
        }
    }
}
