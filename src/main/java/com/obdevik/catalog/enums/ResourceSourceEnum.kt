/*
 * Maps integer resource-source codes to constants.
 */
package com.obdevik.catalog.enums

enum class ResourceSourceEnum(val code: Int) {
    DEFAULT(0),

    CC(1),

    BAI_JIA_YUN(2);

    companion object {
        fun fromCode(code: Int?): ResourceSourceEnum? {
            for (rse in values()) {
                // A null code never matches, so fromCode(null) returns null rather than DEFAULT.
                if (code != null && rse.code == code) {
                    return rse
                }
            }
            return null
        }
    }
}
