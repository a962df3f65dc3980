/*
 * Bundles a course record with Compose-observable edit, selection, expiry and download-size state
 * for display.
 */
package com.obdevik.download.manager

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.obdevik.database.entity.catalog.CourseInformation

/**
 * Each field is its own MutableState, so writing one .value recomposes whatever reads it; all
 * defaults start cleared.
 */
data class CourseInfoDisplay(
    var isEdit: MutableState<Boolean> = mutableStateOf(false),
    var isSelect: MutableState<Boolean> = mutableStateOf(false),
    var isExpired: MutableState<Boolean> = mutableStateOf(false),
    var downLoadFileLength: MutableState<Int> = mutableStateOf(0),
    var downLoadFileSize: MutableState<String> = mutableStateOf("0MB"),
    var courseInformation: CourseInformation = CourseInformation()
)
