/*
 * A seek callback that ignores the time it gets and does nothing.
 */
package com.obdevik.ccvideo.fragment.ai

internal object ChapterOverviewSeekLambda : Function1<Long, Unit> {
  override fun invoke(time: Long) {
  }
}
