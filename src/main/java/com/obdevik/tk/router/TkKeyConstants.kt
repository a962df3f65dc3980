/*
 * Holds string keys, most prefixed EXTRA_, that other code uses to store and read values by name.
 * All are compile-time constants in the companion of an interface, so callers write
 * TkKeyConstants.NAME and implementing the interface adds no members. Matching is by the string
 * value, which is case-sensitive: the first four values are lowercase, while the rest are
 * uppercase and mostly repeat the constant's own name.
 */
package com.obdevik.tk.router

interface TkKeyConstants {

    companion object {
        /**
         * These four values are lowercase words rather than the constant name, so a hand-typed key
         * must match this exact spelling.
         */
        const val EXTRA_ARK_TK_FIELDS_EXTENSION = "extra_ark_tk_fields_extension"
        const val EXTRA_ARK_TK_SUBJECT_DATA = "extra_ark_tk_subject_data"
        const val EXTRA_ARK_TK_QUESTION_START = "extra_ark_tk_question_start"
        const val EXTRA_ARK_TK_QUESTION_ANALYTICAL = "extra_ark_tk_question_analytical"
        /**
         * From here on each value repeats its constant name in uppercase, except where noted
         * below.
         */
        const val EXTRA_FIND_TK_ID = "EXTRA_FIND_TK_ID"
        const val EXTRA_FIND_TK_BUSINESS_TYPE_ENUM = "EXTRA_FIND_TK_BUSINESS_TYPE_ENUM"
        const val EXTRA_FIND_TK_BUSINESS_ID = "EXTRA_FIND_TK_BUSINESS_ID"
        const val EXTRA_FIND_TK_BUSINESS_LINE = "EXTRA_FIND_TK_BUSINESS_LINE"
        const val EXTRA_FIND_TK_PRODUCT_ID = "EXTRA_FIND_TK_PRODUCT_ID"
        const val EXTRA_FIND_TK_DISCIPLINE_ID = "EXTRA_FIND_TK_DISCIPLINE_ID"
        const val EXTRA_FIND_TK_SUBJECT_CLASS = "EXTRA_FIND_TK_SUBJECT_CLASS"
        const val EXTRA_FIND_TK_QUESTION_ID = "EXTRA_FIND_TK_QUESTION_ID"
        const val EXTRA_FIND_TK_POSITION_QUESTION_ID = "EXTRA_FIND_TK_POSITION_QUESTION_ID"
        const val EXTRA_FIND_TK_REAL_QUESTION = "EXTRA_FIND_TK_REAL_QUESTION"
        const val EXTRA_FIND_TK_RECORD_ID = "EXTRA_FIND_TK_RECORD_ID"
        const val EXTRA_FIND_TK_SPECIAL_TYPE = "EXTRA_FIND_TK_SPECIAL_TYPE"
        const val EXTRA_FIND_TK_MODEL_ID = "EXTRA_FIND_TK_MODEL_ID"
        const val EXTRA_FIND_TK_STYLE_TYPE = "EXTRA_FIND_TK_STYLE_TYPE"
        const val EXTRA_FIND_TK_KNOWLEDGE_REQ_VO = "EXTRA_FIND_TK_KNOWLEDGE_REQ_VO"
        const val EXTRA_FIND_TK_IS_MAKE_QUESTION = "EXTRA_FIND_TK_IS_MAKE_QUESTION"
        const val EXTRA_FIND_TK_QUESTION_BANK_COLLECT_FOLDER = "EXTRA_FIND_TK_QUESTION_BANK_COLLECT_FOLDER"
        const val EXTRA_FIND_TK_QUESTION_BANK_NOTE_ADD = "EXTRA_FIND_TK_QUESTION_BANK_NOTE_ADD"
        const val EXTRA_FIND_TK_QUESTION_BANK_EXTEND = "EXTRA_FIND_TK_QUESTION_BANK_EXTEND"
        const val EXTRA_FIND_TK_ANSWER_INFO_ID = "EXTRA_FIND_TK_ANSWER_INFO_ID"
        const val EXTRA_FIND_TK_SUBJECT_NAME = "EXTRA_FIND_TK_SUBJECT_NAME"
        const val EXTRA_FIND_TK_CATEGORY_NAME = "EXTRA_FIND_TK_CATEGORY_NAME"
        const val EXTRA_FIND_TK_BUSINESS_NAME = "EXTRA_FIND_TK_BUSINESS_NAME"
        const val EXTRA_FIND_TK_ANSWER_ID = "EXTRA_FIND_TK_DISCIPLINE_ID"
        const val EXTRA_FIND_TK_EXERCISES_MODE = "EXTRA_FIND_TK_EXERCISES_MODE"
        const val EXTRA_FIND_TK_ANSWER_TYPE = "EXTRA_FIND_TK_ANSWER_TYPE"
        const val EXTRA_FIND_TK_TAB_ID = "EXTRA_FIND_TK_TAB_ID"
        const val EXTRA_FIND_TK_QUESTION_IDS = "EXTRA_FIND_TK_QUESTION_IDS"
        const val EXTRA_FIND_TK_USER_SKU_ID = "EXTRA_FIND_TK_USER_SKU_ID"
        const val EXTRA_FIND_TK_USER_PRODUCT_ID = "EXTRA_FIND_TK_USER_PRODUCT_ID"
        /**
         * The value drops the EXTRA_ prefix that the constant name carries, so a literal
         * "EXTRA_INTO_SINGLE_QUESTION_TYPE" would not match it.
         */
        const val EXTRA_INTO_SINGLE_QUESTION_TYPE = "INTO_SINGLE_QUESTION_TYPE"
        /**
         * This key and the paper-question keys after it carry no EXTRA_ prefix in either name or
         * value.
         */
        const val COMPUTER_PAPER_QUESTION = "COMPUTER_PAPER_QUESTION"
        const val ENG_PAPER_QUESTION = "ENG_PAPER_QUESTION"
        const val MATH_PAPER_QUESTION = "MATH_PAPER_QUESTION"
        /**
         * 难度
         */
        const val QUESTION_DIFFICULTY = "QUESTION_DIFFICULTY"
        /**
         * The value is the plain COMPUTER_PAPER_QUESTION key with _ALL added, so the two keys stay
         * separate.
         */
        const val COMPUTER_PAPER_QUESTION_ALL = "COMPUTER_PAPER_QUESTION_ALL"
    }

}
