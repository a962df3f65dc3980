/*
 * Mutable position data: x, y, a top value, an arrow left margin, and a Direction defaulting to
 * DOWN.
 */
package com.obdevik.ark.book.politics

import com.obdevik.ark.book.main.view.Direction

data class MenuPosition(var x: Float = 0f, var y: Float = 0f,
                        var top: Float = 0f, var arrowMarginLeft: Float = 0f,
                        var direction: Direction = Direction.DOWN)
