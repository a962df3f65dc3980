package com.obdevik.ark.book.main.read.view

import android.view.ViewGroup
import com.obdevik.ark.book.main.read.bean.BookElement

/** An overlay view of a page (image, label, question...) and the element it shows. */
data class ContentViewDate(val bookElement: BookElement, val viewGroup: ViewGroup)
