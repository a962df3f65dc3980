package com.obdevik.ark.book.main.read.view

/** Where the selection handles sit relative to the shown page while dragging. */
enum class CursorPageType {
    LEFT_ON_ONE_PAGE,
    RIGHT_ON_ONE_PAGE,
    LEFT_RIGHT_ON_ONE_PAGE
}
