/*
 * One grid entry: a label in name and an int resource id in src.
 */
package com.obdevik.ark.ui

data class CourseMoreFunction(var name: String = "", var src: Int = 0)
