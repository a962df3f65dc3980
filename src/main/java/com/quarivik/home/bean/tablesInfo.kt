/*
 * Holds a name, a descript text and two video identifiers, each with a default.
 */
package com.quarivik.home.bean

data class tablesInfo(
    var name:String = "",
    var descript:String = "",
    var vid:String = "",
    var videoId:Int = 0,
)
