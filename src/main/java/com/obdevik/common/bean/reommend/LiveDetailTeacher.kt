/*
 * Holds a teacher's id and name; both default, so no-argument construction works.
 */
package com.obdevik.common.bean.reommend

data class LiveDetailTeacher(var id: Int = 0, var name: String = "")
