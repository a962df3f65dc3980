/*
 * Plain data holder for a help-feedback tab, with its name, selection flag and id.
 */
package com.obdevik.ark.view.impl.feedback

data class HelpFeedBackTab(var name: String = "", var isSelect: Boolean = false, var id: Int = 0)
