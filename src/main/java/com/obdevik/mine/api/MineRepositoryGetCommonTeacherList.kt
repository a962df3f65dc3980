/*
 * Copies the id list into a new IntArray, then forwards it; empty lists send empty arrays.
 */
package com.obdevik.mine.api

suspend fun getCommonTeacherList(id: MutableList<Int>) =
    MineApiManager.api.getCommonTeacherList(id.toIntArray())
