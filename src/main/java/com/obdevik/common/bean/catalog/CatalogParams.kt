/*
 * Open serializable base that carries one catalog type for subclasses to extend.
 */
package com.obdevik.common.bean.catalog

import com.obdevik.common.bean.enumbean.CourseCatalogEnum
import java.io.Serializable

open class CatalogParams constructor(
    val type: CourseCatalogEnum
) : Serializable
