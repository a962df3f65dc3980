/*
 * Keeps shared identifier codes and one integer in a companion object, read as HomeConstants.NAME;
 * each is var, so any code can change it for every reader.
 */
package com.quarivik.home.constants

interface HomeConstants {
    companion object {
        var RECOMMEND_HOT_CLASS = 0  //热门课程

        var HOME_PENDANT = "App202303"

        var ADVERT_BANNER = "App00001"

        var ADVERT_VAJRA_DISTRICT = "App00002"

        var ADVERT_CAPSULE_AREA_TWO = "App00003"

        var ADVERT_CAPSULE_AREA_ONE = "App00010"

        var ADVERT_POP_UP = "App00004"

        var ADVERT_LIVE_RECOMMEND = "App00005"

        var ADVERT_ZX ="zx001"

        /**
         * Same code as ADVERT_CAPSULE_AREA_ONE and ADVERT_COUPON.
         */
        var ADVERT_BOTTOM ="App00010"

        var ADVERT_COUPON="App00010"

        var ADVERT_ACTIVITY_618=""


        var ADVERT_ACCOUNTING ="kuaiji01"

        var ADVERT_CAPSULE_AREA_LONG=""

    }
}
