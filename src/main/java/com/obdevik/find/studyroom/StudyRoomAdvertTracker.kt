/*
 * Reports an ad click to analytics, building the fields from the advert: its id as a string, its
 * title, and a jump type from skipType. videoID is always sent empty.
 */
package com.obdevik.find.studyroom

import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.helper.AdvertisementSkipHelper

internal object StudyRoomAdvertTracker {
    /**
     * Page name and sequence fall back to fixed defaults, with sequence "1", when the caller omits
     * them.
     */
    fun trackClick(
        adPosition: String,
        advert: AdvertisingContent,
        pageName: String = "\u53d1\u73b0\u9875",
        sequence: String = "1"
    ) {
        ArkGIOUtils.adClick(
            adPosition = adPosition,
            pageName = pageName,
            videoID = "",
            adSequence = sequence,
            adId = advert.id.toString(),
            adName = advert.title,
            linesBusiness = "\u8003\u7814",
            jumpType = AdvertisementSkipHelper.getSkipTypeStr(advert.skipType)
        )
    }
}
