/*
 * Shows a coupon advert with a live countdown to its end time, then sends the user to the advert
 * target or to login on tap. initView reads the AdvertisingContent from the arguments, works out
 * the milliseconds left until endTime and either starts a one-second CountDownTimer or hides the
 * section at once. Each tick splits the remaining time into days, hours, minutes and seconds and
 * writes them two digits wide through getZero. The timer is shared between initView and onDestroy,
 * which cancels it so no ticks run after destruction.
 */
package com.quarivik.home.main.select

import android.os.CountDownTimer
import android.view.View
import com.quarivik.home.R
import com.quarivik.home.databinding.FragmentSelectCourseCouponBinding
import com.obdevik.common.basemvvm.viewmodel.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.helper.AdvertisementSkipHelper
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.ext.clickWithTrigger
import com.qh.tool.glide.GlideUtils

class SelectCourseCouponFragment :
    BaseMvvmDataBindingFragment<FragmentSelectCourseCouponBinding, SelectCourseViewModel>() {
    override fun onBindVariableId(): Int {
        return R.layout.fragment_select_course_coupon
    }

    override fun onBindViewModel(): Class<SelectCourseViewModel> {
        return SelectCourseViewModel::class.java
    }

    override fun onBindLayout(): Int {
        return R.layout.fragment_select_course_coupon
    }


    override fun initView(mView: View) {
        mSelectCourseCouponData = requireArguments().getSerializable(
            "extra_select_course_coupon_data"
        ) as AdvertisingContent
        mCouponId = mSelectCourseCouponData.productId.toLong()
        //获取当前时间
        val nowDate: Long = System.currentTimeMillis()
        //计算差时间差
        val timeToLong = (mSelectCourseCouponData.endTime.changeToYMDHMSLong().minus(nowDate))
        // A zero or negative gap means the coupon has already ended, so the section is hidden and
        // no timer starts.
        if (timeToLong > 0) {
            countDownTimer = object : CountDownTimer(timeToLong, 1000L) {


                override fun onTick(millisUntilFinished: Long) {
                    val msTime = millisUntilFinished
                    // Each unit strips the larger ones first: 90,061,000 ms gives 1 day, leaving
                    // 3,661,000 for 1 hour, then 61,000 for 1 minute and 1,000 for 1 second.
                    val diffDay: Long = msTime / (24 * 60 * 60 * 1000) //计算天数差
                    var diffHours: Long =
                        (msTime - diffDay * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000)  //计算小时数差
                    var diffMinutes: Long =
                        (msTime - diffDay * (24 * 60 * 60 * 1000) - diffHours * (60 * 60 * 1000)) / (60 * 1000)  //计算分钟数差
                    var diffSeconds: Long =
                        (msTime - diffDay * (24 * 60 * 60 * 1000) - diffHours * (60 * 60 * 1000) - diffMinutes * (60 * 1000)) / 1000  //计算秒数差
                    // Safe calls let a tick do nothing when the binding is null instead of
                    // crashing.
                    this@SelectCourseCouponFragment.mBinding?.tvSelectCourseCouponDay?.text =
                        getZero(diffDay)
                    this@SelectCourseCouponFragment.mBinding?.tvSelectCourseCouponHour?.text =
                        getZero(diffHours)
                    this@SelectCourseCouponFragment.mBinding?.tvSelectCourseCouponMin?.text =
                        getZero(diffMinutes)
                    this@SelectCourseCouponFragment.mBinding?.tvSelectCourseCouponSs?.text =
                        getZero(diffSeconds)
                }

                // When time runs out the whole coupon section is hidden.
                override fun onFinish() {
                    this@SelectCourseCouponFragment.mBinding?.clSelectCourseCouponRoot?.visibility =
                        View.GONE
                    countDownTimer?.cancel()
                }


            }
            countDownTimer?.start()

        } else {
            this@SelectCourseCouponFragment.mBinding?.clSelectCourseCouponRoot?.visibility =
                View.GONE
        }


        mBinding?.let {
            it.imgSelectCourseSubmit.clickWithTrigger {
                // Only logged-in users get the analytics event and the navigation; others are sent
                // to login with a flag telling it to return here afterwards.
                if (UserInfoHolder.isUserLogin()) {
                    // The coupon is the only item in this section, so its position is always
                    // reported as "1".
                    ArkGIOUtils.adClick(
                        SelectCourseFragment.appSelectGio + "-" + SelectCourseFragment.pageName + "-" + "优惠券广告",
                        SelectCourseFragment.pageName,
                        "",
                        "1",
                        mSelectCourseCouponData.id.toString(),
                        mSelectCourseCouponData.title,
                        "考研",
                        AdvertisementSkipHelper.getSkipTypeStr(mSelectCourseCouponData.skipType)
                    )
                    AdvertisementSkipHelper.advertisementSkip(
                        requireActivity(),
                        mSelectCourseCouponData
                    )
                } else {
                    LoginServiceARouter.getService().goToLoginActivity(
                        requireActivity(),
                        "login_success_return_previous"
                    )

                }


            }

            // The advert image is loaded as a GIF, with the fixed placeholder shown until it
            // arrives.
            GlideUtils.loadGif(
                requireContext(),
                it.imgSelectCourseCoupon,
                mSelectCourseCouponData.images,
                R.mipmap.iqh_placeholder_440x175
            )

        }

    }

    var countDownTimer: CountDownTimer? = null

    /**
     * Pads single-digit values to two characters, for example 5 becomes "05" while 12 stays "12".
     */
    fun getZero(days: Long): String {
        return if (days < 10) {
            "0$days"
        } else {
            "$days"
        }
    }

    /**
     * The timer is cancelled and dropped before the base teardown so no further onTick or onFinish
     * reaches this fragment.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun initData() {
    }

    override fun initViewObservable() {
    }

    /**
     * Stays 0 until initView copies the coupon's productId into it.
     */
    var mCouponId: Long = 0

    lateinit var mSelectCourseCouponData: AdvertisingContent

}
