/*
 * A callback with no arguments that does nothing when called.
 */
package com.obdevik.ccvideo.fragment.ai

internal object ChapterOverviewItemViewLambda : Function0<Unit> {
  override fun invoke() {
  }
}
