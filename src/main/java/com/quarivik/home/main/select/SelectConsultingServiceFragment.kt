/*
 * Shows a horizontal list of consulting-service adverts taken from the AdvertPopupWindowDetail
 * passed in the fragment arguments. initView reads that detail, builds the RecyclerView with
 * SelectConsultingServiceAdapter, fills it and hides the whole section when the list is empty. A
 * tap on an item both navigates through AdvertisementSkipHelper and reports an ad-click event
 * built from SelectCourseFragment's shared page labels. The adapter field is created in initView
 * and later reused by the configuration-change handler.
 */
package com.quarivik.home.main.select

import android.content.res.Configuration
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarivik.home.R
import com.quarivik.home.databinding.FragmentSelectCourseConsultingServiceBinding
import com.quarivik.home.main.adapter.SelectConsultingServiceAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdevik.common.basemvvm.viewmodel.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.helper.AdvertisementSkipHelper
import com.obdevik.common.listener.OnNoDoubleClickListener

class SelectConsultingServiceFragment :
    BaseMvvmDataBindingFragment<FragmentSelectCourseConsultingServiceBinding, SelectCourseViewModel>() {

    override fun onBindVariableId(): Int {
        return R.layout.fragment_select_course_consulting_service
    }

    override fun onBindViewModel(): Class<SelectCourseViewModel> {
        return SelectCourseViewModel::class.java
    }

    override fun onBindLayout(): Int {
        return R.layout.fragment_select_course_consulting_service
    }


    override fun initView(mView: View) {
        // The cast throws if the arguments lack this key or hold a different type, so callers must
        // always supply it.
        mAdvertPopupWindowDetail = requireArguments().getSerializable(
            "extra_advertising_content"
        ) as AdvertPopupWindowDetail
        val mLinearLayoutManager = LinearLayoutManager(requireContext())
        mLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mBinding!!.rcvConsultingService.layoutManager = mLinearLayoutManager
        mSelectConsultingServiceAdapter = SelectConsultingServiceAdapter()
        mBinding!!.rcvConsultingService.adapter = mSelectConsultingServiceAdapter

        mSelectConsultingServiceAdapter!!.setOnItemClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // The tapped row's AdvertisingContent decides where the user is sent; the same
                // element is read again below for the analytics fields.
                AdvertisementSkipHelper.advertisementSkip(
                    requireActivity(),
                    mSelectConsultingServiceAdapter!!.data[position] as AdvertisingContent
                )

                // The event name joins appSelectGio, pageName and the section label with "-", and
                // the reported position is 1-based, so the first item (position 0) is sent as "1".
                ArkGIOUtils.adClick(
                    SelectCourseFragment.appSelectGio + "-" + SelectCourseFragment.pageName + "-" + "咨询专区",
                    SelectCourseFragment.pageName,
                    "",
                    (position + 1).toString(),
                    (mSelectConsultingServiceAdapter!!.data[position] as AdvertisingContent).id.toString(),
                    (mSelectConsultingServiceAdapter!!.data[position] as AdvertisingContent).title,
                    "考研",
                    AdvertisementSkipHelper.getSkipTypeStr((mSelectConsultingServiceAdapter!!.data[position] as AdvertisingContent).skipType)
                )
            }
        })
        mBinding!!.rcvConsultingService.adapter = mSelectConsultingServiceAdapter
        // An empty advert list hides the whole root container rather than showing an empty strip.
        mBinding!!.clConsultingServiceRoot.visibility =
            if (mAdvertPopupWindowDetail.advertisingContentWebInfoRespVOS.isEmpty()) View.GONE else View.VISIBLE
        mSelectConsultingServiceAdapter?.setNewData(mAdvertPopupWindowDetail.advertisingContentWebInfoRespVOS)

    }
    /**
     * Rebinding every row lets the item views redraw under the new configuration without
     * rebuilding the adapter.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mSelectConsultingServiceAdapter?.notifyDataSetChanged()
    }
    override fun initData() {
    }

    override fun initViewObservable() {
    }

    lateinit var mAdvertPopupWindowDetail: AdvertPopupWindowDetail
    /**
     * Stays null until initView runs, which is why its uses go through !! or ?.
     */
    var mSelectConsultingServiceAdapter: SelectConsultingServiceAdapter? = null

}
