/*
 * Holds three icon strings in one mutable data class, each empty by default.
 */
package com.obdevik.common.bean

data class HomeSelectIcon(var selectIcon: String = "", var bubbleIcon: String = "", var unSelectIcon: String="")
