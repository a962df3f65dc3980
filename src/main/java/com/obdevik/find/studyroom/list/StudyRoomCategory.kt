/*
 * Groups study rooms into fixed subject categories, each with a label used both for display and
 * for matching by substring.
 */
package com.obdevik.find.studyroom.list

enum class StudyRoomCategory(val label: String) {
    POLITICS("政治"),
    ENGLISH("英语"),
    MATH("数学"),
    PROFESSIONAL("专业课"),
    DEFAULT("");

    companion object {
        /**
         * 根据 subjectName 推断分类
         */
        fun fromSubjectName(subjectName: String): StudyRoomCategory {
            // Labels are checked in this order and the first match wins, so a name containing both
            // 英语 and 数学 yields ENGLISH. DEFAULT is never tested and is only the fallback.
            return when {
                subjectName.contains(POLITICS.label) -> POLITICS
                subjectName.contains(ENGLISH.label) -> ENGLISH
                subjectName.contains(MATH.label) -> MATH
                subjectName.contains(PROFESSIONAL.label) -> PROFESSIONAL
                else -> DEFAULT
            }
        }
    }
}
