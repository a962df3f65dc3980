/*
 * ARouter provider contract whose single method returns live-advert data as a String.
 */
package com.obdevik.common.iservice

import com.alibaba.android.arouter.facade.template.IProvider

interface IHomeService : IProvider {

    /**
     * 获取直播广告
     */
    fun getLivingAdvert(): String
}
