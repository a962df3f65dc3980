package com.obdevik.find.studyroom.detail

// No-op default callback used by RoomSummaryCard.
internal object RoomSummaryCardLambda : () -> Unit {
    /**
     * Deliberately empty; being an object, one shared instance serves every use of this default.
     */
    override fun invoke() {
    }
}
