/*
 * Checks how three replay metadata requests parse their service's answer and forward the result,
 * without reaching that service. Constructing a request already starts it, and with no service in
 * reach its callback first gets a NETWORK_UNAVAILABLE failure. The tests then call onParserBody
 * with a hand-made JSON body and pass the result to onRequestSuccess or onRequestFailed
 * themselves. Recorder logs each outcome as a string and keeps the latest successful data.
 */
package com.bokecc.sdk.mobile.live.e.b.b.replay

import com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback
import com.bokecc.sdk.mobile.live.replay.model.ReplayMetaDataRule
import com.bokecc.sdk.mobile.live.replay.model.ReplayPracticeList
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The replay metadata requests: what each makes of the service's answer, and what its caller is told. */
@RunWith(RobolectricTestRunner::class)
class ReplayMetaDataRequestsTest {

    /**
     * Logs onSuccess as "ok" and onFailure as "failed <code>", in call order, and keeps the data
     * of the latest success.
     */
    private class Recorder<T> : CCRequestCallback<T> {
        val results = mutableListOf<String>()
        var data: T? = null
        override fun onSuccess(data: T) {
            this.data = data
            results.add("ok")
        }
        override fun onFailure(errorCode: Int, errorMsg: String) {
            results.add("failed $errorCode")
        }
    }

    @Test
    fun theRuleRequestReadsIndexesAndResourcesInOrder() {
        val callback = Recorder<ReplayMetaDataRule>()
        val request = ReplayRuleRequest("tok", "rec1", callback)
        // the vendor's replay service is out of reach here: the request itself fails at once
        assertEquals(listOf("failed ${BaseRequest2.NETWORK_UNAVAILABLE}"), callback.results)
        // The token passed to the constructor is expected to go out as the X-HD-Token header.
        assertEquals("tok", request.requestHeaders["X-HD-Token"])

        // The cast is needed because onParserBody's declared result is not ReplayMetaDataRule.
        // Both arrays are expected to keep their JSON order, so r2 stays before r1.
        val rule = request.onParserBody(JSONObject("""{"indexes":["chat","qa"],"resources":["r2","r1"]}""")) as ReplayMetaDataRule
        request.onRequestSuccess(rule)
        assertEquals(listOf("chat", "qa"), callback.data!!.indexes)
        assertEquals(listOf("r2", "r1"), callback.data!!.resources)
    }

    @Test(expected = JSONException::class)
    fun aRuleWithoutResourcesIsNotParsed() {
        // Without a resources array, parsing is expected to throw JSONException rather than fall
        // back to an empty list.
        ReplayRuleRequest("tok", "rec1", Recorder()).onParserBody(JSONObject("""{"indexes":[]}"""))
    }

    @Test
    fun thePracticeListAndSummaryUrlReachTheirCallers() {
        val practice = Recorder<ReplayPracticeList>()
        val practiceRequest = PracticeReplayInfoRequest("rec1", "replay1", practice)
        // Two practices, the second having only a base object. Both are expected to be parsed, in
        // order, and are identified by their base id.
        practiceRequest.onRequestSuccess(practiceRequest.onParserBody(JSONObject(
            """{"practiceInfo":[{"base":{"id":"p1"},"statistic":{},"rank":{}},{"base":{"id":"p2"}}]}""")))
        assertEquals(listOf("p1", "p2"), practice.data!!.practiceInfos.map { it.replayPracticeInfoBase.id })
        // A body without practiceInfo is expected to give an empty list rather than fail.
        assertEquals(0, PracticeReplayInfoRequest("rec1", "replay1", Recorder()).onParserBody(JSONObject("{}"))
            .let { (it as ReplayPracticeList).practiceInfos.size })

        val summary = Recorder<String>()
        val summaryRequest = ReplaySummaryUrlRequest("session9", "acc", "replay1", summary)
        // Constructing the summary request is expected to store its session id in BaseRequest2's
        // shared sessionId, which any later request would then see.
        assertEquals("session9", BaseRequest2.sessionId)
        summaryRequest.onRequestSuccess(summaryRequest.onParserBody(JSONObject("""{"summaryUrl":"https://s.test/a"}""")))
        assertEquals("https://s.test/a", summary.data)
        // A body without summaryUrl parses to an empty string.
        assertEquals("", summaryRequest.onParserBody(JSONObject("{}")))
        summaryRequest.onRequestFailed(404, "missing")
        // Three outcomes, in order: the failure at construction time, the forwarded success and
        // the forwarded 404.
        assertEquals(listOf("failed ${BaseRequest2.NETWORK_UNAVAILABLE}", "ok", "failed 404"), summary.results)
    }
}
