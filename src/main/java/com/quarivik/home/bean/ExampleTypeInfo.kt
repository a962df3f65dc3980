/*
 * Wraps a list of entries, each holding only an integer examTypeId.
 */
package com.quarivik.home.bean

data class ExampleTypeInfo(
    var data: List<ExampleType>
) {
    data class ExampleType(
        var examTypeId: Int
    )
}
