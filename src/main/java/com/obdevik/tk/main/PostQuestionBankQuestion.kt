/*
 * Carries one question-bank submission as mutable fields; per the field notes, which IDs, answers
 * and times are filled depends on the business kind, and unused ones stay at zero, an empty string
 * or an empty list.
 */
package com.obdevik.tk.main

import com.obdevik.common.bean.KnowLedgeReqVO
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.tk.model.QuestionAnalyticalAnswer

/**
 * Every property has a default, so an instance can be built with no arguments and filled in later.
 * Each construction gets its own fresh lists. knowLedgeReqVO is the only nullable field and starts
 * as null.
 */
data class PostQuestionBankQuestion(
    //业务线类型
    var businessLine: Int = TkBusinessLineEnum.TK_BUSINESS_MAIN.type,
    //模板id
    var modelId: String = "",
    //学科名称
    var subjectName: String = "",
    //题目ID列表（自定义生题）
    var questionIds: List<Int> = arrayListOf(),
    //数学类型 0:认知理解；1:计算求解；2:逻辑推理；3:空间想象
    var styleType: Int = 0,
    //任务类型
    var type: Int = 0,
    //	用户回答答案（创建套题、闯关为空，其他非空）
    var userAnswers: List<QuestionAnalyticalAnswer> = arrayListOf(),
    //业务名称：天天练module[模板ID modelId]或submodule[天天练 day]；章节测试module[课程ID productId]或submodule[章节名 chapter_modelName]；真题实考module[真题科目id_考试年份]或submodule[考试年份]；模拟测试module[试卷ID paperId]或submodule[套题名称]
    var businessName: String = "",
    //用户开始答题时间（创建套题、闯关为空，其他非空（毫秒））
    var answerStartTime: String = "",
    var answerTime: Int = 0,
    //	批次号（真题实考、模拟测试为空，其他非空）
    var batchId: Int = 0,
    //目录业务ID（module课程ID）
    var businessId: Int = 0,
    //试卷ID（真题实考、模拟测试非空，其他为空）
    var paperId: Int = 0,
    //目录业务ID(submodule)
    var tabId: Int = 0,
    //	年份（真题实考非空，其他为空）
    var year: Int = 0,
//----------------上面是提交生题目的架子，上面不存在的继续添加 ----------------------
    var userProductId: Int = 0,//(errorUserProductId)
    var skuId: Int = 0,//(errorSkuId)
    //产品id(errorProductId)
    var productId: Int = 0,
    var answerId: Int = 0,//userAnswerId
    var knowLedgeReqVO: KnowLedgeReqVO? = null

)
