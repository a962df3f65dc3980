package com.obdevik.tk.model

import java.io.Serializable

/**
 * 题库首页顶部接口数据
 */
data class QuestionBankHomeSelect(
    /**
     * 主键ID
     */
    var id: Int = 0,

    /**
     * 是否删除，1 已删除，0 未删除
     */
    var flag: Int = 0,

    /**
     * 广告名称
     */
    var name: String = "",

    /**
     * 点位编码
     */
    var positionCode: String = "",

    /**
     * 广告位主键
     */
    var positionId: Int = 0,
    /**
     * 是否可以删除
     */
    var isSkip: Int = 0,

    /**
     * 参数
     */
    var linkParam: String = "",
    /**
     * 广告跳转类型；0无类型；1内部应用；2外部应用；3网页应用;4、静态资源，例如图片网络链接
     */
    var linkType: Int = 0,
    /**
     * 1、跳转，否则指向科目
     */
    var subjectType: Int = 0,
) : Serializable
