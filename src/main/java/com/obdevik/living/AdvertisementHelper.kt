/*
 * Turns a LiveDetail into an AdvertisingContent and hands it to AdvertisementSkipHelper, which
 * performs the jump. A second method asks the same helper for the label that matches the skip
 * type.
 */
package com.obdevik.living

import android.content.Context
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.bean.reommend.LiveDetail
import com.obdevik.common.helper.AdvertisementSkipHelper

object AdvertisementHelper {
     /**
      * Copies the open, skip and product fields one to one. For skip type 4, for example,
      * productId goes out empty even when liveDetail has one.
      */
     fun openAdvertisement(context: Context, liveDetail: LiveDetail) {
        // Only these skip types carry a product id
        val productId =
            if (liveDetail.skipType == 2 ||
                liveDetail.skipType == 3 ||
                liveDetail.skipType == 5
            ) {
                liveDetail.productId
            } else {
                ""
            }
        AdvertisementSkipHelper.advertisementSkip(
            context, AdvertisingContent().apply {
                // The title is always sent empty.
                title = ""
                openType = liveDetail.openType
                skipType = liveDetail.skipType
                skipUrl = liveDetail.skipUrl
                this.productId = productId
                productCategoryId = liveDetail.productCategoryId
                productAttributeJson = liveDetail.productAttributeJson
            }
        )
     }
     /**
      * Delegates fully to the helper, so the label for each skip type is defined there.
      */
     fun getAdvertisementStr(liveDetail: LiveDetail): String { return AdvertisementSkipHelper.getSkipTypeStr(liveDetail.skipType) }
    }
