/*
 * Pairs two string values, both empty by default, with value-based equality.
 */
package com.obdevik.common.bean

data class CustomerPageType(
    var  PRE_SALES_APP: String = "",
    var  AFTER_SALES_APP: String = ""
)
