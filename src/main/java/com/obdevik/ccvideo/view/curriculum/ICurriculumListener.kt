/*
 * Callback that reports whether all or any items are selected.
 */
package com.obdevik.ccvideo.view.curriculum

interface ICurriculumListener {
    fun onCurriculumCheckAll(isCheckAll:Boolean,isCheck:Boolean)
}
