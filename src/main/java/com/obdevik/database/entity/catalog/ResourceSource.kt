/*
 * Maps integer codes to resource sources.
 */
package com.obdevik.database.entity.catalog

enum class ResourceSource(val code: Int) {

    NONE(0),

    CC(1),

    BAIJIA(2);

    companion object {
        /**
         * Scans entries in declaration order and returns the first whose code matches.
         */
        fun fromCode(code: Int?): ResourceSource {
            for (source in entries) {
                if (source.code == code) {
                    return source
                }
            }
            // Reached for null or any code other than 0, 1 or 2, so fromCode(7) gives NONE.
            return NONE
        }
    }
}
