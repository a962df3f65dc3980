/*
 * Sets up a data-binding fragment that shares SelectCourseViewModel and the fragment_select_banner
 * layout, and reads the AdvertisingContent passed in its arguments when the view is set up,
 * storing it in mSelectCourseCouponData.
 */
package com.quarivik.home.main.select

import android.view.View
import com.quarivik.home.BR
import com.quarivik.home.R
import com.quarivik.home.databinding.FragmentSelectBannerBinding
import com.obdevik.common.basemvvm.viewmodel.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.advertpopup.AdvertisingContent

class SelectBannerFragment :
    BaseMvvmDataBindingFragment<FragmentSelectBannerBinding, SelectCourseViewModel>() {
    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindViewModel(): Class<SelectCourseViewModel> {
        return SelectCourseViewModel::class.java
    }

    override fun onBindLayout(): Int {
        return R.layout.fragment_select_banner
    }


    override fun initView(mView: View) {
        // requireArguments throws if no arguments were set, and the cast throws if the key is
        // absent or holds another type.
        mSelectCourseCouponData = requireArguments().getSerializable(
            "extra_select_course_coupon_data"
        ) as AdvertisingContent


    }

    override fun initData() {
    }

    override fun initViewObservable() {
    }

    lateinit var mSelectCourseCouponData: AdvertisingContent
}
