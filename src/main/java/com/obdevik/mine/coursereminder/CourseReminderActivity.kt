/*
 * Shows a reminder settings screen with three controls: a calendar reminder for course starts, an
 * SMS reminder sent to a notice phone, and a calendar reminder for mock exams. The Compose UI
 * reads ViewModel LiveData as state and draws each switch from that state, never from its own
 * local state. A calendar switch change goes through an activity method. That method asks for
 * calendar permission, calls CalendarController, and then writes the final on/off value back to
 * the ViewModel. The phone-change dialog is controlled only by local remembered state, and it
 * closes when the ViewModel reports a successful phone update.
 */
package com.obdevik.mine.coursereminder

import android.app.Activity
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.common.constants.KeyConstants
import com.obdevik.common.helper.CalendarController
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.common.utils.SpAppUtils
import com.ixnotix.compose.theme.appBgEFEFEF
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.view.Title

class CourseReminderActivity : BaseComposeActivity<CourseReminderViewModel>() {
    /**
     * Supplies the ViewModel class to BaseComposeActivity, and mViewModel used throughout this
     * activity has this type.
     */
    override fun onBindViewModel(): Class<CourseReminderViewModel> {
        return CourseReminderViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inside run the ViewModel is the innermost implicit receiver. These two setters therefore
        // resolve to the ViewModel's own methods, not to the activity's permission-checking ones.
        // The saved flags are restored without asking for permission or touching the calendar.
        mViewModel.run {
            // A missing preference key defaults to false, so a first launch shows both calendar
            // switches off.
            setCourseReminder(SpAppUtils.getBoolean(KeyConstants.SP_COURSE_REMINDER, false))
            setMockExamReminder(SpAppUtils.getBoolean(KeyConstants.SP_MOCK_EXAM_REMINDER, false))
            // Loads the user info that supplies the notice phone and its SMS status for the
            // message section.
            getUserInfo()
        }
    }

    override fun initData() {
    }

    override fun initViewObservable() {
    }

    /**
     * Builds the whole screen from observed state. Callbacks from the child views go either to
     * this activity's calendar methods or straight to the ViewModel.
     */
    @Composable
    override fun pageContent() {
        //观察数据变化
        val isCourseReminder by mViewModel.isCourseReminderLiveData.observeAsState(false)
        // Has no initial value, so it stays null until the ViewModel publishes user info; the two
        // values below fall back to defaults for that case.
        val userInfo by mViewModel.onUserInfoSuccessLiveData.observeAsState()
        val isMockExamReminder by mViewModel.isMockExamReminderLiveData.observeAsState(false)
        // Whether the phone-change dialog is visible; it lives only in composition and is not
        // saved in the ViewModel.
        var showDialog by remember {
            mutableStateOf(false)
        }
        // The elvis operator binds tighter than ==, so this reads (status ?: 0) == 1. With null
        // user info it gives 0 == 1, which is false; with a status of 1 it gives true. The SMS
        // switch's onCheckedChange ignores the value it receives and calls putNoticeStatus. The
        // switch therefore moves only when updated user info arrives.
        val isNoticePhoneStatus = userInfo?.noticePhoneStatus ?: 0 == 1
        val mobileNumber = userInfo?.noticePhone ?: ""
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(appMainBackGround),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            //标题栏
            Title("消息提醒") {
                // Back in the title bar asks the ViewModel to finish the activity rather than
                // calling finish here.
                mViewModel.postFinishActivityEvent()
            }
            Spacer(modifier = Modifier.height(12.dp))//间隙
            // The lambdas in this block have no receiver with these method names, so
            // setCourseReminder and updateCalendar resolve to the activity methods that check
            // permission.
            Column(
                modifier = Modifier
                    .background(Color.White)//item颜色
                    .fillMaxWidth()
                    .padding(vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //标题2
                CourseReminderTitleView("开课提醒")
                //微信提醒
                Text(
                    text = "微信提醒",
                    modifier = Modifier.padding(
                        start = 20.dp,
                        top = 20.dp
                    ),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W500
                )
                //微信提醒内容
                CourseReminderWeChatView()
                //分割线
                HorizontalDivider(
                    modifier = Modifier.padding(
                        start = 20.dp,
                        end = 20.dp,
                        top = 12.dp,
                        bottom = 20.dp
                    ),
                    thickness = 1.dp,
                    color = appBgEFEFEF
                )
                //CourseReminder
                CourseReminderCalendarView(isCourseReminder, onCheckedChange = {
                    setCourseReminder(it)
                }, updateCalendar = {
                    updateCalendar()
                })
                //分割线
                HorizontalDivider(
                    modifier = Modifier.padding(20.dp),
                    thickness = 1.dp,
                    color = appBgEFEFEF
                )
                //手机短信提醒
                CourseReminderMessageView(mobileNumber, isNoticePhoneStatus, onCheckedChange = {
                    mViewModel.putNoticeStatus()
                }, updatePhone = {
                    showDialog = true
                })
            }
            Spacer(modifier = Modifier.height(12.dp))//间隙
            // 模拟考提醒
            Column(
                modifier = Modifier
                    .background(Color.White)//item颜色
                    .fillMaxWidth()
                    .padding(vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //标题3
                CourseReminderTitleView("模考提醒")
                Spacer(modifier = Modifier.height(20.dp))//间隙
                //日历提醒
                CourseReminderSwitchView(
                    "日历提醒",
                    isMockExamReminder,
                    onCheckedChange = {
                        setMockExamReminder(it)
                    },
                    modifier = Modifier.padding(start = 20.dp, end = 20.dp)
                )
                Text(
                    text = "开启后，你预约的模考将会同步至日历",
                    modifier = Modifier.padding(start = 20.dp, top = 20.dp),
                    fontSize = 14.sp
                )
            }
        }
        //监听验证码、计时信息
        val countDownState by mViewModel.countDownLiveData.observeAsState(-1)
        // Starts false and turns true when the ViewModel reports that the new notice phone was
        // saved.
        val putNoticePhone by mViewModel.isPutNoticePhoneLiveData.observeAsState(false)
        // The effect is keyed on putNoticePhone, so it runs again only when that value changes,
        // and it acts only when the value is true.
        LaunchedEffect(putNoticePhone) {
            //修改成功
            if (putNoticePhone) {
                showDialog = false
                // Stops the verification-code timer together with closing the dialog, matching the
                // dismiss path below.
                mViewModel.cancelCountDown()
            }
        }
        // countDown starts at -1 until the ViewModel emits a timer value. onConfirm only submits
        // the number and code; the dialog closes through the effect above, not here.
        PhoneModifyDialog(show = showDialog, countDown = countDownState, onSendCode = {
            mViewModel.getVerificationCode(phone = it)
        }, onConfirm = { newNumber, code ->
            mViewModel.putNoticePhone(newNumber, code)
        }, onDismiss = {
            showDialog = false
            mViewModel.cancelCountDown()
        })
    }

    /**
     * 设置模拟考
     */
    fun setMockExamReminder(isMockExamReminder: Boolean) {
        // Handles a user toggle of the mock exam switch. The ViewModel flag is set only after
        // permission and calendar results are known.
        val permissions = arrayOf(
            android.Manifest.permission.READ_CALENDAR,
            android.Manifest.permission.WRITE_CALENDAR
        )
        // The cast requires mContext to be an Activity. Named callbacks must follow the
        // spread vararg, since the vararg sits before them.
        PermissionHelper.openPermission(
            mContext as Activity, "日历", permissionsFunction = "日历提醒", *permissions,
            onPermission = {
                //打开提醒
                if (isMockExamReminder) {
                    // The loading view is hidden in both listener callbacks, so each path that
                    // shows it also clears it.
                    showLoadingView()//展示进度
                    // Existing mock exam entries are deleted before new ones are added, so turning
                    // the switch on again starts from a cleared set.
                    CalendarController.deleteMockExamCalendar(null, this)//先删除
                    //添加
                    CalendarController.setMockExamCalendar(object :
                        CalendarController.CalendarControllerListener {
                        override fun onSuccess() {
                            hideLoadingView()
                            // Only a successful calendar write turns the switch on.
                            mViewModel.setMockExamReminder(true)
                        }

                        override fun onFail() {
                            hideLoadingView()
                            // A failed write leaves the switch off even though the user asked for
                            // on.
                            mViewModel.setMockExamReminder(false)
                        }
                    })
                } else {//关闭提醒-删除模考
                    // Turning the switch off needs no result: the flag is set false at once,
                    // without waiting on the delete.
                    CalendarController.deleteMockExamCalendar(null, this)
                    //设置不显示
                    mViewModel.setMockExamReminder(false)
                }
            },
            notPermission = {
                mViewModel.setMockExamReminder(!isMockExamReminder)
            }
        )
    }

    /**
     * 设置课程提醒
     */
    fun setCourseReminder(isCourseReminder: Boolean) {
        // Same flow as setMockExamReminder, but applied to the course calendar entries and the
        // course reminder flag.
        val permissions = arrayOf(
            android.Manifest.permission.READ_CALENDAR,
            android.Manifest.permission.WRITE_CALENDAR
        )
        // If permission is refused, notPermission writes back the opposite of the requested value.
        // For example, a request for true denied by the user sets the flag to false and flips the
        // switch back.
        PermissionHelper.openPermission(
            mContext as Activity, "日历", permissionsFunction = "日历提醒", *permissions,
            onPermission = {
                //打开提醒
                if (isCourseReminder) {
                    showLoadingView()//展示进度
                    // Deletes before adding, so existing course entries are cleared before the
                    // write.
                    CalendarController.deleteCourseCalendar(null, this)//先删除
                    //添加
                    CalendarController.setCourseCalendar(object :
                        CalendarController.CalendarControllerListener {
                        override fun onSuccess() {
                            hideLoadingView()
                            mViewModel.setCourseReminder(true)
                        }

                        override fun onFail() {
                            hideLoadingView()
                            mViewModel.setCourseReminder(false)
                        }
                    })
                } else {//关闭提醒-删除课程
                    // Disabling deletes the course entries and clears the flag at once, with no
                    // loading view.
                    CalendarController.deleteCourseCalendar(null, this)
                    //设置不显示
                    mViewModel.setCourseReminder(false)
                }
            },
            notPermission = {
                mViewModel.setCourseReminder(!isCourseReminder)
            }
        )
    }

    /**
     * 更新移动日历
     */
    fun updateCalendar() {
        // Rebuilds the course calendar entries without changing the course reminder flag.
        val permissions = arrayOf(
            android.Manifest.permission.READ_CALENDAR,
            android.Manifest.permission.WRITE_CALENDAR
        )
        // No notPermission handler is passed here, so a refusal is not handled by this method.
        PermissionHelper.openPermission(
            mContext as Activity, "日历", permissionsFunction = "日历提醒", *permissions,
            onPermission = {
                showLoadingView()//展示进度
                CalendarController.deleteCourseCalendar(null, this)//先删除
                //重新添加
                CalendarController.setCourseCalendar(object :
                    CalendarController.CalendarControllerListener {
                    override fun onSuccess() {
                        hideLoadingView()
                        // Only success is reported to the user; the failure path just removes the
                        // loading view.
                        showToast("更新成功")
                    }

                    override fun onFail() {
                        hideLoadingView()
                    }
                })
            },
        )
    }

}
