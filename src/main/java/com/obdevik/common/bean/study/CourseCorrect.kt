package com.obdevik.common.bean.study

//课后练习数据
data class CourseCorrect(
        var frequencyLimit: Int = 0,//提交次数限制 1会议,2阶段,3节课
        var workForm: Int = 0,//答题模式 1可循环作答
        var homeworkCount: Int = 0,//课后作业次数
        var id: Int = 0,//courseId
        var limitTimes: Int = 0,//提交次数限制
        var productId: Int = 0,//课程id
        var productName: String = "",
        var skuId: Int = 0,//会议id
        var skuName: String = "",
        var operator: String = ""
)
