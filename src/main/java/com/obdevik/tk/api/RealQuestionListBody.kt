package com.obdevik.tk.api

import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum

/**
 * 构造真题目录列表请求体的初始化器
 * 用于创建请求体的配置 lambda
 */
fun realQuestionListBody(
    modelIds: List<String>,
    questionTypes: List<Int>
): (MutableMap<String, Any>) -> Unit = { body ->
    body["businessLine"] = TkBusinessLineEnum.TK_BUSINESS_MAIN.type
    body["modelIds"] = modelIds.toTypedArray()
    body["questionTypes"] = questionTypes.toTypedArray()
}
