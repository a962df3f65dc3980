/*
 * Holds one selectable feedback option's label, numeric type and selection flag.
 */
package com.obdevik.ccvideo.adapter

data class VideoFeedBackType(var isSelect:Boolean=false,var name:String="",var type:Int=0)
