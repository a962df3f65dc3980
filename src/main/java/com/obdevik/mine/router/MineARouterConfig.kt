/*
 * Holds the ARouter path strings that MineARouterTurn passes to build(). Every path uses the
 * /arkMine group as its first segment and activity or fragment as its second. A target screen is
 * reached only when its registered route equals one of these strings exactly.
 */
package com.obdevik.mine.router

/**
 * The constants sit in the companion of an interface, so Kotlin code reads them as
 * MineARouterConfig.NAME with no instance.
 */
interface MineARouterConfig {
    companion object {
        const val MINE_ABOUT_US_ACTIVITY: String = "/arkMine/activity/AboutUsActivity"
        const val MINE_NETWORK_ACTIVITY: String = "/arkMine/activity/NetWorkActivity"
        const val MINE_SELECT_COLLEGE_ACTIVITY: String = "/arkMine/activity/SelectUniversityActivity"
        const val MINE_SETTINGS_ACTIVITY: String = "/arkMine/activity/SettingsActivity"
        const val MINE_MESSAGE_CLASS_ACTIVITY: String = "/arkMine/activity/MessageClassActivity"
        const val MINE_MESSAGE_INFO_ACTIVITY: String = "/arkMine/activity/MessageInfoActivity"
        const val MINE_PERSONAL_INFO_ACTIVITY: String = "/arkMine/activity/PersonalInfoActivity"
        const val MINE_COURSE_REMINDER_ACTIVITY: String = "/arkMine/activity/CourseReminderActivity"
        const val MINE_COLLECT_ACTIVITY: String = "/arkMine/activity/CollectActivity"
        /**
         * These two fragment routes are resolved into Fragment instances by MineARouterTurn rather
         * than started as screens.
         */
        const val MINE_COLLECT_COURSE_FRAGMENT: String = "/arkMine/fragment/CollectFragment"
        const val MINE_COLLECT_QUESTION_FRAGMENT: String = "/arkMine/fragment/CollectQuestionFragment"
        const val MINE_HELP_CENTER_ACTIVITY: String = "/arkMine/activity/HelpCenterActivity"

        /**
         * The feedback and feedback-history routes are separate paths, so each needs its own
         * registered target.
         */
        const val MINE_HELP_FEED_BACK_ACTIVITY: String = "/arkMine/activity/HelpFeedbackActivity"
        const val MINE_HELP_FEED_BACK_HISTORY_ACTIVITY: String =
            "/arkMine/activity/HelpFeedbackHistoryActivity"

        /**
         * The exam-preparation-intention paths share one prefix and differ only in the final
         * class-name segment.
         */
        const val MINE_EXAM_PREPARATION_INTENTION:String="/arkMine/activity/ExamPreparationIntentionActivity"
        const val MINE_EXAM_PREPARATION_INTENTION_SUCCESS:String="/arkMine/activity/ExamPreparationIntentionSuccessActivity"
        const val MINE_EXAM_PREPARATION_INTENTION_NEXT:String="/arkMine/activity/ExamPreparationIntentionNextActivity"
        const val MINE_EXAM_PREPARATION_INTENTION_INFO:String="/arkMine/activity/ExamPreparationIntentionInfoActivity"
        const val MINE_EXAM_PREPARATION_INTENTION_INFO_TYPE:String="/arkMine/activity/ExamPreparationIntentionInfoTypeActivity"
    }
}
