/*
 * Callback contract for title-bar actions; all six methods are abstract and argument-free.
 */
package com.obdevik.record.view

interface IVideoTitleListener {

    fun onVideoBack()

    fun onVideoMoreSet()

    fun onVideoStudentAssistance()

    fun onVideoCourseMarkList()

    fun onVideoUserMarkList()

    fun onVideoCourseCatalog()

}
