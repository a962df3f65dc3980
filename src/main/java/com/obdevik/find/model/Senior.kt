package com.obdevik.find.model

/**
 * All properties have defaults, so Senior can be built with no arguments; equality compares every
 * field, not only id.
 */
data class Senior(

        // 头像
        var avatar: String = "",

        // 创建时间
        var createTime:String = "",

        // 创建者
        var creator:String = "",

        // 数据类型
        var dataType:Int = 0,

        // 入学年份
        var enrolYear:String = "",

        // 主键
        var id:Int = 0,

        // 初试成绩
        var initExamScore:Double = 0.0,

        // 关键词标签
        var keywords :String= "",

        // 昵称
        var  nickName:String= "",

        // 考研院校
        var  pgCollege:String= "",

        // 考研科目
        var  pgSubject:String= "",

        // 真实姓名
        var  realName:String = "",

        // 排序值
        var  sort:Int = 0
)
