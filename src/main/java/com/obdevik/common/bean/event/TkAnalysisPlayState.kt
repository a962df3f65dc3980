/*
 * Holds separate video and audio playing flags, both false by default.
 */
package com.obdevik.common.bean.event

data class TkAnalysisPlayState(var isVideoPlay: Boolean=false,var isAudioPlay:Boolean=false)
