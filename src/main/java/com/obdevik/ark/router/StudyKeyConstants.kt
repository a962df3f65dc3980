/*
 * Defines the string keys for study routes. The EXTRA_ constants name the extras StudyARouterTurn
 * writes and the receiving screens read, and the SP_ constants are further keys that no method in
 * StudyARouterTurn passes.
 */
package com.obdevik.ark.router

/**
 * 学习相关路由参数
 */
interface StudyKeyConstants {
    companion object {
        /**
         * Keys are shared across routes; for example, EXTRA_PRODUCT_ID is written by the
         * stage-test, annotations and enter-task routes. Every value here differs from the others,
         * so several extras on one route never overwrite each other.
         */
        const val EXTRA_PRODUCT_ID = "product_id"
        const val EXTRA_PRODUCT_NAME = "product_name"
        const val EXTRA_SKU_ID = "sku_id"
        const val EXTRA_STUDY_NOTE_TYPE = "extra_study_note_type"
        const val EXTRA_COURSE_CURRICULUMID = "curriculum_id"
        const val EXTRA_USER_PRODUCT_ID = "user_product_id"
        const val EXTRA_COURSE_TYPE = "extra_course_type"
        const val EXTRA_TRAINING_CAMP_COURSE_LIST = "extra_training_camp_course_list"

        /**
         * Only the string value acts as the key. These values repeat their constant names in upper
         * case while the earlier ones are lower case, so readers must use the constant, not a
         * retyped name.
         */
        const val EXTRA_EBOOK_ID = "EXTRA_EBOOK_ID"
        const val EXTRA_WORD_BOOK_ID = "EXTRA_WORD_BOOK_ID"
        const val EXTRA_EBOOK_STUDY_TABLE_OF_CONTENTS_INDEX = "EXTRA_EBOOK_STUDY_TABLE_OF_CONTENTS_INDEX"
        const val EXTRA_EBOOK_STYLE_TEMPLATE = "EXTRA_EBOOK_STYLE_TEMPLATE"
        const val EXTRA_EBOOK_STUDY_ACTION = "EXTRA_EBOOK_STUDY_ACTION"
        const val EXTRA_EBOOK_PDF_TITLE = "extra_ark_pdf_title"
        const val EXTRA_EBOOK_PDF_URL = "extra_ark_pdf_url"
        const val EXTRA_EBOOK_MAIN_MODEL = "EXTRA_EBOOK_MAIN_MODEL"


        /**
         * 课程Guid
         */
        const val SP_IS_HIND_COURSE_GUID = "sp_is_hind_course_guid"
        const val SP_COURSE_MORE_COURSE_GUID = "sp_course_more_course_guid"


        //电子书阅读及安排

        /**
         * 电子书引导key
         */
        const val SP_EBOOK_GUID = "sp_ebook_guid"

        /**
         * 电子书字号
         */
        const val SP_EBOOK_FONT_SIZE = "sp_ebook_font_size"


        /**
         * 电子书划线/着重号 颜色
         */
        const val SP_EBOOK_UNDER_LINE_COLOR = "sp_ebook_under_line_color"

        /**
         * 电子书划线/着重号样式
         */
        const val SP_EBOOK_UNDER_LINE_STYLE = "sp_ebook_under_line_style"

        //解析需要
        const val EXTRA_CHAPTER_ID = "chapter_id"
        const val EXTRA_COURSE_ID = "course_id"
        const val EXTRA_ANSWER_ID = "answer_id"
    }
}
