/*
 * Lists the study room dialogs; one value selects which one applies.
 */
package com.obdevik.find.studyroom.detail

enum class StudyRoomDialog {
    NONE,
    END_CONFIRM,
    REPORT,
    TOOLS,
    PARTNERS,
    QUESTION_BANK_CONFIRM
}
