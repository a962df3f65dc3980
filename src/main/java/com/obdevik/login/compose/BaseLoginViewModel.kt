/*
 * Shares SMS-code form state and a one-second countdown among the view models that extend it.
 * startCountdown publishes the seconds left through timeRemaining and the running flag through
 * isCountingDown, ticking inside viewModelScope. When the count reaches zero, it calls
 * stopCountdown and clears verificationCodeType. Callers can also stop early with stopCountdown,
 * and onCleared cancels any job still running.
 */
package com.obdevik.login.compose

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obdevik.common.basemvvm.viewmodel.BaseViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class BaseLoginViewModel : BaseViewModel() {
    // 验证码
    val smsCode = MutableLiveData<String>()
    // 验证码类型
    val smsCodeType = MutableLiveData<String>()
    // checkVerificationCode: type
    val verificationCodeType = MutableLiveData<String>()

    // 使用 MutableLiveData 来控制倒计时
    private val _timeRemaining = MutableLiveData<Int>()
    val timeRemaining: LiveData<Int> = _timeRemaining

    // 使用 MutableLiveData 来控制是否正在倒计时
    private val _isCountingDown = MutableLiveData<Boolean>()
    val isCountingDown: LiveData<Boolean> = _isCountingDown


    private var countdownJob: Job? = null // 用于取消协程的Job

    // 启动倒计时，initialTime 单位为秒
    fun startCountdown(initialTime: Int) {
        // A second call while the countdown runs does nothing, so restarting requires calling
        // stopCountdown first. LiveData values are set directly, so calls belong on the main
        // thread.
        if (_isCountingDown.value == true) {
            return  // 如果倒计时已经在进行中，则不启动新的倒计时
        }

        _timeRemaining.value = initialTime
        _isCountingDown.value = true

        countdownJob = viewModelScope.launch {
            // 启动倒计时协程
            if (_timeRemaining.value!! <= 0) {
                // With zero or a negative start, the countdown stops at once with no delay.
                stopCountdown()
                verificationCodeType.value = ""
                return@launch
            }

            // 初始延迟 1 秒后触发第一个倒计时
            delay(1000)
            // Worked example with 60: after the first second the value is 59. The loop then runs
            // 59 more ticks and stops when it reads 0, about 60 seconds in total.
            _timeRemaining.value = _timeRemaining.value!! - 1

            do {
                if (_timeRemaining.value!! <= 0) {
                    // stopCountdown cancels this same job, and return@launch ends it at once.
                    // isCountingDown becomes false, so a new countdown can start.
                    stopCountdown()
                    verificationCodeType.value = ""
                    return@launch
                }

                // 每秒更新一次
                delay(1000)
                _timeRemaining.value = _timeRemaining.value!! - 1

            } while (true)
        }
    }

    // 停止倒计时
    fun stopCountdown() {
        countdownJob?.cancel()  // 取消当前的协程
        // Clearing the flag is what lets startCountdown run again, while timeRemaining keeps its
        // last value.
        _isCountingDown.value = false  // 更新状态，表示倒计时已结束
    }

    override fun onCleared() {
        super.onCleared()
        countdownJob?.cancel()  // 清理协程，防止内存泄漏
    }

    companion object {
        // 倒计时时长
        val TIME_REMAIN = 60
    }
}
