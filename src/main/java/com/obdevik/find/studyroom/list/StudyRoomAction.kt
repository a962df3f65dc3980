/*
 * Lists the two actions a room entry can offer.
 */
package com.obdevik.find.studyroom.list

enum class StudyRoomAction {
    ENTER,
    STUDY
}
