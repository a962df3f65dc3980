/*
 * Holds the extra keys shared by the routers that write them and the pages that read them. A
 * writer and a reader agree only if both use the same string, whether through these constants or
 * through a literal copy.
 */
package com.obdevik.router

interface VideoKeyConstants {
    companion object {
        /**
         * 回放视频信息
         */
        const val EXTRA_REPLAYING_VIDEO_PAGE_INFO = "replay_video_page_info"

        /**
         * 录播视频
         */
        const val EXTRA_RECORD_VIDEO_PAGE_INFO = "extra_record_video_page_info"

        /**
         * 直播视频信息
         */
        const val EXTRA_LIVE_VIDEO_PAGE_STUDY_INFO = "live_video_page_info"

        /**
         * pdf
         */
        const val EXTRA_ARK_PDF_TITLE = "extra_ark_pdf_title"
        /**
         * Both PDF routes use this key. The course and chapter keys below are also written as
         * literals by goToCourseCatalogFragment.
         */
        const val EXTRA_ARK_PDF_URL = "extra_ark_pdf_url"
        const val EXTRA_CATALOG_COURSE = "catalog_course"

        /**
         * goToArkPdfActivity writes its chapter id here, so it shares this key with the catalog
         * fragment's chapter id.
         */
        const val EXTRA_CATALOG_CHAPTER_ID = "catalog_chapter_id"
        /**
         * Both flags default to false in goToArkPdfActivity, while goToPdfActivity writes only the
         * hide-share flag.
         */
        const val EXTRA_ARK_PDF_IS_LOCAL = "extra_ark_pdf_is_local"
        const val EXTRA_ARK_PDF_IS_HIDE_SHARE = "extra_ark_pdf_is_hide_share"


        /**
         * pdf
         */
        const val EXTRA_CATALOG_PARAMS_INFO = "extra_catalog_params_info"


        /**
         * 离线下载
         */
        const val EXTRA_USER_PRODUCT_ID = "extra_user_product_id"
        const val SP_AUTO_PLAY_NEXT = "auto_play_next"

        const val SP_LIVE_PLAY_CONFIG = "live_play_config"

        // ========== 音频播放页面相关常量 ==========
        
        /**
         * 音频播放页面 - 音频 URL
         */
        const val EXTRA_AUDIO_URL = "extra_audio_url"
        
        /**
         * AI学伴 - 业务ID
         */
        const val EXTRA_AI_STUDENT_BUSINESS_ID = "extra_ai_student_business_id"
        
        /**
         * AI学伴 - 业务类型
         */
        const val EXTRA_AI_STUDENT_TYPE = "extra_ai_student_type"
        
        /**
         * AI学伴 - 当前播放位置
         */
        const val EXTRA_AI_STUDENT_CURRENT_POSITION = "extra_ai_student_current_position"
        
        /**
         * AI学伴 - 功能列表
         */
        const val EXTRA_AI_STUDENT_FUNCTION_LIST = "extra_ai_student_function_list"
        
        /**
         * AI学伴 - 初始选中的 Tab 索引
         */
        const val EXTRA_AI_STUDENT_INITIAL_TAB_INDEX = "extra_ai_student_initial_tab_index"

    }
}
