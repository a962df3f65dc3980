package com.obdevik.common.bean.pay

/**
 * 平台
 */
class PlatFormType {
    /**
     * Plain Int codes, so nothing stops an out-of-range platform value.
     */
    companion object{
        val H5 = 1//H5
        val PC = 2//PC
        val ANDROID = 3//安卓
        val IOS = 4//ios
    }
}
