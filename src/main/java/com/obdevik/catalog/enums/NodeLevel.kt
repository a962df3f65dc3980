/*
 * Maps integer node levels 1 to 4 to constants; lookup never returns null.
 */
package com.obdevik.catalog.enums

/**
 * 节点级别
 */
enum class NodeLevel(val level: Int = 1) {
    /**
     * 1级节点
     */
    LEVEL_1(1),

    /**
     * 2级节点
     */
    LEVEL_2(2),

    /**
     * 3级节点
     */
    LEVEL_3(3),

    /**
     * 4级节点
     */
    LEVEL_4(4);

    companion object {
        fun fromLevel(level: Int): NodeLevel {
            for (nodeLevel in values()) {
                if (nodeLevel.level == level) {
                    return nodeLevel
                }
            }
            // Any level outside 1..4, such as 0 or 5, yields LEVEL_1.
            return LEVEL_1
        }
    }
}
