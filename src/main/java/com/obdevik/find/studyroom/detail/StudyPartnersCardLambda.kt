package com.obdevik.find.studyroom.detail

// No-op default callback used by StudyPartnersCard.
internal object StudyPartnersCardLambda : () -> Unit {
    /**
     * Does nothing when invoked; the object is a singleton, so no allocation per call site.
     */
    override fun invoke() {
    }
}
