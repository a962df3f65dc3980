/*
 * Reads the HomeTopAdvertisement passed in the fragment arguments and fills the ad fields below
 * from its banner, diamond, long-capsule and left/right capsule slots. Each slot it keeps is also
 * passed to the view model's reportAdShow under its own label. pageContent then builds one shared
 * ImageLoader and draws two groups from those fields. The groups sit side by side when the window
 * width class is Expanded and are stacked otherwise. initView must fill the fields before the
 * composables read them, because the composables only read them.
 */
package com.quarivik.home.main.select.topadvert

import android.content.Context
import android.os.Build
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.quarivik.home.bean.HomeTopAdvertisement
import com.quarivik.home.main.select.SelectCourseFragment
import com.quarivik.home.main.select.SelectCourseViewModel
import com.obdevik.common.basemvvm.view.BaseComposeFragment
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.ixnotix.compose.view.BannerItem

class HomeTopAdvertisementFragment : BaseComposeFragment<SelectCourseViewModel>() {

    /**
     * Holds only the first item of the long-capsule slot. It stays null when that slot is absent
     * or empty, and then pageRightContent draws nothing for it.
     */
    var longAdvert: AdvertisingContent? = null
    var bannerAdvertList: List<AdvertisingContent> = mutableListOf()
    /**
     * Kept index-aligned with bannerAdvertList: it is built by mapping that list in order, so
     * position i in both refers to the same ad.
     */
    val bannerList: MutableList<BannerItem> = mutableListOf()
    var diamondAdvertList: List<AdvertisingContent> = mutableListOf()
    var leftAdvertList: List<AdvertisingContent> = mutableListOf()
    var rightAdvertList: List<AdvertisingContent> = mutableListOf()

    override fun initView(mView: View) {

        // A missing key makes getSerializable return null, and the cast to a non-null type then
        // throws. A wrong type also fails the cast.
        val homeTopAdvertisement =
            requireArguments().getSerializable("extra_home_top_advertising_data") as HomeTopAdvertisement

        // 轮播广告
        homeTopAdvertisement.bannerAdvert?.advertisingContentWebInfoRespVOS?.takeIf { it.isNotEmpty() }
            ?.let { result ->
                bannerAdvertList = result
                // Clearing first stops a repeated initView from appending a second copy of every
                // banner.
                bannerList.clear()
                bannerList.addAll(result.map { item -> BannerItem(images = item.images) })

                // Only the first banner is passed on, so with three banners just result[0] goes to
                // reportAdShow.
                mViewModel.reportAdShow(
                    SelectCourseFragment.appSelectGio,
                    SelectCourseFragment.pageName,
                    "banner",
                    result.take(1)
                )
            }

        // 金刚广告
        homeTopAdvertisement.kongKimAdvert?.advertisingContentWebInfoRespVOS?.let { result ->
            val contents = if (result.isNotEmpty()) result else null
            // An empty list was turned into null just above, so diamondAdvertList keeps its empty
            // default and no report is made.
            contents?.let {
                diamondAdvertList = contents
                mViewModel.reportAdShow(
                    SelectCourseFragment.appSelectGio,
                    SelectCourseFragment.pageName,
                    "金刚区",
                    contents
                )
            }
        }

        // 长胶囊广告
        homeTopAdvertisement.capsuleCardLongAdvert?.advertisingContentWebInfoRespVOS?.firstOrNull()
            ?.let { result ->
                longAdvert = result
                mViewModel.reportAdShow(
                    SelectCourseFragment.appSelectGio,
                    SelectCourseFragment.pageName,
                    "长胶囊",
                    listOf(result)
                )
            }

        // 左侧胶囊广告
        homeTopAdvertisement.capsuleCardLeftAdvert?.advertisingContentWebInfoRespVOS?.let { result ->
            leftAdvertList = result
            // There is no emptiness check here, so an empty list is still assigned and passed to
            // reportAdShow.
            mViewModel.reportAdShow(
                SelectCourseFragment.appSelectGio,
                SelectCourseFragment.pageName,
                "胶囊区长图",
                result
            )
        }

        // 右侧胶囊广告
        homeTopAdvertisement.capsuleCardRightAdvert?.advertisingContentWebInfoRespVOS?.let { result ->
            rightAdvertList = result
            // As with the left slot, an empty list is assigned and passed on too.
            mViewModel.reportAdShow(
                SelectCourseFragment.appSelectGio,
                SelectCourseFragment.pageName,
                "胶囊区短图",
                result
            )
        }
    }

    @Composable
    override fun pageContent() {

        val context = LocalContext.current
        // remember keeps one loader across recompositions instead of building a new one every time
        // pageContent runs.
        val imageLoader = remember {
            ImageLoader.Builder(context)
                .components {
                    // On API 28 and above Coil decodes animated images with ImageDecoderDecoder.
                    // Older versions fall back to GifDecoder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        add(ImageDecoderDecoder.Factory())
                    } else {
                        add(GifDecoder.Factory())
                    }
                }.build()
        }

        // PC端或者平板
        if (rememberWindowSize().widthSizeClass == WindowWidthSizeClass.Expanded) {
            Row {
                // The two equal 0.5 weights split the row width in half between the left and right
                // groups.
                Column(modifier = Modifier.weight(0.5f)) {
                    pageLeftContent(context, imageLoader)
                }
                Column(modifier = Modifier.weight(0.5f)) {
                    pageRightContent(context, imageLoader)
                }
            }
        } else {
            // On narrower width classes the left group is drawn above the right one.
            Column(modifier = Modifier.fillMaxWidth()) {
                pageLeftContent(context, imageLoader)
                pageRightContent(context, imageLoader)
            }
        }
    }


    @Composable
    fun pageLeftContent(context: Context, imageLoader: ImageLoader) {

        // Both banner lists are set together in initView, so checking bannerList alone is enough.
        if (bannerList.isNotEmpty())
            homeBannerView(
                context, isViewVisible(),
                bannerList, bannerAdvertList
            )

        if (diamondAdvertList.isNotEmpty())
            homeDiamondAdvertView(requireActivity(), diamondAdvertList, imageLoader)
    }

    @Composable
    fun pageRightContent(context: Context, imageLoader: ImageLoader) {

        longAdvert?.let {
            homeLongAdvertView(requireActivity(), it, imageLoader)
        }

        // The capsule view is drawn if either side has items, so one of the two lists it receives
        // may be empty.
        if (leftAdvertList.isNotEmpty() || rightAdvertList.isNotEmpty()) {
            homeCapsuleAdvertView(
                requireActivity(),
                leftAdvertList,
                rightAdvertList,
                imageLoader
            )
        }
    }

    override fun initData() {
    }

    override fun initViewObservable() {
    }

    override fun onBindViewModel(): Class<SelectCourseViewModel> =
        SelectCourseViewModel::class.java

}
