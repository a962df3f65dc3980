/*
 * Result callback for GlideUtils.getBitmap; success uses COMMON_CODE.
 */
package com.qh.tool.glide

interface GlideResponseCallBack {

    fun failed(code: Int, message: String)
    fun success(code: Int, response: Any?)

    companion object {
        const val COMMON_CODE = 100
    }

}
