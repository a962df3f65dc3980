/*
 * Shows courses fetched from StudyCourseViewModel with a fixed filter and reloads them after a
 * successful hidden-product update. initData makes the first request, the Compose page renders the
 * observed list, and initViewObservable routes each update result to a reload.
 */
package com.obdevik.ark.course.list.hide

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import com.obdevik.ark.course.viewmodel.StudyCourseViewModel
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseComposeActivity

class CourseHideActivity : BaseComposeActivity<StudyCourseViewModel>() {

    @Composable
    override fun pageContent() {
        // Starts as an empty list, so the page renders before the first result arrives.
        val courseList by mViewModel.onCourseListSuccessLiveData.observeAsState(arrayListOf())

        CourseHidePage(hideCourseList = courseList, onBack = {mViewModel.postFinishActivityEvent()}, viewModel = mViewModel)
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun initViewObservable() {
        observe(mViewModel.onUpdateHiddenProductSuccessLiveData, ::onUpdateHiddenProductSuccess)
    }

    override fun initData() {
        mViewModel.getCourseList(
            2,
            null,
            studyFlag = intArrayOf(5),
            validFlag = intArrayOf(1)
        )
    }

    fun onUpdateHiddenProductSuccess(result: Boolean) {
        if (result) {
            // Uses the same arguments as initData; change both together or the reloaded list will
            // differ from the first one. A false result keeps the current list.
            mViewModel.getCourseList(
                2,
                null,
                studyFlag = intArrayOf(5),
                validFlag = intArrayOf(1)
            )
        }
    }

    override fun onBindViewModel(): Class<StudyCourseViewModel> {
        return StudyCourseViewModel::class.java
    }
}
