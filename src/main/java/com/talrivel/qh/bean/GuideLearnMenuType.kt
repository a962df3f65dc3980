/*
 * Codes 1 to 5 for ordinary-user guide menu entries, matched by
 * GuideLearnMenuHelper.setOrdinaryType.
 */
package com.talrivel.qh.bean

/**
 * 学习指导功能类型
 */
enum class GuideLearnMenuType {
    TEST_TRAINING {
        override fun signal(): Int = 1
    },
    ADD_GROUP {
        override fun signal(): Int = 2
    },
    ANSWERING_QUESTION {
        override fun signal(): Int = 3
    },
    PUNCH_IN_CLASS {
        override fun signal(): Int = 4
    },
    CURRICULUM_EVALUATION {
        override fun signal(): Int = 5
    };

    /**
     * Codes are fixed per constant, so reordering constants leaves them unchanged.
     */
    abstract fun signal(): Int
}
