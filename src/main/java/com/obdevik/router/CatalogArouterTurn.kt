/*
 * Opens the catalog module's pages by route path through ARouter and puts each page's arguments
 * into the route's extras. Fragment routes return a new instance that the caller must attach
 * itself. Activity routes start the page and return nothing. Every route that takes a
 * CatalogParams uses the same literal extra key, so each target page must read it under that one
 * string.
 */
package com.obdevik.router

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.obdevik.common.bean.catalog.CatalogParams
import java.io.Serializable

object CatalogArouterTurn {
    //日常巩固页面[DailyTasksCatalogFragment]
    fun goToDailyTasksFragment(
        context: Context,
        catalogParams: CatalogParams
    ): Fragment {
        // For a fragment route, navigation creates the fragment with the extras as its arguments
        // instead of showing it. The cast to Fragment fails if the path resolves to anything else.
        return ARouter.getInstance()
            .build(CatalogARouterConfig.DAILY_TASK_CATALOG_FRAGMENT)
            .withSerializable("extra_catalog_params", catalogParams as Serializable)
            .navigation(context) as Fragment
    }

    //课件页面[StudyGuideCatalogFragment]
    fun goToStudyGuideFragment(
        context: Context,
        catalogParams: CatalogParams
    ): Fragment {
        return  ARouter.getInstance()
            .build(CatalogARouterConfig.STUDY_GUIDE_CATALOG_FRAGMENT)
            .withSerializable("extra_catalog_params", catalogParams as Serializable).navigation(context) as Fragment
    }
    //目录页面[PlayPageCatalogFragment]
    fun goToPlayPageCatalogFragment(
        context: Context,
        catalogParams: CatalogParams
    ): Fragment {
        return ARouter.getInstance()
            .build(CatalogARouterConfig.PLAY_PAGE_CATALOG_FRAGMENT)
            .withSerializable("extra_catalog_params", catalogParams as Serializable)
            .navigation(context) as Fragment
    }

    /**
     * 跳转试听目录
     */
    fun gotoPreviewTrainCatalogActivity(
        context: Context,
        catalogParams: CatalogParams
    ) {
        // Activity routes start the page directly, and the value returned by navigation is not
        // used.
        ARouter.getInstance()
            .build(CatalogARouterConfig.PREVIEW_TRAIN_CATALOG_ACTIVITY)
            .withSerializable("extra_catalog_params", catalogParams as Serializable)
            .navigation(context)
    }
    /**
     * 离线订单管理
     */
    fun gotoDownloadManagerActivity(
        context: Context
    ) {
        ARouter.getInstance()
            .build(CatalogARouterConfig.DOWN_LOAD_MANAGER_ACTIVITY)
            .navigation(context)
    }

    /**
     * 离线下载管理
     */
    fun gotoDownloadingActivity(
        context: Context
    ) {
        ARouter.getInstance()
            .build(CatalogARouterConfig.DOWNLOADING_ACTIVITY)
            .navigation(context)
    }

    /**
     * 离线课程详情
     */
    fun gotoDownloadCurriculumActivity(
        context: Context, userProductId: Int
    ) {
        // The id goes under VideoKeyConstants.EXTRA_USER_PRODUCT_ID, which is the key the
        // curriculum page must read.
        ARouter.getInstance()
            .build(CatalogARouterConfig.DOWN_LOAD_CURRICULUM_ACTIVITY)
            .withInt(VideoKeyConstants.EXTRA_USER_PRODUCT_ID, userProductId)
            .navigation(context)
    }

}
