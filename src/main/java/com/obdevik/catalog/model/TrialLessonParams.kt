/*
 * Carries the audition catalog parameters; all three ids default to 0, and unlike the other params
 * no catalog context is held.
 */
package com.obdevik.catalog.model

import com.obdevik.common.bean.catalog.CatalogParams
import com.obdevik.common.bean.enumbean.CourseCatalogEnum
import java.io.Serializable

data class TrialLessonParams(
    var curriculumId: Int = 0,
    var productId: Int = 0,
    var videoId : Int = 0,
) : CatalogParams(CourseCatalogEnum.COURSE_CATALOG_AUDITION), Serializable
