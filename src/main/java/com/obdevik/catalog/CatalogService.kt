/*
 * Builds catalog fragments by packing ids or a CatalogContext into a params object and handing it
 * to CatalogArouterTurn, which returns the Fragment. The download manager call is forwarded with
 * only the context. The class holds no state, and init does nothing.
 */
package com.obdevik.catalog

import android.content.Context
import androidx.fragment.app.Fragment
import com.obdevik.catalog.model.LectureOnlineCatalogParams
import com.obdevik.catalog.model.StudyGuideCatalogParams
import com.obdevik.catalog.model.TodayTaskCatalogParams
import com.obdevik.common.bean.catalog.CatalogContext
import com.obdevik.common.iservice.ICatalogService
import com.obdevik.router.CatalogArouterTurn

class CatalogService : ICatalogService {
    override fun init(context: Context) {

    }

    override fun getDailyTasksCatalogFragment(
        context: Context,
        curriculumId: Int,
        productId: Int,
        productSkuId: Int,
        userProductId: Int,
        queryDate: String,
        chapterId: Int
    ): Fragment {
        // The five ids go into CatalogContext in the order userProductId, curriculumId, productId,
        // productSkuId, chapterId, which differs from the parameter order. All are Int, so a
        // swapped argument would still compile.
        return CatalogArouterTurn.goToDailyTasksFragment(
            context, TodayTaskCatalogParams(
                CatalogContext(userProductId, curriculumId, productId, productSkuId, chapterId),
                queryDate
            )
        )
    }

    override fun getStudyGuideCatalogFragment(
        context: Context,
        catalogContext: CatalogContext
    ): Fragment {
        return CatalogArouterTurn.goToStudyGuideFragment(
            context,
            StudyGuideCatalogParams(catalogContext)
        )
    }

    override fun getLectureCatalogFragment(context: Context, catalogContext: CatalogContext): Fragment {
        // The lecture catalog also goes through goToStudyGuideFragment; only the
        // LectureOnlineCatalogParams type sets it apart from the study guide call.
        return CatalogArouterTurn.goToStudyGuideFragment(
            context,
            LectureOnlineCatalogParams(catalogContext)
        )
    }

    override fun gotoDownloadManagerActivity(context: Context) {
        CatalogArouterTurn.gotoDownloadManagerActivity(context)
    }
}
