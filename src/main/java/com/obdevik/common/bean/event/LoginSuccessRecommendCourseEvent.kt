package com.obdevik.common.bean.event

/**
 * Posted after a login that started from a recommended course; type is FREE_TYPE or PAY_TYPE.
 */
class LoginSuccessRecommendCourseEvent(val type: Int) {
    companion object {
        const val FREE_TYPE = 0
        const val PAY_TYPE = 1
    }
}
