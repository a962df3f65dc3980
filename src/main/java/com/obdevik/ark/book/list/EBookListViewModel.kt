/*
 * Keeps the state of a logged-in user's course list for the screen: a load state, a refreshing
 * flag and a root data object holding the list plus two summed durations. getBookCourseList
 * fetches the list and passes it to initBookCourse. deleteBookCourse hides one course through the
 * course repository, then rebuilds from the list already held. Both run their work through
 * launchUI, and each error callback resets the loading indicators it turned on.
 */
package com.obdevik.ark.book.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obdevik.ark.book.EBookRepository
import com.obdevik.ark.course.CourseRepository
import com.obdevik.ark.model.book.EBookCourseRootData
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.study.CourseInfo
import com.obdevik.common.config.UserInfoHolder
import com.ixnotix.compose.view.LoadState

class EBookListViewModel : BaseViewModel() {

    val eBookRepository by lazy {
        EBookRepository()
    }

    val courseRepository by lazy {
        CourseRepository()
    }

    private val _loadState = MutableLiveData<LoadState>()
    val loadState: LiveData<LoadState> = _loadState

    private val _bookCourseData = MutableLiveData(EBookCourseRootData())
    val bookCourseData: LiveData<EBookCourseRootData> = _bookCourseData

    /**
     * Rebuilds from the list it already holds instead of refetching, and drops every entry with
     * the same id. On failure it shows the message, hides the overlay and leaves the list
     * unchanged.
     */
    fun deleteBookCourse(courseInfo: CourseInfo) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            error = { _, errMsg -> errMsg.let { msg ->
                postShowToastViewEvent(msg)
                postShowTransLoadingViewEvent(false)
            } },
            block = {
                courseRepository.saveHiddenProduct(courseInfo.id)
                postShowTransLoadingViewEvent(false)
                val newBookCourseList = _bookCourseData.value?.bookCourseList?.filter {
                    it.id != courseInfo.id
                }.orEmpty()
                initBookCourse(newBookCourseList.toMutableList())
            }
        )
    }

    fun getBookCourseList(isLoadSkeleton: Boolean = false) {
        // When logged out it returns before touching the load state or the refreshing flag.
        if(!UserInfoHolder.isUserLogin()) {
            return
        }

        // With a skeleton the state becomes Loading; otherwise it is set straight to Success, and
        // only the refreshing flag marks the fetch.
        if(isLoadSkeleton) {
            _loadState.value = LoadState.Loading
        } else {
            _loadState.value = LoadState.Success
        }
        _isRefreshing.value = true
        launchUI(
            error = { _, errMsg ->
                errMsg.let { msg ->
                _isRefreshing.value = false
                _loadState.value = LoadState.Error(msg)
            } },
            block = {
                val data = eBookRepository.getBookCourseList()
                _isRefreshing.value = false
                _loadState.value = LoadState.Success
                initBookCourse(data)
            }
        )
    }

    /**
     * Sums learnDuration and realLearnDuration into separate totals, so items with 30 and 45 give
     * 75. A null list gives zeros and an empty list.
     */
    fun initBookCourse(list: List<CourseInfo>?) {
        var myBookMin = 0L
        var myBookSecond = 0L
        val newList = mutableListOf<CourseInfo>()
        list?.forEach { item ->
            myBookMin += item.learnDuration
            myBookSecond += item.realLearnDuration
            newList.add(item)
        }
        _bookCourseData.value = EBookCourseRootData(myBookMin, myBookSecond, newList)
    }
}
