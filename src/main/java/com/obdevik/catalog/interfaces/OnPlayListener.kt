package com.obdevik.catalog.interfaces

import com.obdevik.catalog.model.CourseNodePlayData

interface OnPlayListener {
    /**
     * Either item is null when there is no such node (an unknown current one, or no next one).
     */
    fun onPlay(current: CourseNodePlayData?, next: CourseNodePlayData?)
}
