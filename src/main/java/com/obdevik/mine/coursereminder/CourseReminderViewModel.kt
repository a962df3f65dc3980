/*
 * Backs a reminder settings screen: it keeps the course and mock-exam reminder switches in
 * LiveData and SharedPreferences, loads user info, saves the notice status and notice phone, and
 * sends SMS verification codes. Network calls go through MineRepository inside launchUI, whose
 * first lambda handles failure with a code and message; each call that shows the loading view
 * hides it on both paths. A successful code request starts a 60-second countdown, while a failure
 * with code 110021 locks that type and phone for one minute.
 */
package com.obdevik.mine.coursereminder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.constants.KeyConstants
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.mine.api.MineRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CourseReminderViewModel : BaseViewModel() {
    val mineRepository: MineRepository by lazy {
        MineRepository()
    }

    private val _isCourseReminder = MutableLiveData<Boolean>()
    val isCourseReminderLiveData: LiveData<Boolean> get() = _isCourseReminder

    /**
     * -1 means idle or cancelled, 60 down to 1 means counting, and 0 means the countdown finished.
     */
    private val _countDown = MutableLiveData(-1)
    val countDownLiveData: LiveData<Int>
        get() = _countDown
    private var countDownJob: Job? = null

    val onUserInfoSuccess = MutableLiveData<UserInfo>()
    val onUserInfoSuccessLiveData: LiveData<UserInfo> get() = onUserInfoSuccess

    private val _isPutNoticePhone = MutableLiveData<Boolean>()
    val isPutNoticePhoneLiveData: LiveData<Boolean> get() = _isPutNoticePhone

    private val _isMockExamReminder = MutableLiveData<Boolean>()
    val isMockExamReminderLiveData: LiveData<Boolean> get() = _isMockExamReminder

    /**
     * Held in the companion object, so the lock times are shared by every instance of this view
     * model for as long as the process lives.
     */
    companion object {
        // 缓存每个 key（type-phone）上次错误发生的时间
        private val errorTimeMap = mutableMapOf<String, Long>()
        // 锁定时间：1分钟（单位：毫秒）
        private const val ERROR_INTERVAL = 1000 * 60L
    }

    fun startCountDown() {
        // Only a running countdown blocks a restart; a value of 0 or -1 lets a new 60-second run
        // begin.
        if ((_countDown.value ?: 0) > 0) return  // 如果正在倒计时，不重复启动
        countDownJob?.cancel()  // 取消之前可能存在的任务
        countDownJob = viewModelScope.launch {
            for (i in 60 downTo 1) {
                _countDown.value = i  // 更新倒计时
                delay(1000)  // 每秒更新一次
            }
            _countDown.value = 0  // 倒计时结束后设置为0
        }
    }

    fun cancelCountDown() {
        countDownJob?.cancel()  // 取消倒计时任务
        _countDown.value = -1  // 重置倒计时
    }

    fun setCourseReminder(isCourseReminder: Boolean) {
        _isCourseReminder.value = isCourseReminder
        // 保存状态到 SharedPreferences
        SpAppUtils.putBoolean(KeyConstants.SP_COURSE_REMINDER, isCourseReminder)
    }

    fun setMockExamReminder(isMockExamReminder: Boolean) {
        _isMockExamReminder.value = isMockExamReminder
        // 保存状态到 SharedPreferences
        SpAppUtils.putBoolean(KeyConstants.SP_MOCK_EXAM_REMINDER, isMockExamReminder)
    }

    fun getUserInfo() {
        // Failures are ignored here, and a null result leaves the last posted user info unchanged.
        launchUI({ code, msg -> }) {
            mineRepository.getUserInfo()?.let {
                onUserInfoSuccess.value = it
            }
        }
    }

    fun putNoticeStatus() {
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            postShowTransLoadingViewEvent(false)
        }) {
            mineRepository.putNoticeStatus()
            postShowTransLoadingViewEvent(false)
            // Re-fetching user info lets observers of onUserInfoSuccessLiveData see the updated
            // notice status.
            getUserInfo()
        }
    }

    fun putNoticePhone(noticePhone: String, smsCode: String) {
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            postShowTransLoadingViewEvent(false)
            msg?.let { ArkToastUtils.showToast(it) }
            _isPutNoticePhone.value = false
        }) {
            mineRepository.putNoticePhone(noticePhone, smsCode)
            getUserInfo()
            _isPutNoticePhone.value = true
            postShowTransLoadingViewEvent(false)
        }
    }

    fun getVerificationCode(type: String = "login", phone: String) {
        val key = "$type-$phone"
        val now = System.currentTimeMillis()
        val lastErrorTime = errorTimeMap[key] ?: 0L
        val timeSinceLastError = now - lastErrorTime
        // With no entry, lastErrorTime is 0 and remaining is negative, so the request proceeds; an
        // error 20,000 ms ago leaves 40,000 ms remaining.
        val remaining = ERROR_INTERVAL - timeSinceLastError

        if (remaining > 0) {
            // Rounds up to whole seconds, so 40,001 ms gives (40,001 + 999) / 1000 = 41.
            val remainingSeconds = ((remaining + 999) / 1000).toInt()
            postShowToastViewEvent("验证码发送过于频繁，请 ${remainingSeconds}s 后重试")
            return
        }

        postShowTransLoadingViewEvent(true)

        launchUI({ code, msg ->
            postShowTransLoadingViewEvent(false)
            msg?.let { postShowToastViewEvent(it) }
            // Only this failure code starts the one-minute lock; any other error still allows an
            // immediate retry.
            if (code == 110021) {
                errorTimeMap[key] = System.currentTimeMillis()
            }
        }) {
            mineRepository.getVerificationCode(type, phone)
            postShowTransLoadingViewEvent(false)
            // The countdown starts only after the repository call returns without error.
            startCountDown()
            // 成功发送后清楚错误记录
            errorTimeMap.remove(key)
        }
    }

}
