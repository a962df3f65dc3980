/*
 * Mutable holder of a from value (default 0), a free-class flag and an optional exam label.
 */
package com.obdevik.common.bean.event

import com.obdevik.common.bean.preintention.UserExamLabel

data class UserCenterFirstChoose(var from: Int = 0,var isShowFreeClass: Boolean = false,var mUserExamLabel: UserExamLabel? = null)
