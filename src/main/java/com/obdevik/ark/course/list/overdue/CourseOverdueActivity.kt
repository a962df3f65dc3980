/*
 * Lists courses fetched with a fixed filter and lets the user clear them after confirming in a
 * two-button dialog. Confirming calls deleteOverDueCourse. The outcome comes back through
 * onDeleteOutOfDateCourseSuccessLiveData, which initViewObservable routes to
 * onDeleteOutOfDateCourseSuccess. On success the screen shows a toast and closes instead of
 * reloading the list.
 */
package com.obdevik.ark.course.list.overdue

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import com.obdevik.ark.course.viewmodel.StudyCourseViewModel
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.ixnotix.commonui.dialog.TwoButtonDialog

class CourseOverdueActivity : BaseComposeActivity<StudyCourseViewModel>() {
    @Composable
    override fun pageContent() {
        // Starts as an empty list until the first result arrives.
        val courseList by mViewModel.onCourseListSuccessLiveData.observeAsState(arrayListOf())

        CourseOutOfDatePage(
            overdueCourseList = courseList,
            onClear = {
                val dialog = TwoButtonDialog(this@CourseOverdueActivity)
                dialog.setTitle("提示")
                dialog.setContent("确认清除过期课程？")
                dialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
                    override fun onCancel() {
                        dialog.dismiss()
                    }

                    override fun onConfirm() {
                        // Only sends the request; success or failure is handled later by the
                        // observer, not here.
                        mViewModel.deleteOverDueCourse()
                        dialog.dismiss()
                    }

                })
                dialog.show()
            },
            onBack = { mViewModel.postFinishActivityEvent() })
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun initViewObservable() {
        observe(mViewModel.onDeleteOutOfDateCourseSuccessLiveData, ::onDeleteOutOfDateCourseSuccess)
    }

    override fun initData() {
        mViewModel.getCourseList(2, null, studyFlag = intArrayOf(3), validFlag = intArrayOf(1))
    }

    /**
     * A false result does nothing: no toast, and the screen stays open with its list unchanged.
     */
    fun onDeleteOutOfDateCourseSuccess(result: Boolean) {
        if (result) {
            showToast("清除成功")
            finish()
        }
    }

    override fun onBindViewModel(): Class<StudyCourseViewModel> {
        return StudyCourseViewModel::class.java
    }
}
