/*
 * Serializable record of a seek position, starting at 0, plus optional catalog parameters that
 * default to null.
 */
package com.obdevik.common.bean.catalog

import java.io.Serializable

data class RecordParams constructor(
    var seekPosition: Long=0,
    val catalogParams: CatalogParams?=null,
) : Serializable
