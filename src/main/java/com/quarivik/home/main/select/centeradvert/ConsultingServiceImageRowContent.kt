/*
 * Renders a row of advert images as a LazyRow content lambda: invoke adds one item per advert to
 * the given scope. Each item loads its image asynchronously, cropped to a rounded square of
 * itemWidth. A tap opens the advert's target and then logs an ad-click event, with a per-item time
 * check that drops repeated taps.
 */
package com.quarivik.home.main.select.centeradvert

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.quarivik.home.R
import com.quarivik.home.main.select.SelectCourseFragment
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.helper.AdvertisementSkipHelper

/**
 * LazyRow content of the consulting-service image row: one square, rounded image per advert.
 */
internal class ConsultingServiceImageRowContent(
    private val images: List<AdvertisingContent>,
    private val itemWidth: Dp, //Item 宽度
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Items are keyed by advert id, so ids must be unique within images, because LazyList
        // rejects repeated keys.
        scope.items(
            items = images,
            key = {
                it.id
            }
        ) {
            // indexOf searches the list for every composed item and returns the first equal
            // element's position.
            val index = images.indexOf(it)
            val model = it.images
            val interactionSource = remember { MutableInteractionSource() }
            // The time is remembered per item and starts at 0, so the first tap on any item always
            // passes the check.
            var lastClickTime by remember { mutableStateOf(0L) }
            AsyncImage(
                model = model,
                contentDescription = it.title,
                modifier = Modifier
                    .width(itemWidth)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(10.dp))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ) {
                        // Ignore clicks within 500 ms of the last handled one
                        val currentTimeMillis = System.currentTimeMillis()
                        // Worked example: with lastClickTime 10000, a tap at 10400 gives 9900,
                        // which is below 10000, so it is dropped; a tap at 10500 gives 10000, so
                        // it is handled.
                        if (currentTimeMillis - 500 >= lastClickTime) {
                            AdvertisementSkipHelper.advertisementSkip(BaseApplication.currentActivity() as Context, it)
                            // The reported position is 1-based, so the first image logs "1".
                            ArkGIOUtils.adClick(SelectCourseFragment.appSelectGio + "-" + SelectCourseFragment.pageName + "-" + "咨询专区", SelectCourseFragment.pageName, "", (index + 1).toString(), it.id.toString(), it.title, "考研", AdvertisementSkipHelper.getSkipTypeStr(it.skipType))
                            // Only handled taps update the time, so dropped taps don't extend the
                            // 500 ms window.
                            lastClickTime = currentTimeMillis
                        }
                    },
                placeholder = painterResource(R.mipmap.iqh_placeholder_440x175),
                error = painterResource(R.mipmap.iqh_placeholder_440x175),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
