/*
 * Holds the path strings that StudyARouterTurn passes to ARouter.build, one constant per study
 * screen or fragment. Navigation only finds a target registered under exactly the same string.
 */
package com.obdevik.ark.router

/**
 * 学习相关路由
 */
interface StudyARouterConfig {
    companion object {
        /**
         * 阶段测试
         */
        const val STUDY_STAGE_TEST_ACTIVITY = "/arkStudy/StageTestActivity"

        /**
         * 笔记
         */
        const val STUDY_NOTE_ACTIVITY = "/arkStudy/StudyNoteActivity"
        /**
         * A fragment route: StudyARouterTurn casts what navigation returns to Fragment instead of
         * starting a screen, as it does for the other two FRAGMENT paths.
         */
        const val STUDY_NOTE_LIST_FRAGMENT = "/arkStudy/StudyNoteListFragment"

        /**
         * 全部课程
         */
        const val ALL_COURSE_FRAGMENT = "/arkStudy/AllCourseFragment"

        /**
         * 训练营课程
         */
        const val TRAINING_CAMP_COURSE_FRAGMENT = "/arkStudy/TrainingCampCourseFragment"

        //学习班级群
        const val STUDY_CLASS_GROUP_ACTIVITY = "/arkStudy/StudyClassGroupActivity"

        //电子书界面
        const val E_BOOK_DETAIL = "/arkStudy/eBook/EBookDetailActivity"
        /**
         * These paths add an eBook segment, but ARouter takes the group from the first segment, so
         * they stay in the arkStudy group with every other path here.
         */
        const val EBOOK_CATALOG = "/arkStudy/eBook/EBookCatalogActivity"
        const val EBOOK_STUDY_CATALOG = "/arkStudy/eBook/EBookStudyCatalogActivity"
        const val EBOOK_ENGLISH_NEW_WORD_BOOK = "/arkStudy/eBook/NewWordBookActivity"
        const val EBOOK_ENGLISH_PDF = "/arkStudy/eBook/EBookPdfActivity"
        const val EBOOK_ANNOTATIONS = "/arkStudy/eBook/EBookAnnotationsActivity"
        const val EBOOK_MAIN = "/arkStudy/eBook/PoliticsEBookMainActivity"
        const val EBOOK_ENGLISH_MAIN = "/arkStudy/eBook/EnglishEBookMainActivity"

        //进入作答界面
        const val STUDY_ENTER_TASK_ACTIVITY = "/arkStudy/EnterTaskActivity"

        //导学课件界面
        const val STUDY_GUIDANCE_LEARNING_ACTIVITY = "/arkStudy/GuidanceLearningActivity"

        //进入学案解析界面
        const val STUDY_ACADEMIC_ANALYSIS = "/arkStudy/AcademicAnalysisActivity"
    }
}
