/*
 * Holds the welcome card's config, question list and two callbacks, and draws the card with them
 * as a lazy list item. All four values go to the card unchanged.
 */
package com.obdevik.mine.helpcenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.obdevik.mine.model.AppConfigModel

/** 欢迎卡片 - 使用动态应用数据与常见问题 */
internal class HelpCenterWelcomeCardItem(
    private val appConfigModel: AppConfigModel?,
    private val commonQuestions: List<String>,
    private val onQuestionClick: (String) -> Unit,
    private val onRefreshQuestions: () -> Unit
) {
    /**
     * Every recomposition reuses the values fixed at construction, so showing a different question
     * list needs a new instance.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        HelpCenterWelcomeCard(
            appConfigModel = appConfigModel,
            commonQuestions = commonQuestions,
            onQuestionClick = onQuestionClick,
            onRefreshQuestions = onRefreshQuestions
        )
    }
}
