/*
 * Holds one live-session record: its schedule, cover images, status and open-type codes, linked
 * teachers, recommended courses, form and coupons. Every constructor parameter has a default, so
 * an instance can be built with no arguments. A computed teacherName turns the teacher list into
 * one display string.
 */
package com.obdevik.common.bean.reommend

data class LiveDetail(
    var createTime: String = "",
    var creator: String = "",
    var endTime: String = "",
    var id: Int = 0,
    var imagesH5: String = "",
    var imagesHd: String = "",//高清大图
    var imagesPc: String = "",//pc封面图
    var isDisable: Int = 0,//是否启用 0:启用 1:停用
    var liveId: Int = 0,
    var liveName: String = "",
    var productAttributeJson: String = "",
    var productCategoryId: Int = 0,// 课程分类id
    var productId: String = "",
    var productList: String = "",
    var packageList: String = "",
    var roomId: String = "",
    var skipType: Int = 0,
    var skipUrl: String = "",
    var startTime: String = "",
    var status: Int = 0,//状态：0=未直播；-1=看回放；1=看直播
    var openType: Int = 1,//打开类型 1:H5 2:PC
    var teacherList: MutableList<LiveDetailTeacher> = arrayListOf(),
    var courseVOList: MutableList<RecommendListData> = arrayListOf(),
    var isShowRecommend: Boolean = false, // 是否弹出推荐课程框
    var formVO: FormVO? = null,
    var isAlertRecommend: Int = 0, // 直播间是否播放后弹窗
    var couponIdList: String? = null,
    var couponVOList: MutableList<RecommendCoupon> = arrayListOf()
) {
    // Joins the teacher names with "、"; the stored value is never read back.
    var teacherName = ""
        get() {
            // An empty list returns "" here, which also keeps the substring below from getting a
            // negative end index.
            if (teacherList.isNullOrEmpty()) {
                return ""
            } else {
                var teacherName = ""
                teacherList.forEach {
                    teacherName += "${it.name}、"
                }
                // Drops only the trailing separator: names "A" and "B" build "A、B、", and cutting
                // the last character gives "A、B".
                return teacherName.substring(0, teacherName.length - 1)
            }
        }
}
