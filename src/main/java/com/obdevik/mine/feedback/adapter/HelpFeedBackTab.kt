/*
 * Holds one feedback tab's label, selected state and numeric id.
 */
package com.obdevik.mine.feedback.adapter

data class HelpFeedBackTab(var name: String = "", var isSelect: Boolean = false, var id: Int = 0)
