/*
 * Runs the help-center AI chat: it loads the AI app config and a chat session, shows a few
 * recommended questions, and streams AI answers into a Compose message list. getAiAppCode fills
 * the question pool, shows 3 questions, stores appId, then fetches sessionId and sends any pending
 * pre-filled question. sendQuestion adds a user message and an empty AI placeholder, then launches
 * a job that runs postAiStreamChat. That call reads "data:" lines from the stream and calls back
 * on Main to append text or finish the answer. stopStreaming cancels the job and marks the last AI
 * message finished; appId and sessionId stay 0 in requests until getAiAppCode succeeds.
 */
package com.obdevik.mine.helpcenter

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.jsonBody
import com.obdevik.mine.api.MineApiManager
import com.obdevik.mine.api.MineRepository
import com.obdevik.mine.helpcenter.model.ChatMessage
import com.obdevik.mine.model.AppConfigModel
import com.ixnotix.compose.view.LoadState
import com.qh.tool.log.QHLog
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 帮助中心 ViewModel
 */
class HelpCenterViewModel : BaseViewModel() {

    // region 成员变量 副属性
    val mineRepository by lazy { MineRepository() }

    // 全局唯一的消息 id
    private val messageIdCounter = AtomicLong(0)
    // 存储：真实后端返回的 问题
    private val _allCommonQuestions = mutableStateListOf<String>()
    // region 成员变量
    // 存储消息的数据源
    private val _messages = mutableStateListOf<ChatMessage>()
    /**
     * Exposes the same snapshot list read-only, so Compose sees both additions and replacements
     * made by index.
     */
    val messages: List<ChatMessage>
        get() = _messages

    // 用于随机抽取 真实问题列表
    private val questionRandomManager by lazy {
        // Built lazily, on first use, with the pool list object itself; getAiAppCode clears and
        // refills that same object instead of replacing it.
        RandomTakeManager(_allCommonQuestions)
    }

    // 存储：当前显示的 问题 列表
    private val _commonQuestions = mutableStateListOf<String>()
    val commonQuestions: List<String>
        get() = _commonQuestions

    // 用户输入框内容
    var inputContent = mutableStateOf("")

    // AI 是否正在回答
    private val _isRequesting = mutableStateOf(false)
    /**
     * Read by sendQuestion to block overlapping requests; set back to false by onFinishMessage, by
     * the exception path in sendQuestion, or by stopStreaming.
     */
    val isRequesting: State<Boolean> = _isRequesting

    // 流式请求任务
    private var streamingJob: Job? = null

    /**
     * Collects the chunks of the answer in progress; sendQuestion clears it, and every chunk
     * rewrites the whole text into the placeholder message.
     */
    private var currentAiContent: StringBuilder = StringBuilder()

    /** 当前待发送的预填问题（加载完 sessionId 后自动发送） */
    private var preQuestion: String? = null

    /** AI 应用 appId */
    var appId = mutableStateOf(0)
    /** 会话 sessionId */
    var sessionId = mutableStateOf(0)
    /** 数据加载状态 */
    val _loadCatalogState = MutableLiveData<LoadState>()
    val loadCatalogState: LiveData<LoadState> get() = _loadCatalogState

    // 存储拉取的 AI 应用编码数据
    val _aiAppCode = MutableLiveData<AppConfigModel>()
    val aiAppCodeLiveData: LiveData<AppConfigModel> get() = _aiAppCode

    // endregion


    // region 设置属性
    /** 设置待预填的问题，会在 ai app code 加载完成后自动发送 */
    fun setPreQuestion(question: String?) {
        // Sent only after a sessionId has loaded in getAiAppCode, and cleared before sending so it
        // goes out once.
        preQuestion = question
    }

    /*
        region: 网络请求
    */
    /**
     * 获取 AI应用编码
     *
     * @param businessId AI 业务标识码（默认为 APPBZXZ01）
     *  **智能问智 / 帮助中心**
     */
    fun getAiAppCode(businessId: String = "APPBZXZ01") {
        // The error lambda hides the loading view and sets the load state to Error only when
        // message is non-null.
        launchUI({ e, message ->
            postShowTransLoadingViewEvent(false)
            if (message != null) {
                _loadCatalogState.value = LoadState.Error(message)
            }

        }) {
            // 清空 问题 真实池
            _allCommonQuestions.clear()
            // 重新开始加载
            _loadCatalogState.value = LoadState.Loading

            // app编码 信息 请求
            val appInfo = mineRepository.getAiAppCode(businessId)
            // On a null result the question pool stays empty, because it was cleared above.
            if (appInfo == null) {
                _loadCatalogState.value = LoadState.Error("获取AI应用编码失败")
                postShowTransLoadingViewEvent(false)
                return@launchUI
            }
            // 加入到 问题 真实池
            _allCommonQuestions.addAll(appInfo.recommendPrompts.toStringList())
            // 刷新一遍问题
            onRefreshQuestions()
            // 存储 app 编码
            _aiAppCode.value = appInfo
            // 存储 appId
            appId.value = appInfo.id

            // 请求：会话信息
            val sessionId = mineRepository.getAiSessionInfo(appId = appId.value)
            // Without a sessionId the load state becomes Error and any pre-filled question stays
            // pending.
            if (sessionId == null) {
                _loadCatalogState.value = LoadState.Error("获取会话信息失败")
                // 隐藏加载 view
                postShowTransLoadingViewEvent(false)
                return@launchUI
            }
            // Success is set before sessionId is stored and before the pre-filled question is
            // sent.
            _loadCatalogState.value = LoadState.Success
            // 拿到 session id
            this@HelpCenterViewModel.sessionId.value = sessionId

            // 发送预填问题
            preQuestion?.takeIf { it.isNotBlank() }?.let { question ->
                preQuestion = null
                // The blank check above is repeated inside sendQuestion, which also drops the
                // question if a request is already running.
                sendQuestion(question)
            }

            postShowTransLoadingViewEvent(false)
        }

    }
    /**
     * Kotlin 扩展：解析接口返回的数据
     */
    fun String?.toStringList(): List<String> {
        // Null, empty or whitespace-only input gives an empty list without parsing.
        if (this.isNullOrBlank()) return emptyList()
        return try {
            // 声明 List<String> 类型
            val type = object : TypeToken<List<String>>() {}.type
            // Gson can return null, for example for the JSON literal null, so the result falls
            // back to an empty list.
            val rawList: List<String> = Gson().fromJson(this, type) ?: emptyList()
            // 执行首尾去空过滤：若为空，则为 null
            rawList.mapNotNull { item ->
                when {
                    // 屏蔽iOS 问题,屏蔽到问题 跳过
                    item.contains("iOS", ignoreCase = true) ||
                            item.contains("HarmonyOS", ignoreCase = true) ->  {
                        // Items that mention iOS or HarmonyOS (either case) are dropped, and blank
                        // results are dropped too. For example, "【Android】如何登录" becomes "如何登录".
                        // The Android check is case-sensitive, and an item with no "】" is kept
                        // whole.
                        null
                    }
                    //根据 【Android】 做 string 剪切，只返回后文
                    item.contains("Android") -> item.substringAfter("】")
                        .trim().takeIf { it.isNotBlank() }
                    else -> item.trim().takeIf { it.isNotBlank() }
                }
            }
        } catch (e: Exception) {
            // Malformed JSON or any other parse error gives an empty list instead of failing the
            // load.
            emptyList()
        }
    }


    /**
     * 提交问题，获取 AI 回答（SSE 流式请求）
     *
     * @param content 问题内容
     * @param appendToChat 追加新的回答内容
     * @param onFinishMessage 结束
     */
    suspend fun postAiStreamChat(
        content: String, appendToChat: (String) -> Unit, onFinishMessage: () -> Unit
    ) = withContext(Dispatchers.IO) {
        // The question is sent with the prefix "Android系统:" and an empty imageList, using the
        // current appId and sessionId values.
        val body = jsonBody {
            put("appId", appId.value)
            put("sessionId", sessionId.value)
            put("content", "Android系统:$content")
            put("imageList", arrayListOf<String>())
        }

        val api = MineApiManager.api

        // isTest selects the test endpoint; otherwise isPre selects pre-release; otherwise
        // production is used.
        val response = if (!com.obdevik.common.config.NetworkConfig.isTest) {
            if (com.obdevik.common.config.NetworkConfig.isPre) {
                // 预发布环境
                api.postAiStreamChatPre(body)
            } else {
                // 正式环境
                api.postAiStreamChat(body)
            }
        } else {
            // 测试环境
            api.postAiStreamChatTest(body)
        }

        // On an HTTP error the error body is closed and onFinishMessage runs on Main, so the UI
        // leaves the requesting state.
        if (!response.isSuccessful) {
            QHLog.e("Stream", "请求失败：${response.code()}")
            response.errorBody()?.close()
            withContext(Dispatchers.Main) {
                onFinishMessage()
            }
            return@withContext
        }

        val source = response.body()?.source() ?: return@withContext

        var finished = false
        // use closes the source when the loop ends, throws or is cancelled.
        source.use {
            var line: String? = null
            while (!source.exhausted()) {
                line = source.readUtf8Line()
                // Only SSE "data:" lines are handled; blank lines and other fields are skipped.
                // For example, the line data: {"type":1,"content":"你"} becomes the JSON text
                // {"type":1,"content":"你"}.
                if (line.isNullOrBlank() || !line.startsWith("data:")) continue

                // 去掉前缀 "data:"
                val data = line.removePrefix("data:").trim()

                try {
                    val json = JSONObject(data)
                    val type = json.getInt("type")

                    // Callbacks run on Main because they change Compose state. Type 2001 ends the
                    // answer; any other type must carry a content string, which is appended.
                    // Reading continues after 2001 until the stream is exhausted.
                    withContext(Dispatchers.Main) {
                        if (type == 2001) {
                            //停止 AI 回答
                            finished = true
                            onFinishMessage()
                        } else {
                            val content = json.getString("content") // AI 回答内容
                            appendToChat(content)
                        }
                    }
                } catch (e: CancellationException) {
                    // Rethrown so that a cancel from stopStreaming stops the loop instead of being
                    // logged as a parse error.
                    throw e
                } catch (e: Exception) {
                    QHLog.e("Stream", "JSON 解析失败: $data")
                }
            }
        }
        // A stream that ends without the 2001 event still ends the answer.
        if (!finished) {
            withContext(Dispatchers.Main) { onFinishMessage() }
        }
    }



    // endRegion


    // question
    /**
     * 刷新问题
     **/
    fun onRefreshQuestions(isOnClickRefresh: Boolean = false) {
        // 检查是否有更多问题
        if (!questionRandomManager.hasMore(3) && isOnClickRefresh) {
            // Only a user tap shows the toast and keeps the current questions when hasMore(3) is
            // false. The initial refresh always redraws.
            ArkToastUtils.showToast("没有更多了")
            return
        }
        // 防止抽取的 问题 一致
        _commonQuestions.clear()
        // 执行过程：从数据中随机抽取 3 个
        _commonQuestions.addAll(questionRandomManager.next(3))
    }

    /**
     * 发送提问 或 重新提问
     **/
    fun sendQuestion(question: String) {
        // Blank input, or a send while an answer is still streaming, is ignored.
        if (question.isBlank() || _isRequesting.value) return

        // 添加用户消息
        val userMsgId = messageIdCounter.incrementAndGet()
        _messages.add(ChatMessage(userMsgId, question, isUser = true))

        // 清空输入框
        inputContent.value = ""

        // 添加机器人占位消息
        val aiMessageIndex = _messages.size
        // The placeholder index is taken after the user message is added. With 2 earlier messages,
        // the user message is at index 2 and the placeholder at index 3.
        val aiMsgId = messageIdCounter.incrementAndGet()
        _messages.add(ChatMessage(aiMsgId, "", isUser = false))

        _isRequesting.value = true
        currentAiContent.clear()

        // 启动协程
        streamingJob = viewModelScope.launch {
            // Any exception clears the requesting flag and the job reference, but leaves the AI
            // message unfinished.
            try {
                // 请求机器回答流式
                postAiStreamChat(
                    content = question, appendToChat = { chunk ->
                        // 逐步更新 AI 消息
                        currentAiContent.append(chunk)

                        if (aiMessageIndex < _messages.size) {
                            // The index-based update assumes no messages are inserted or removed
                            // before the placeholder while it streams; the size check only guards
                            // against a shorter list.
                            val aiMessage = _messages[aiMessageIndex]
                            val newAiMessage = aiMessage.copy(content = currentAiContent.toString())
                            _messages[aiMessageIndex] = newAiMessage
                        }
                    }, onFinishMessage = {
                        // 任务全部结束
                        if (aiMessageIndex < _messages.size) {
                            val aiMessage = _messages[aiMessageIndex]
                            val finishedMessage = aiMessage.copy(isFinished = true)
                            _messages[aiMessageIndex] = finishedMessage
                        }
                        _isRequesting.value = false
                        streamingJob = null
                    })
            } catch (e: Exception) {
                // 如果发生异常
                QHLog.e("VideoFeedBack", "AI 请求异常: ${e.message}")
                withContext(Dispatchers.Main) {
                    _isRequesting.value = false
                    streamingJob = null
                }
            }
        }
    }

    /**
     * 停止流式返回
     *
     * 中断回答时保留当前已生成的内容，并将最后一条 AI 消息标记为已完成
     */
    fun stopStreaming() {
        // 主动取消 流式仿发
        streamingJob?.cancel()
        // Stopping keeps the partial text and marks the last AI message finished, even if no
        // stream was running.
        streamingJob = null
        // 退出 loading 动画
        _isRequesting.value = false
        // 查找最后一条 AI 消息
        var aiMessageIndex = -1
        // Searches from the end for the newest non-user message, which is the placeholder of the
        // latest question.
        for (i in _messages.indices.reversed()) {
            if (!_messages[i].isUser) {
                aiMessageIndex = i
                break
            }
        }
        //更新消息状态为「已完成」，但内容保持当前已生成的部分
        if (aiMessageIndex >= 0) {
            val aiMessage = _messages[aiMessageIndex]
            val finishedMessage = aiMessage.copy(isFinished = true)
            _messages[aiMessageIndex] = finishedMessage
        }
        // 记录中断时已保留的内容长度
        QHLog.i("VideoFeedBack", "用户中断回答，已保留内容: ${currentAiContent.length}")
    }
    // endregion


}
