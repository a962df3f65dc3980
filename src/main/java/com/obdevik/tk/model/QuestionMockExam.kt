/*
 * Describes one mock exam with its time window, sort order and a numeric status.
 */
package com.obdevik.tk.model

data class QuestionMockExam(
    var answerNum: Int = 0,
    var examEndTime: String = "",
    var examId: Int = 0,
    var answerId: Int = 0,
    var examName: String = "",
    var examStartTime: String = "",
    var sort: Int = 0,
    var status: Int = 0,
    var subjectId: Int = 0

) {
    /**
     * Names the status values 0 through 4 that the status field is compared against.
     */
    companion object{
        val MOCK_EXAM_PENDING_APPOINTMENTS = 0
        val MOCK_EXAM_RESERVATION_HAS_BEEN_MADE = 1
        val MOCK_EXAM_TAKE_THE_EXAM = 2
        val MOCK_EXAM_VIEW_GRADES = 3
        val MOCK_EXAM_ENDED = 4
    }
}
