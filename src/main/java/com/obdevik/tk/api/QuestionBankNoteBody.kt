package com.obdevik.tk.api

/**
 * 构造题库笔记请求体的初始化器
 * 用于创建请求体的配置 lambda
 */
fun questionBankNoteBody(
    id: Int,
    noteText: String
): (MutableMap<String, Any>) -> Unit = { // 使用Map来构建JSON对象
    body ->
    body["id"] = id
    body["noteText"] = noteText
}
