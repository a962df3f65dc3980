/*
 * Holds mutable string codes for the find module, shared through a companion object.
 */
package com.obdevik.find

interface FindConstants {
    companion object {
        var FIND_BANNER = "App200" // 发现banner源

        var FIND_STUDY_ROOM = "APP010"

    }

}
