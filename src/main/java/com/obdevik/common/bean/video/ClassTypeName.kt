/*
 * Mutable holder for one class name string, empty by default.
 */
package com.obdevik.common.bean.video

data class ClassTypeName (
        var className:String = ""
)
