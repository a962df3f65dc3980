/*
 * Names three study session states: not started, studying or resting.
 */
package com.obdevik.find.studyroom.detail

enum class StudySessionStatus {
    NOT_STARTED,
    STUDYING,
    RESTING
}
