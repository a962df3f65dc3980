/*
 * Callback passing a chosen speed as a nullable string value.
 */
package com.obdevik.ccvideo.interf

interface ISelectSpeed {
    fun selectedSpeed(speed: String?)
}
