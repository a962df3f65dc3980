/*
 * Holds exam category codes as strings, sub-class type numbers and a replaceable config list that
 * lookups read.
 */
package com.quarivik.home.bean

import com.obdevik.common.bean.ExamConfig

object ExamType {
    var examConfigList: List<ExamConfig> = arrayListOf()

    val EXAM_TYPE_CET = "3" //四六级

    val EXAM_TYPE_ACCOUNTING = "4" // 会计类


    val EXAM_TYPE_COLLEGE = "5" // 高考类

    val EXAM_TYPE_JAPANESE = "7" // 日语类


    val EXAM_TYPE_24 = "8" // 自学考试类


    val EXAM_TYPE_TEACHER = "9" // 教师类


    val EXAM_TYPE_25 = "10" // 公职类


    val EXAM_TYPE_STUDY_ABROAD = "11" // 出国留学类


    val EXAM_TYPE_26 = "12" // 营养健康类


    val EXAM_TYPE_27 = "13" // 心理健康类



    val EXAM_TYPE_TOP_UP_DEGREE = "14" // 专升本

    val EXAM_TYPE_28 = "15" //  考研类


    fun getExamConfig(examCode:String):ExamConfig?{
        return examConfigList.find { it.examCode.toString() == examCode }
    }

    /**
     * Computed once when the object initializes, while examConfigList is still empty, so it starts
     * as "13" and changes only if reassigned; EXAM_TYPE_27 must stay declared above this line or
     * it is still null here.
     */
    var EXAM_DEFAULT_TYPE = getDefaultExam()

    /**
     * Returns the examCode of the first config whose check is 1, else EXAM_TYPE_27.
     */
    fun getDefaultExam():String{
        examConfigList.forEach {
            if (it.check == 1) {
                return it.examCode.toString()
            }
        }
        return EXAM_TYPE_27
    }

    val SUB_CLASS_TYPE_ClASS = 1 //课程分二级分类
    val SUB_CLASS_TYPE_RECOMMEND = 2 // 课程推荐 课程(二级分类)(od)
    val SUB_CLASS_TYPE_RECOMMEND_LIST = 3 // 课程推荐 课程(od)
    val SUB_CLASS_TYPE_JIXUN = 4
    val SUB_CLASS_TYPE_COURSE = 5
    val SUB_CLASS_TYPE_ZHUANTI = 6
    val SUB_CLASS_TYPE_URL = 7

    val scrollValue = 50f
}
