/*
 * Renders one chat row by taking the message at the given index and choosing between a thinking
 * placeholder and a normal bubble. The index must be within items, or the lookup throws. A
 * non-user message whose content is empty, such as an AI reply not yet started, gets the
 * placeholder. Each typewriter progress report from a normal bubble adds one to the shared integer
 * state, so readers see every step as a new value.
 */
package com.obdevik.mine.helpcenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.obdevik.mine.helpcenter.model.ChatMessage
import com.obdevik.mine.model.AppConfigModel

class HelpCenterChatMessageItem(
    private val items: List<ChatMessage>,
    private val appConfigModel: AppConfigModel?,
    private val typewriterScrollSignal: MutableIntState
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val chatMessage = items[index]
        // 根据消息类型显示不同的气泡
        if (!chatMessage.isUser && chatMessage.content.isEmpty()) {
            // AI思考状态的气泡
            HelpCenterThinkingBubble(
                appConfigModel = appConfigModel
            )
        } else {
            // 正常的聊天气泡
            HelpCenterChatBubble(
                message = chatMessage,
                appConfigModel = appConfigModel,
                onTypewriterProgress = {
                    typewriterScrollSignal.intValue += 1
                }  // 打字机进度同步信号
            )
        }
    }
}
