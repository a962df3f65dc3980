package com.obdevik.ark.model.book

// 具体的 style
data class TextStyle(

    val textColor: String = "#000000",

    val bgColor: String = "",

    val bold: String = "",

    val height: Int = 0,

    val width: Int = 0
)
