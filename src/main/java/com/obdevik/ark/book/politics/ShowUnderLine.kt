/*
 * Underline data: left and right end points, top, batch id, type and background color.
 */
package com.obdevik.ark.book.politics

data class ShowUnderLine(var leftX: Float = 0f, var leftY: Float = 0f, var top: Float = 0f,
                            var rightX: Float = 0f, var rightY: Float = 0f, var batchId: Int = 0, var type: Int = 0, var bgColor: String = "")
