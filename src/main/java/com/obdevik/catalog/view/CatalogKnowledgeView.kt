/*
 * Lays out one knowledge point as a white rounded card: its name, then one row per video in
 * knowledgeVideoRespVOList with the video's name and formatted length. A video whose isPlay value
 * is true is drawn in appMain. Tapping anywhere on a row passes that video to onClickVideo. The
 * defaults let the card be called with no arguments.
 */
package com.obdevik.catalog.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.catalog.model.KnowledgeRoot
import com.obdevik.catalog.model.KnowledgeVideo
import com.obdevik.common.utils.DateUtils
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.appText9

/**
 * One knowledge point of the player catalog: its name, then its videos with their length. The
 * playing video is shown in the main colour; a tap on a video hands it to onClickVideo.
 */
@Composable
fun CatalogKnowledgeView(
    root: KnowledgeRoot = KnowledgeRoot(),
    onClickVideo: (KnowledgeVideo) -> Unit = {}
) {
    // Modifier order matters here: the first padding sits outside the background, giving a 16 dp
    // side margin around the card, and the second padding insets the content 12 dp inside the
    // white shape.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(12.dp)
    ) {
        Text(
            text = root.knowledgeName,
            fontSize = 15.sp,
            color = appText3,
            fontWeight = FontWeight.Medium
        )
        // An empty video list leaves only the name. Because clickable comes before the 10 dp top
        // padding, that padding is part of each row's tap area.
        root.knowledgeVideoRespVOList.forEach { video ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClickVideo(video) }
                    .padding(top = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 gives the name all width left over after the spacer and duration, so a
                // long name is cut to one line with an ellipsis while the duration stays fully
                // visible at the right.
                Text(
                    text = video.resourceName,
                    modifier = Modifier.weight(1f),
                    fontSize = 14.sp,
                    color = if (video.isPlay.value) appMain else appText3,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The duration is widened to Long before multiplying, so 90 becomes 90000 with no
                // Int overflow on large values, and that product is what getFormatTime receives.
                Text(
                    text = DateUtils.getFormatTime(video.duration.toLong() * 1000),
                    fontSize = 12.sp,
                    color = appText9
                )
            }
        }
    }
}
