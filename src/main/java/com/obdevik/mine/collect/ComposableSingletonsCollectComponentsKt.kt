package com.obdevik.mine.collect

import androidx.compose.runtime.Composable
import com.obdevik.mine.model.CollectQuestion

/**
 * Holds a fixed sample question item with an empty click handler for previews.
 */
@Suppress("ClassName")
internal object ComposableSingletonsCollectComponentsKt {
  /**
   * Cached composable lambda that renders a sample [CollectQuestionItem] for previews.
   */

  val lambda_1: @Composable () -> Unit = {
    CollectQuestionItem(
      question = CollectQuestion(
        content="教师资格证面试的结构化问答应该如何准备？",
        createTime="提问于：2026-08-13 10:30",
      ),
      {},
    )
  }
}
