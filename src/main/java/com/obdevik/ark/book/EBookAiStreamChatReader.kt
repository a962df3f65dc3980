/*
 * Sends the text as JSON "content" to a streaming chat endpoint and reads the reply as "data:"
 * lines of JSON, each with a content string and an integer type. Callbacks run on the main
 * dispatcher, and onFinishMessage fires only on the end type or on a failed request.
 */
package com.obdevik.ark.book

import com.obdevik.ark.api.BookApiManager
import com.obdevik.common.config.NetworkConfig
import com.obdevik.common.utils.ext.jsonBody
import com.qh.tool.log.QHLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * EBook AI 流式对话客户端读取
 */
suspend fun eBookAiStreamChatReader(
    content: String,
    onFinishMessage: () -> Unit,
    appendToChat: (String) -> Unit
) {
    val requestBody = jsonBody {
        put("content", content)
    }

    // The test flag is checked first, so when both flags are set the test endpoint wins.
    val response = if (!NetworkConfig.isTest) {
        if (NetworkConfig.isPre) {
            BookApiManager.api.postAiStreamChatPre(requestBody)  // pre环境
        } else {
            BookApiManager.api.postAiStreamChat(requestBody)
        }
    } else {
        BookApiManager.api.postAiStreamChatTest(requestBody)  // 测试环境
    }
    // On a non-2xx response the code is logged and the finish callback runs.
    if (response.isSuccessful) {
        val source = response.body()?.source()
        // use closes the source once the loop ends or an exception escapes; a null body reads
        // nothing and never calls onFinishMessage.
        source?.use {
            while (!it.exhausted()) {
                val line = it.readUtf8Line() ?: continue
                if (line.startsWith("data:")) {
                    // For example, "data: {"content":"Hi","type":1}" leaves the JSON object text.
                    val dataJson = line.removePrefix("data:").trim()
                    try {
                        val obj = JSONObject(dataJson)
                        // A missing "content" key throws here, so even an end-type line without it
                        // is dropped by the catch below.
                        val content = obj.getString("content")
                        val type = obj.getInt("type")
                        withContext(Dispatchers.Main) {
                            // 2001 marks the end of the streamed message
                            if (type == 2001) {
                                onFinishMessage()
                            } else {
                                appendToChat(content)
                                // Suspending here holds back the next read, spacing appended
                                // chunks at least 100 ms apart.
                                delay(100)
                            }
                        }
                    } catch (e: CancellationException) {
                        // CancellationException is also an Exception, so it must be rethrown here
                        // or the generic catch would swallow cancellation and keep reading.
                        throw e
                    } catch (e: Exception) {
                        QHLog.e("Stream", "JSON 解析失败: $dataJson")
                    }
                }
            }
        }
    } else {
        QHLog.e("Stream", "请求失败：${response.code()}")
        // Closing the error body releases the connection.
        response.errorBody()?.close()
        withContext(Dispatchers.Main) {
            onFinishMessage()
        }
    }
}
