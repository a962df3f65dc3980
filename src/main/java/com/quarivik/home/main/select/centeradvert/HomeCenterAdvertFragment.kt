/*
 * Builds the home page's middle advertisement block from a consulting-service list and one coupon,
 * both read from the fragment's serialized argument. initView copies the non-empty lists from that
 * argument into the two public fields and reports each shown group through the view model.
 * pageContent then reads those fields; they are plain vars rather than Compose state, so values
 * assigned after composition will not redraw the block. On expanded-width windows the two ads sit
 * side by side in equal halves, and the coupon column takes the measured height of the consulting
 * list; on other widths they stack vertically.
 */
package com.quarivik.home.main.select.centeradvert

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.quarivik.home.bean.HomeCenterAdvertisement
import com.quarivik.home.main.select.SelectCourseFragment
import com.quarivik.home.main.select.SelectCourseViewModel
import com.quarivik.home.main.select.topadvert.rememberWindowSize
import com.obdevik.common.basemvvm.view.BaseComposeFragment
import com.obdevik.common.bean.advertpopup.AdvertisingContent

/**
 * 首页中部广告
 */
class HomeCenterAdvertFragment : BaseComposeFragment<SelectCourseViewModel>() {
    /**
     * Resolved on first access; requireArguments throws if the fragment has no arguments, and the
     * non-null cast fails if the key is missing or holds another type.
     */
    private val homeCenterAdvert by lazy {
        requireArguments().getSerializable("extra_home_center_advertising_data") as HomeCenterAdvertisement
    }
    var consultingServiceList: List<AdvertisingContent> = ArrayList()
    var coupon: AdvertisingContent? = null


    override fun onBindViewModel(): Class<SelectCourseViewModel>? {
        return SelectCourseViewModel::class.java
    }

    override fun initView(mView: View) {
        // A null or empty list keeps the empty default and skips the show report.
        homeCenterAdvert.consultingServiceAdvert?.advertisingContentWebInfoRespVOS?.let{
            if(it.isNotEmpty()){
                consultingServiceList = it
                getMViewModel().reportAdShow(SelectCourseFragment.appSelectGio,
                    SelectCourseFragment.pageName,
                   "咨询专区",
                    it)
            }
        }

        homeCenterAdvert.couponAdvert?.advertisingContentWebInfoRespVOS?.let{
            if(it.isNotEmpty()){
                // Only the first coupon entry is displayed, though the report below receives the
                // whole list.
                coupon = it[0]
                getMViewModel().reportAdShow(SelectCourseFragment.appSelectGio,
                    SelectCourseFragment.pageName,
                    "优惠券广告",
                    it)
            }
        }
    }

    override fun initViewObservable() {

    }

    override fun initData() {

    }

    @Composable
    override fun pageContent() {

        val wsc = rememberWindowSize()
        val density = LocalDensity.current

        // Starts at 0.dp and is written by the consulting list's layout callback, which triggers a
        // recomposition with the real height.
        var couponViewHeight by remember{ mutableStateOf(0.dp) }

        if (wsc.widthSizeClass == WindowWidthSizeClass.Expanded) {
            //平板
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                if (consultingServiceList.isNotEmpty()) {
                    Column(
                        Modifier.weight(0.5f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        ConsultingServiceRoot(consultingServiceList, modifier = Modifier.
                        onGloballyPositioned{
                            // Converts pixels to dp with the current density, e.g. 300 px at
                            // density 2.0 gives 150 dp.
                            couponViewHeight = with(density) {
                                it.size.height.toDp()
                            }
                        })
                    }

                    // requiredHeight pins the coupon column to the consulting column's height, so
                    // on the first frame it is 0 dp until the measurement arrives.
                    Column(
                        Modifier.weight(0.5f).requiredHeight(couponViewHeight),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // fillHeight lets the coupon stretch to the pinned height of its column.
                        coupon?.let { CouponViewRoot(couponData = it, fillHeight = true) }
                    }
                } else {
                    Column(
                        Modifier
                            .weight(0.5f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        coupon?.let { CouponViewRoot(couponData = it) }
                    }
                    // The empty half-width Box keeps the coupon at half the row instead of letting
                    // it take the full width.
                    Box(
                        Modifier
                            .weight(0.5f)
                    )
                }
            }
        }else{
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ConsultingServiceRoot(consultingServiceList)
                coupon?.let { CouponViewRoot(couponData = it) }
            }
        }


    }


}
