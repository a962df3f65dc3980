/*
 * Callback contract for bottom-bar video actions such as seeking, speed, definition and moving
 * between videos; every method is abstract and takes no arguments.
 */
package com.obdevik.record.view

interface IVideoBottomListener {

    fun onVideoDown()

    fun onVideoPre()

    fun onVideoNext()

    fun onVideoSpeed()

    fun onVideoDefinition()

    fun onVideoPlayFastRewind()//快退

    fun onVideoPlayFastForward()//快进

    fun onVideoFullScreen()//全屏

    fun onVideoPlaySwitch()

    fun onVideoKnowledgePoints()

    fun onVideoEvaluate()
}
