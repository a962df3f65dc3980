/*
 * Holds a study session's room and elapsed time, and derives its label and clock text on each
 * read.
 */
package com.obdevik.find.studyroom

data class StudySessionSnapshot(
    val roomId: Long,
    val roomName: String,
    val resting: Boolean,
    val elapsedSeconds: Int
) {
    /**
     * The label is one of two fixed texts, chosen by resting.
     */
    val label: String
        get() = if (resting) "休息中" else "自习中"

    val clockText: String
        get() {
            val totalSeconds = elapsedSeconds.coerceAtLeast(0)
            // The format gains an hour field at 3600 seconds: 3725 gives 01:02:05, 125 gives
            // 02:05, and a negative value gives 00:00.
            return if (totalSeconds >= 3600) {
                "%02d:%02d:%02d".format(totalSeconds / 3600, (totalSeconds % 3600) / 60, totalSeconds % 60)
            } else {
                "%02d:%02d".format(totalSeconds / 60, totalSeconds % 60)
            }
        }
}
