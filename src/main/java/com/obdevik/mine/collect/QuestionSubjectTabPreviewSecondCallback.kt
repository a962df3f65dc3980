package com.obdevik.mine.collect

/** Second placeholder callback for QuestionSubjectTabPreview. */
private object QuestionSubjectTabPreviewSecondCallback : () -> Unit {
    /**
     * Does nothing; it only fills a callback parameter in the preview.
     */
    override fun invoke() = Unit
}
