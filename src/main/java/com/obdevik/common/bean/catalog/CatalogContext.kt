/*
 * Serializable set of ids that locate a catalog; only chapterId can change after construction, and
 * it defaults to 0.
 */
package com.obdevik.common.bean.catalog

import java.io.Serializable

data class CatalogContext(val userProductId: Int,
                          val curriculumId: Int,
                          val productId: Int,
                          val productSkuId: Int,
                          var chapterId:Int= 0
) : Serializable
