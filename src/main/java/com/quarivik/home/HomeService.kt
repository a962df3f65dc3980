/*
 * Implements IHomeService by returning the live-recommend advert constant; init ignores its
 * context.
 */
package com.quarivik.home

import android.content.Context

import com.quarivik.home.constants.HomeConstants
import com.obdevik.common.iservice.IHomeService

class HomeService : IHomeService {

    override fun getLivingAdvert(): String = HomeConstants.ADVERT_LIVE_RECOMMEND

    override fun init(context: Context) {
    }
}
