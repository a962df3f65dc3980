/*
 * Backs a screen that shows a course product, its teachers, one coupon and whether the user
 * already has the course, and lets the user claim that coupon or commit an order. Each request
 * runs through launchUI: the second lambda does the work and writes a MutableLiveData, and the
 * first lambda sets a fallback value and toasts any message it receives. The views read only the
 * LiveData getters. Some requests start others: getProductDetail starts getCommonTeacherList,
 * getCouponList starts checkCoupon, and onClickCouponListener starts postCoupon, which sets
 * couponSuccess.
 */
package com.obdevik.mine.preintention.exam.success

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import android.content.Context
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.bean.reommend.AttributeValueType
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.reommend.RecommendCoupon
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.mine.api.MineRepository

class ExamPreparationIntentionSuccessViewModel : BaseViewModel() {

    val mineRepository: MineRepository by lazy { MineRepository() }
    //课程详情
    val productDetailInfo: MutableLiveData<ProductDetail> = MutableLiveData()
    val productDetailInfoLiveData: LiveData<ProductDetail> get() = productDetailInfo

    //优惠信息
    val couponDetailInfo: MutableLiveData<RecommendCoupon> = MutableLiveData()
    val couponDetailInfoLiveData: LiveData<RecommendCoupon> get() = couponDetailInfo

    //领取优惠券成功
    val couponSuccess: MutableLiveData<Boolean> = MutableLiveData(false)
    val couponSuccessLiveData: LiveData<Boolean> get() = couponSuccess
    //是否还有优惠券可以领取
    val couponEnable: MutableLiveData<Boolean> = MutableLiveData(false)
    val couponEnableLiveData: LiveData<Boolean> get() = couponEnable

    //课程id
    val openCourseId: MutableLiveData<Int> = MutableLiveData()
    val openCourseIdLiveData: LiveData<Int> get() = openCourseId

    //教师名称
    val teacherList: MutableLiveData<String> = MutableLiveData()
    val teacherListLiveData: LiveData<String> get() = teacherList

    //是否有课
    val isOpenCourse: MutableLiveData<Boolean> = MutableLiveData()
    val isOpenCourseLiveData: LiveData<Boolean> get() = isOpenCourse

    fun getCourseCheck(productId: Int) {
        launchUI({ _, msg ->
            msg?.let {
                s -> ArkToastUtils.showToast(s)
            }
            // On failure this is null rather than false, so an unknown result stays distinct from
            // having no course.
            isOpenCourse.value = null
        }) {
            val homeCourseCheckInfoList = mineRepository.getHomeCourseCheck(productId)
            // A null list and an empty list both count as no course.
            isOpenCourse.value = if (homeCourseCheckInfoList.isNullOrEmpty()) false else true
        }
    }

    fun getCommonTeacherList(id: List<Int>) {

        // On failure the teacher text becomes empty, not stale.
        launchUI({ _, _ -> teacherList.value = "" }) {

            val commonTeacherList = mineRepository.getCommonTeacherList(id)
            var teacherStr = ""
            // Names are joined with "、" except after the last one, so A, B and C give "A、B、C". A
            // null or empty list gives "".
            commonTeacherList?.forEachIndexed { index, commonTeacher ->
                teacherStr +=
                    if (index == (commonTeacherList.size - 1)) commonTeacher.publicName else commonTeacher.publicName + "、"
            }
            teacherList.value = teacherStr
        }
    }

    fun getProductDetail(productId: Int) {
        // Failures are ignored, so productDetailInfo keeps its previous value.
        launchUI({ _, _ -> }) {
            val courseProductDetail = mineRepository.getCourseProduct(productId)
            courseProductDetail?.let { productDetailInfo ->
                productDetailInfo.productAttributeRespVOS?.let {
                    it.forEach {
                        // Each TEACHER attribute's dataJson is parsed as a list of teacher ids and
                        // starts its own teacher request. If there are several such attributes,
                        // the request that finishes last decides teacherList.
                        if (it.valueType == AttributeValueType.TEACHER.typeCode) {
                            val data = Gson().fromJson<List<Int>>(
                                it.dataJson,
                                object :
                                    TypeToken<List<Int>>() {}.type
                            )
                            getCommonTeacherList(data)
                        }
                    }
                }
            }
            courseProductDetail?.let {
                // The qualified this is needed because the lambda parameter above shadows the
                // productDetailInfo field.
                this@ExamPreparationIntentionSuccessViewModel.productDetailInfo.value =
                    courseProductDetail
            }
        }
    }

    fun getCouponList(couponId: String) {
        launchUI({ _, _ ->
            couponEnable.value = false
        }) {
            val couponList = mineRepository.getCouponList(mutableListOf(couponId))
            // Only the first coupon returned is used.
            couponList?.get(0)?.let {
                couponDetailInfo.value = it
                // couponEnable is set to true right after checkCoupon is launched, without waiting
                // for its result.
                checkCoupon(it.couponId, it.couponVersion)
                couponEnable.value = true
            }
        }
    }

    fun postCoupon(couponId: String) {
        postShowTransLoadingViewEvent(true)
        launchUI({ _, msg ->
            msg?.let { s ->
                ArkToastUtils.showToast(s)
            }
            // The loading view is hidden on the failure path as well as on success.
            postShowTransLoadingViewEvent(false)
        }) {
            // The string coupon id is converted to Long here; a non-numeric id fails inside
            // launchUI.
            mineRepository.postCoupon(couponId.toLong())
            postShowTransLoadingViewEvent(false)
            // couponSuccess becomes true only after the claim call returns without failure.
            couponSuccess.value = true
            ArkToastUtils.showToast("领取成功")
        }
    }

    fun checkCoupon(couponId: String, couponVersion: Int) {
        launchUI({ _, _ -> }) {
            val couponCheck = mineRepository.checkCoupon(couponId, couponVersion)
            couponCheck?.let {
                // A null check result leaves couponSuccess unchanged.
                couponSuccess.value = couponCheck
            }
        }
    }

    fun postOrderCommit(productId: Int,productSkuId: Int){
        launchUI({_, msg ->
              msg?.let {
                  ArkToastUtils.showToast(it)
              }
            // Only failure touches openCourseId here; a successful commit leaves it as it was.
            openCourseId.value = 0
        }
        ){
            mineRepository.postOrderCommit(productId,productSkuId)
        }
    }

    fun checkAndNavigateOnStudyClick(
        productId: Int,
        onHasCourse: (Int) -> Unit,
        onNoCourse: () -> Unit
    ) {
        launchUI({ _, msg ->
            msg?.let { ArkToastUtils.showToast(it) }
            // A failed check falls back to the no-course path, just like an empty result.
            onNoCourse()
        }) {
            val courseCheckList =
                mineRepository.getHomeCourseCheck(productId)

            // The id comes from the first check entry. openCourseId is set before the callback
            // runs, so observers and the callback see the same id.
            if (!courseCheckList.isNullOrEmpty()) {
                // 有课
                val id = courseCheckList[0].id
                openCourseId.value = id
                onHasCourse(id)
            } else {
                // 没课
                openCourseId.value = 0
                onNoCourse()
            }
        }
    }

    /**
     * Opens the recommended course's detail page.
     */
    fun jumpProductDetail(detail: ProductDetail) {
        // The current activity is used as the Context for navigation, and the product id is passed
        // as a string.
        WebServiceARouterTurn.getWebService().goToCourseDetailActivity(
            BaseApplication.currentActivity() as Context,
            detail.productId.toString(),
            detail
        )
    }

    /**
     * The coupon button: claims the coupon unless it is claimed already.
     */
    fun onClickCouponListener(success: Boolean, coupon: RecommendCoupon) {
        // The caller supplies the claimed state, so an already claimed coupon only shows a toast
        // and sends no request.
        if (success) {
            ArkToastUtils.showToast("已领取")
        } else {
            postCoupon(coupon.couponId)
        }
    }
}
