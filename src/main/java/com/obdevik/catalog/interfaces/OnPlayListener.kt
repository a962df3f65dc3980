package com.obdevik.catalog.interfaces

import com.obdevik.catalog.model.CourseNodePlayData

interface OnPlayListener {
    /**
     * Both items are non-null, so a caller always passes a next item with the current one.
     */
    fun onPlay(current: CourseNodePlayData, next: CourseNodePlayData)
}
