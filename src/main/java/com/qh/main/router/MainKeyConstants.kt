/*
 * Shared key strings. SP_ names are used as preference keys, as SP_PARAM_GIO_UPLOAD is with
 * SpAppUtils. EXTRA_ names are intent extra keys sent with the MAIN route.
 */
package com.qh.main.router

interface MainKeyConstants {
    companion object {
        /**
         * The stored string differs from the constant name, and saved values live under this exact
         * string, so changing it would orphan them.
         */
        const val SP_IS_FIRST_INTO = "isFristInto"
        const val SP_SPLASH_ADVERTISEMENT = "SP_SPLASH_ADVERTISEMENT"
        /**
         * AppStartInit reads this in debug builds. A false or absent value leaves GrowingIO
         * reporting disabled.
         */
        const val SP_PARAM_GIO_UPLOAD = "SP_PARAM_GIO_UPLOAD"
        const val EXTRA_SPLASH_ADVERTISEMENT = "EXTRA_SPLASH_ADVERTISEMENT"
        const val EXTRA_MAIN_GOTO_LOGIN_PAGE = "EXTRA_MAIN_GOTO_LOGIN_PAGE"


        /*********课程板块的跳转********/
        const val EXTRA_COURSE_STUDY_PAGE = "EXTRA_COURSE_STUDY_PAGE"
        const val EXTRA_COURSE_STUDY_PAGE_INDEX = "EXTRA_COURSE_STUDY_PAGE_INDEX"
        const val EXTRA_FIND_TK_PAGE = "EXTRA_FIND_TK_PAGE"
        const val EXTRA_MAIN_HOME_PAGE = "EXTRA_MAIN_HOME_PAGE"
        const val EXTRA_MAIN_PERSONAL_PAGE = "EXTRA_MAIN_PERSONAL_PAGE"
    }
}
