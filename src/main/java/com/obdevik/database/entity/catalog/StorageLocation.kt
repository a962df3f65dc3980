/*
 * Maps integer codes to where the app stores data, with no separate none value.
 */
package com.obdevik.database.entity.catalog

enum class StorageLocation(val code: Int) {

    /**
     * 手机内置存储
     */
    INTERNAL_SDCARD(1),

    /**
     * 外置SD卡
     */
    EXTERNAL_SDCARD(2);


    companion object {
        fun fromCode(code: Int?): StorageLocation {
            for (location in entries) {
                if (location.code == code) {
                    return location
                }
            }
            // Unmatched codes fall back to internal storage, so fromCode(0) and fromCode(null)
            // both give INTERNAL_SDCARD.
            return INTERNAL_SDCARD
        }
    }

}
