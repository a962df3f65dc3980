/*
 * Wraps a list of nested entries, each holding only an exam type id.
 */
package com.obdevik.common.bean.login

data class ExampleTypeInfo(
    var data: List<ExampleType>
) {
    data class ExampleType(
        var examTypeId: Int,
    )
}
