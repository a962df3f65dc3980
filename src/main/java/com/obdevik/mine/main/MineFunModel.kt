package com.obdevik.mine.main

/**
 * Every field has a default, so it can be built with no arguments.
 */
data class MineFunModel(var src: Int = 0, var type: Int = 0, var isShowRead: Boolean = false, var label: String = "")
