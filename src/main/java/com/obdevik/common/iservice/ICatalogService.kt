/*
 * Declares an ARouter provider contract for catalog screens: three methods build and return a
 * Fragment for daily tasks, lectures or a study guide, and one opens a download manager.
 */
package com.obdevik.common.iservice

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.obdevik.common.bean.catalog.CatalogContext
import com.obdevik.common.utils.getDataYMD

interface ICatalogService : IProvider {
    /**
     * queryDate defaults to getDataYMD(), evaluated anew at each call, and chapter defaults to 0.
     */
    fun getDailyTasksCatalogFragment(
        context: Context,
        curriculumId: Int,
        productId: Int,
        productSkuId: Int,
        userProductId: Int,
        queryDate: String = getDataYMD(),
        chapter: Int = 0,
    ): Fragment

    fun getLectureCatalogFragment(
        context: Context,
        catalogContext: CatalogContext,
    ): Fragment

    fun getStudyGuideCatalogFragment(
        context: Context,
        catalogContext: CatalogContext
    ): Fragment

    fun gotoDownloadManagerActivity(context: Context)
}
