package com.obdevik.tk.view.htmltext

import android.content.Context

/**
 * Taps on the pictures and links of an HTML text.
 */
interface OnTagClickListener {
    fun onImageClick(context: Context?, imageUrlList: List<String?>, position: Int)
    fun onLinkClick(context: Context?, url: String)
}
