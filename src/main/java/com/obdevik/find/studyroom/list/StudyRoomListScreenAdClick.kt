/*
 * Advertising click handler that ignores the AdvertisingContent it receives and does nothing.
 */
package com.obdevik.find.studyroom.list

import com.obdevik.common.bean.advertpopup.AdvertisingContent

internal object StudyRoomListScreenAdClick : (AdvertisingContent) -> Unit {
    override fun invoke(content: AdvertisingContent) = Unit
}
