/*
 * Renders a "hot course" section in a Compose fragment backed by HotCourseViewModel. initData
 * starts the load, and initViewObservable hands each new allHotCourseList value to setShowData.
 * pageContent draws the cards from showHotCourseList, and reads allHotCourseList only to decide
 * whether the title shows a link to the full listing. When the shown list is empty, nothing is
 * drawn. Each course is a bordered card that opens a detail screen, while hotCoursePrice and
 * hotCourseTagItem draw a price badge and a tag chip.
 */
package com.quarivik.home.main.select

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.quarivik.home.R
import com.quarivik.home.constants.HomeConstants
import com.quarivik.home.main.viewmodel.HotCourseItem
import com.quarivik.home.main.viewmodel.HotCourseViewModel
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseComposeFragment
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.ui.PriceData
import com.obdevik.common.utils.ext.formatZero
import com.obdevik.network.cookie.GlobalConfig
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.theme.appText2
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.appText9

class SelectCourseHotFragment : BaseComposeFragment<HotCourseViewModel>() {
    override fun initViewObservable() {
        // Every emission of the full list is passed to setShowData. pageContent observes
        // showHotCourseList separately, so the cards change only when the view model publishes to
        // that list.
        observe(mViewModel.allHotCourseList) {
            mViewModel.setShowData(it)
        }
    }

    @Composable
    override fun pageContent() {
        // Both lists start as empty ArrayLists, so the first composition draws nothing until the
        // view model emits.
        val allHotCourse by mViewModel.allHotCourseList.observeAsState(arrayListOf())
        val hotCourses by mViewModel.showHotCourseList.observeAsState(arrayListOf())
        // With no shown courses, even the spacer dividers are skipped and the section takes no
        // space.
        if (hotCourses.isNotEmpty()) {
            Column(
                Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A 12dp strip in the app background color, then a 16dp white gap, separates this
                // section from the content above.
                HorizontalDivider(
                    Modifier,
                    12.dp,
                    appMainBackGround
                )
                HorizontalDivider(Modifier, 16.dp, Color.White)
                // The "more" link depends on the full list, not on the shown list. With 3 courses
                // it appears, and with 2 or fewer it is hidden.
                val isShowMore = allHotCourse.size > 2
                hotCourseTitle(isShowMore)
                // Each course becomes its own card, in list order. The index is not used.
                hotCourses.forEachIndexed { index, item ->
                    hotCourseItem(item)
                }
                HorizontalDivider(Modifier, 16.dp, Color.White)
            }
        }

    }

    override fun initData() {
        // Only the request is started here. The results reach the UI through the LiveData observed
        // in initViewObservable and pageContent.
        mViewModel.getHomeCommonFragmentInfo()
    }

    @Composable
    fun hotCourseTitle(
        isShowMore: Boolean = true
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(Modifier, verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "专享轻学课",
                    color = appText3,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(Modifier.width(4.dp))
                Image(
                    painter = painterResource(R.mipmap.icon_ark_home_hot_class_new),
                    contentDescription = null,
                    modifier = Modifier
                        .width(62.dp)
                        .height(18.dp),
                )
            }

            // The link opens a common web view with an empty title. Its URL is the H5 base URL
            // from GlobalConfig, followed by the hotSaleList path and
            // HomeConstants.RECOMMEND_HOT_CLASS as recommendId.
            if (isShowMore) {
                Row(
                    modifier = Modifier.clickable {
                        WebServiceARouterTurn.getWebService()
                            .goToCommonWebviewActivity(
                                requireContext(),
                                "",
                                GlobalConfig.getInstance().getARK_H5_BASE_URL() + "hotSaleList?recommendId=" + HomeConstants.RECOMMEND_HOT_CLASS
                            )
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("进入专区", color = appText9, fontSize = 12.sp)
                    Spacer(Modifier.width(4.dp))
                    Image(
                        painter = painterResource(R.mipmap.icon_ark_home_select_right_more),
                        contentDescription = null,
                        modifier = Modifier
                            .width(5.dp)
                            .height(9.dp),
                    )
                }
            }
        }
    }

    @Composable
    fun hotCourseItem(
        item: HotCourseItem = HotCourseItem(
            0,
            0,
            0,
            "专享轻学课",
            "2025-10-13 09:00:00",
            "",
            mutableListOf("优惠券", "单科", "3")
        )
    ) {
        // The custom interaction source with a null indication removes the ripple. Both values are
        // remembered per card, so the last click time survives recomposition.
        val source = remember { MutableInteractionSource() }
        val clickTime = remember { mutableStateOf(0L) }

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, top = 12.dp)
                .border(width = 0.5.dp, shape = RoundedCornerShape(8.dp), color = Color(0xFFF1D8B8))
                .clickable(interactionSource = source, indication = null, onClick = {
                    // ignore repeated clicks within 500 ms
                    val now = System.currentTimeMillis()
                    if (now - clickTime.value >= 500) {
                        // The timestamp is updated only when a click is accepted, so the 500 ms
                        // window counts from the last accepted click. For clicks at 1000, 1300 and
                        // 1600 ms, the one at 1300 is dropped (300 ms) and the one at 1600 passes
                        // (600 ms).
                        clickTime.value = now
                        WebServiceARouterTurn.getWebService()
                            .launchToLightClassDetailActivity(requireActivity(), objectId = item.id)
                    }
                })
        ) {
            // Builds the inner layout object from this ConstraintLayout scope, the item and this
            // fragment, then invokes it at once to emit the card's content.
            HotCourseItemConstraintLayoutLambda(this, item, this@SelectCourseHotFragment)()
        }
    }

    @Composable
    fun hotCoursePrice(
        data: PriceData = PriceData(0.0, 100.0, "限时价"),
        modifier: Modifier = Modifier.height(36.dp)
    ) {
        // The modifier sets the badge size, 36dp tall by default. The background image fills those
        // bounds through matchParentSize and FillBounds, so it stretches rather than keeping its
        // aspect ratio.
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            //背景图
            Image(
                painter = painterResource(R.mipmap.icon_ark_home_hot_class_price_bg),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
            // Bottom alignment with alignByBaseline keeps the 12sp labels on the same baseline as
            // the 18sp price.
            Row(
                Modifier.padding(horizontal = 17.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // A null type is treated like an empty one, so the free-price check below covers
                // both.
                val type = data.type ?: ""
                if (!TextUtils.isEmpty(type)) {
                    Text(
                        type,
                        Modifier.alignByBaseline(),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                // The free case requires a price of exactly 0.0 and no type label. In that case
                // the symbol is an empty string and the fixed free label replaces the number. With
                // the default PriceData(0.0, 100.0, "限时价"), the type is non-empty, so the badge
                // shows the type, "¥" and the formatted 0.0.
                val moneySymbol = if (data.activityPrice == 0.0 && TextUtils.isEmpty(type)) "" else "¥"
                Text(
                    moneySymbol,
                    Modifier.alignByBaseline(),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )

                // Outside the free case, the price text comes from formatZero, and that result is
                // converted with toString.
                Text(
                    if (data.activityPrice == 0.0 && TextUtils.isEmpty(type)) "限时免费" else data.activityPrice.formatZero().toString(),
                    Modifier.alignByBaseline(),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }

        }
    }

    @Composable
    fun hotCourseTagItem(
        tag: String
    ) {

        // Only the exact, case-sensitive tags "单科" and "套餐" get the second background and text
        // color pair. Every other tag, including an empty one, gets the first pair.
        val bgColor = if (tag != "单科" && tag != "套餐") Color(0xFFFEF5F1) else Color(0xFFF5F9FF)
        val textColor = if (tag != "单科" && tag != "套餐") Color(0xFFFE9766) else Color(0xFF6191F2)
        Box(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(3.dp))
                .background(bgColor)
                .padding(horizontal = 4.dp, vertical = 1.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                tag,
                modifier = Modifier,
                color = textColor,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }


    /**
     * Supplies HotCourseViewModel's class to the base fragment, matching its type parameter for
     * mViewModel.
     */
    override fun onBindViewModel(): Class<HotCourseViewModel> {
        return HotCourseViewModel::class.java
    }
}
