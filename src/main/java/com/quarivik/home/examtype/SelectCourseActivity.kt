/*
 * Loads exam-type options through the view model in onCreate and renders them with Compose,
 * preselecting the type from the launching intent; submitting a code saves it remotely only when
 * logged in, then always posts a SelectCourseEvent and finishes.
 */
package com.quarivik.home.examtype

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import com.quarivik.home.event.SelectCourseEvent
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.ext.jsonBody
import org.greenrobot.eventbus.EventBus

class SelectCourseActivity : BaseComposeActivity<SelectCourseViewModel>() {

    private var initialExampleType: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the extra is absent; orEmpty below passes an empty string instead.
        initialExampleType = intent.extras?.getString("extra_home_example_type")
        mViewModel.getSelectCourse()
    }

    @Composable
    override fun pageContent() {
        val options = mViewModel.questionSubjectListLiveData.observeAsState(emptyList()).value
        SelectCourseScreen(
            options,
            initialExampleType.orEmpty(),
            { code -> handleSubmit(code) }
        )
    }

    private fun handleSubmit(selectedCode: String) {
        if (UserInfoHolder.isUserLogin()) {
            mViewModel.setExamType(jsonBody { put("examTypeId", selectedCode) })
        }
        // Posted and finished without waiting for setExamType, so listeners get the code even if
        // the save fails or is skipped.
        val event = SelectCourseEvent().apply { mExamTypeId = selectedCode }
        EventBus.getDefault().post(event)
        finish()
    }

    override fun initData() {

    }

    override fun initViewObservable() {

    }

    override fun onBindViewModel(): Class<SelectCourseViewModel> {
        return SelectCourseViewModel::class.java
    }
}
