/*
 * Holds the Bundle extra keys that FindARouterTurn writes; each destination screen must read them
 * with the same key and type. It also holds the two int values of the QA type extra.
 */
package com.obdevik.find.router

interface FindKeyConstants {

    companion object {
        const val APP_NEWS_COLUMN = "APP_NEWS_COLUMN"

        const val EXTRA_FIND_FRAGMENT_TITLE = "extra_find_fragment_title"
        const val EXTRA_FIND_BASE_FIELDS = "extra_find_base_fields"

        const val EXTRA_FIND_CONSULT_AD_CODE = "extra_find_consult_ad_code"

        /**
         * goToArkQAFragment and gotoArkAddQuestionActivity write this key as an Int, but the my-QA
         * list routes write it as a String.
         */
        const val EXTRA_FIND_LIST_ID = "extra_find_list_id"

        const val SUBJECT_TIMES_ID = "subject_times_id"

        const val EXTRA_FIND_LIST_NAME = "extra_find_list_name"
        const val EXTRA_ARK_QA_TYPE = "extra_ark_qa_type"
        /**
         * These are the values for EXTRA_ARK_QA_TYPE, passed as goToArkQAFragment's type argument.
         */
        const val EXTRA_ARK_QA_TYPE_MY = 0
        const val EXTRA_ARK_QA_TYPE_SELECT = 1
        const val EXTRA_QA_ID = "QA_ID"

        const val EXTRA_FIND_QUESTION_ID = "extra_find_question_id"

        const val EXTRA_FIND_ADD_QUESTION_IS_QUESTIONING =
            "EXTRA_FIND_ADD_QUESTION_IS_QUESTIONING"

        const val FIND_DISCOVERY_MID_NEW2 = "DISCOVERY_MID_NEW2"
        const val FIND_ALL_CLASS = "FIND_ALL_CLASS"
    }

}
