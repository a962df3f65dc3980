/*
 * Holds ARouter paths for the audio fragment and the video service.
 */
package com.obdevik.common.iservice

const val FIND_TK_AUDIO_FRAGMENT = "/ccvideo/audio/AudioFragment"

/**
 * 服务
 */
const val SERVICE_VIDEO = "/video/service/videoService"
