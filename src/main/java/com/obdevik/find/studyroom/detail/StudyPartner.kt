/*
 * Value type for one partner entry; avatar defaults to empty and isMe to false.
 */
package com.obdevik.find.studyroom.detail

data class StudyPartner(
    val name: String,
    val duration: String,
    val studying: Boolean,
    val avatar: String = "",
    val isMe: Boolean = false
)
