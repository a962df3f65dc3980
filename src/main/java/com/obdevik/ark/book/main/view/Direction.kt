/*
 * Names the two vertical directions, up and down.
 */
package com.obdevik.ark.book.main.view

enum class Direction {
    UP, DOWN
}
