/*
 * Turns an integer type code into a menu entry with a label and an icon. There is one code set for
 * ordinary users and another for VIP users. Each call builds a new GuideLearnMenu that keeps the
 * given code, or returns null when the code is outside its set.
 */
package com.talrivel.qh.bean

import com.talrivel.qh.R

object GuideLearnMenuHelper {


    /**
     * 设置普通用户类型功能
     */
    fun setOrdinaryType(type: Int): GuideLearnMenu? = when (type) {
        // Branches match on signal() values, so setOrdinaryType(3) yields "答疑" while setVipType(3)
        // yields "能力测验"; a stored type is only meaningful within the set it came from.
        GuideLearnMenuType.TEST_TRAINING.signal() -> {
            GuideLearnMenu(
                "测试训练",
                R.mipmap.icon_test_training, type
            )
        }
        GuideLearnMenuType.ADD_GROUP.signal() -> {
            GuideLearnMenu(
                "一键加群",
                R.mipmap.icon_add_group, type
            )
        }
        GuideLearnMenuType.ANSWERING_QUESTION.signal() -> {
            GuideLearnMenu(
                "答疑",
                R.mipmap.icon_answering_question, type
            )
        }
        GuideLearnMenuType.PUNCH_IN_CLASS.signal() -> {
            GuideLearnMenu(
                "打卡课",
                R.mipmap.icon_punch_in_class, type
            )
        }
        GuideLearnMenuType.CURRICULUM_EVALUATION.signal() -> {
            GuideLearnMenu(
                "课程评价",
                R.mipmap.icon_curriculum_evaluation, type
            )
        }
        else -> {
            // Any code outside 1 to 5, including 0 or negatives, returns null rather than
            // throwing.
            null
        }
    }

    /**
     * 设置 VIP 用户类型功能
     */
    fun setVipType(type: Int): GuideLearnMenu? = when (type) {
        GuideLearnMenuVipType.STUDY_REPORT.signal() -> {
            GuideLearnMenu(
                "学习报告",
                R.mipmap.icon_study_report, type
            )
        }
        // Same label and icon as the ordinary answering entry, but VIP code 2 instead of 3.
        GuideLearnMenuVipType.ANSWERING_QUESTION.signal() -> {
            GuideLearnMenu(
                "答疑",
                R.mipmap.icon_answering_question, type
            )
        }
        GuideLearnMenuVipType.ABILITY_TEST.signal() -> {
            GuideLearnMenu(
                "能力测验",
                R.mipmap.icon_ability_test, type
            )
        }
        GuideLearnMenuVipType.ARCHIVES_PLANNING.signal() -> {
            GuideLearnMenu(
                "档案及规划",
                R.mipmap.icon_archives_planning, type
            )
        }
        GuideLearnMenuVipType.WEEKLY_TASKS.signal() -> {
            GuideLearnMenu(
                "周任务",
                R.mipmap.icon_weekly_tasks, type
            )
        }
        // Add-group is code 6 here but 2 in the ordinary set, so the stored type differs between
        // the two sets.
        GuideLearnMenuVipType.ADD_GROUP.signal() -> {
            GuideLearnMenu(
                "一键加群",
                R.mipmap.icon_add_group, type
            )
        }
        else -> {
            // Any code outside 1 to 6 returns null.
            null
        }
    }


    /**
     * 学习指导 VIP 用户枚举类型
     */
    enum class GuideLearnMenuVipType {
        STUDY_REPORT {
            override fun signal(): Int = 1
        },
        ANSWERING_QUESTION {
            override fun signal(): Int = 2
        },
        ABILITY_TEST {
            override fun signal(): Int = 3
        },
        ARCHIVES_PLANNING {
            override fun signal(): Int = 4
        },
        WEEKLY_TASKS {
            override fun signal(): Int = 5
        },
        ADD_GROUP {
            override fun signal(): Int = 6
        };

        /**
         * Each constant supplies a fixed code from 1 to 6; setVipType matches on these codes, not
         * on ordinal.
         */
        abstract fun signal(): Int
    }
}
