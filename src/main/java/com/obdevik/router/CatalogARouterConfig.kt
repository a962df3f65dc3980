/*
 * Holds the ARouter route paths of the catalog pages. CatalogArouterTurn passes each one to
 * ARouter.build, so each path must equal the one declared on its target page.
 */
package com.obdevik.router

interface CatalogARouterConfig {
    companion object {

        /**
         * 跳转 试听课程
         */
        const val PREVIEW_TRAIN_CATALOG_ACTIVITY = "/catalog/activity/PreviewTrainCatalogActivity"
        const val DAILY_TASK_CATALOG_FRAGMENT = "/catalog/fragment/DailyTasksCatalogFragment"
        const val STUDY_GUIDE_CATALOG_FRAGMENT = "/catalog/fragment/StudyGuideCatalogFragment"
        const val PLAY_PAGE_CATALOG_FRAGMENT = "/catalog/fragment/PlayPageCatalogFragment"

        /**
         * 离线存储
         */
        const val DOWNLOADING_ACTIVITY = "/catalog/activity/DownloadingActivity"
        /**
         * Of the offline pages, only the curriculum page's route carries an argument, which is the
         * user product id.
         */
        const val DOWN_LOAD_CURRICULUM_ACTIVITY = "/catalog/activity/DownloadCurriculumActivity"
        const val DOWN_LOAD_MANAGER_ACTIVITY = "/catalog/activity/DownLoadManagerActivity"


    }
}
