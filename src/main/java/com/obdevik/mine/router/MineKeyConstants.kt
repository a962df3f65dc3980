/*
 * Defines the string keys under which MineARouterTurn puts extras and its target screens read them
 * back, plus a few other constants for the mine module. A sender and its receiver must use the
 * same constant and value type.
 */
package com.obdevik.mine.router

interface MineKeyConstants {
    companion object {
        /**
         * This key carries a String that may be null.
         */
        const val EXTRA_PRE_QUESTION: String = "extra_pre_question"

        // 反馈
        const val HELP_FEED_BACK_TYPE: String = "FEEDBACK"
        /**
         * EXTRA_FEEDBACK_ID carries an Int from goToNetWorkActivity.
         */
        const val EXTRA_FEEDBACK_ID: String = "extra_feedback_id"
        const val EXTRA_FEEDBACK_DEFAULT_CLASS: String = "extra_feedback_default_class"
        const val EXTRA_SELECTED_TAB: String = "extra_selected_tab"


        /**
         * The type (Int) and title (String) keys are written together by goToMessageInfoActivity.
         */
        const val EXTRA_MESSAGE_CLASS_TYPE: String = "extra_message_class_type"
        const val EXTRA_MESSAGE_CLASS_TITLE: String = "extra_message_class_title"
        const val EXTRA_MY_COLLECT_POSITION: String = "extra_my_collect_position"

        const val MINI_MEMBER_MESSAGE: String = "MINI_MEMBER_MESSAGE"
        const val MINE_ACTIVITY_ADVERT_LEFT: String = "ty001"
        const val MINE_ACTIVITY_ADVERT_RIGHT: String = "ty002"

        const val EXTRA_COLLECT_INTENTION_LABEL:String="extra_collect_intention_label"
        /**
         * The community list and the exam label travel as Serializable values, so they must be
         * read back the same way.
         */
        const val EXTRA_COLLECT_INTENTION_COMMUNITY_LIST:String="extra_collect_intention_community_list"
        const val EXTRA_COLLECT_INTENTION_USER_EXAM_LABEL:String="extra_collect_intention_user_exam_label"
        const val EXTRA_COLLECT_INTENTION_IS_FIRST:String="extra_collect_intention_is_first"
        const val EXTRA_COLLECT_INTENTION_NOW_TYPE:String="extra_collect_intention_now_type"
        const val EXTRA_COLLECT_INTENTION_ID:String="extra_collect_intention_id"
        const val EXTRA_COLLECT_INTENTION_CONTENT_TYPE:String="extra_collect_intention_content_type"
        /**
         * EXTRA_COLLECT_INTENTION_FROM carries the Int from
         * goToExamPreparationIntentionInfoActivity.
         */
        const val EXTRA_COLLECT_INTENTION_FROM:String="extra_collect_intention_from"
        const val EXTRA_COLLECT_INTENTION_TYPE:String="extra_collect_intention_type"
    }
}
