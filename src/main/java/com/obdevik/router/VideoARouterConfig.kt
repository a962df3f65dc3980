/*
 * Holds the ARouter route paths of the video, PDF and AI pages that VideoArouterTurn opens. All of
 * them share the /arkVideo first segment, which ARouter uses as their group by default.
 */
package com.obdevik.router

interface VideoARouterConfig {
    companion object {

        /**
         * There are two live players, and VideoArouterTurn sends the same live-room extra to both.
         */
        const val LIVING_VIDEO_PLAY_NEW = "/arkVideo/LivePlayActivity"
        const val LIVING_VIDEO_PLAY_BJY = "/arkVideo/LivePlayBJYActivity"

        const val RECORD_VIDEO_PLAY = "/arkVideo/RecordVideoActivity"

        /**
         * 回放页面
         */
        const val LIVING_VIDEO_REPLAY_PLAY = "/arkVideo/ReplayPlayActivity"

        /**
         * pdf
         */
        const val ARK_PDF_ACTIVITY = "/arkVideo/ArkPdfActivity"

        /**
         * pdf
         */
        const val PDF_ACTIVITY = "/arkVideo/PdfActivity"
        const val PDF_MANAGER_ACTIVITY = "/arkVideo/PdfManagerActivity"

        /**
         * AI学伴
         */
        const val FRAGMENT_AI_STUDENT_ASSISTANCE = "/arkVideo/AiStudentAssistanceFragment"

        const val FRAGMENT_COURSE_CATALOG = "/arkVideo/CourseCatalogFragment"
    }
}
