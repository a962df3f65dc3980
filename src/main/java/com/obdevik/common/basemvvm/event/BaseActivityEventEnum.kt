package com.obdevik.common.basemvvm.event

/**
 * Codes carried by [BaseEvent]. DEFAULT is the code of an event that names none.
 */
enum class BaseActivityEventEnum {
    DEFAULT,

    /**
     * Posted by BaseActivity when its window gains focus, with the activity as data.
     */
    ON_ACTIVITY_RESUMED
}
