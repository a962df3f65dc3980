package com.obdevik.common.bean.enumbean

/**
 * Kinds of marketing activity named by the "type" of an activity link.
 */
enum class ActivityEnum(val type: Int, val desc: String) {
    CARD_ACTIVITY(1, "集卡");
}
