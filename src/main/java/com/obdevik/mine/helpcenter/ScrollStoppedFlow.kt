/*
 * Exposes the upstream boolean flow so that collectors receive only its false values, wrapping
 * each collector on every collect call.
 */
package com.obdevik.mine.helpcenter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScrollStoppedFlow(
    private val upstream: Flow<Boolean>
): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ScrollStoppedCollector(collector))
    }
}
