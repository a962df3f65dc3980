/*
 * Draws the download-queue screen pieces with Jetpack Compose: a header pill for pausing or
 * resuming every download, and a card for one queued resource. The card reads edit mode,
 * selection, progress, status, current size and speed from a QueueDataDisplay through each field's
 * .value, and the total size and name from its DownloadQueueData. One status check, whether the
 * code equals DownloadStatus.DOWNLOAD.code, picks both the size-and-speed readout versus a status
 * message and the stop versus start icon. Neither composable takes a click handler, so any tap
 * handling must come through the modifier passed in.
 */
package com.obdevik.download.loading

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obdevik.common.utils.FileUtils
import com.obdevik.database.entity.catalog.CourseInfoNodeResource
import com.obdevik.database.entity.catalog.DownloadStatus
import com.obdevik.download.DownloadQueueData
import com.ixnotix.compose.refresh.ultraswiperefresh.indicator.LinearProgressIndicator
import com.ixnotix.compose.theme.appGuidNoSelect
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.theme.appColorCCC
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.appText9

/**
 * The flag names the current state, and the pill shows the action it leads to: true gives the stop
 * icon with "全部暂停", false gives the start icon with "全部继续".
 */
@Composable
fun DownloadingStartView(modifier: Modifier = Modifier,isAllDownLoading:Boolean=false){
    Box(modifier = modifier
        .fillMaxWidth()
        .background(color = Color.White)
        .padding(16.dp),
        contentAlignment =Alignment.TopStart){
        // The pill has a fixed 108 by 31 dp size. Its 40 dp corner radius is more than half of 31
        // dp, so both ends are fully round.
        Row (
            modifier = Modifier
                .width(108.dp)
                .height(31.dp)
                .background(appMainBackGround, shape = RoundedCornerShape(40.dp)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            Image(painter = painterResource(id = if (isAllDownLoading) com.obdevik.catalog.R.mipmap.ic_downloading_all_stop else com.obdevik.catalog.R.mipmap.ic_downloading_all_start), contentDescription =null,
                modifier=Modifier.size(25.dp))
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = if(isAllDownLoading) "全部暂停" else "全部继续", style = TextStyle(
                color =  appText3,
                fontSize = 14.sp
            ))
        }
    }

}

/**
 * The default display holds only a resource name, so the card can be composed without a real queue
 * entry. Every other field keeps whatever defaults QueueDataDisplay and DownloadQueueData give it.
 */
@Composable
fun DownLoadingItemView(modifier: Modifier = Modifier, display: QueueDataDisplay=
    QueueDataDisplay(
        downloadQueueData = DownloadQueueData(
            courseInfoNodeResource = CourseInfoNodeResource(
                resourceName = "产品名字11",
            ),
        )))
{
    // Modifier order matters here. The first padding sits outside the white background, so it
    // forms a 5 dp vertical and 16 dp horizontal margin around the card. The second padding insets
    // the content inside the card. The 84 dp height includes that outer margin.
    Row(modifier = modifier
        .height(84.dp)
        .padding(horizontal = 16.dp, vertical = 5.dp)
        .background(Color.White, shape = RoundedCornerShape(8.dp))
        .padding(horizontal = 16.dp),
        horizontalArrangement =Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically){

        // The radio button appears only in edit mode. Its onClick is null, so the button takes no
        // clicks and only reflects isSelect, which must be changed elsewhere.
        if(display.isEdit.value){
            //编辑状态
            RadioButton(selected = display.isSelect.value, onClick = null,
                modifier = Modifier.padding(end = 8.dp),
                enabled = true,
                colors = RadioButtonDefaults.colors(
                    selectedColor = appMain,
                    unselectedColor = Color.LightGray,
                    disabledSelectedColor = Color(0xFFB0BEC5),
                    disabledUnselectedColor = Color(0xFFE0E0E0),
                ))
        }

        // weight(1f) gives this column all the width the radio button and trailing icon leave
        // free, so the icon stays at the row's end.
        Column (modifier = Modifier
            .weight(1f)
            .padding(end = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start){
            // A long name is cut to one line with an ellipsis, so it cannot push the progress bar
            // down.
            Text(text = display.downloadQueueData.courseInfoNodeResource.resourceName,
                modifier = Modifier.fillMaxWidth(),
                style=TextStyle(
                    color = appText3,
                    fontSize = 16.sp,
                ),
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The progress value is converted with toFloat and passed to the indicator as it is,
            // with no clamping or scaling here.
            LinearProgressIndicator(
                progress = display.progress.value.toFloat(),
                modifier=Modifier
                    .fillMaxWidth()
                    .height(6.dp)
                    .clip(RoundedCornerShape(3.dp))
                ,
                color = appMain,
                backgroundColor = appGuidNoSelect
            )
            Spacer(modifier = Modifier.height(4.dp))

            // The status value is converted with toInt before it is compared with the enum code.
            if(display.downloadStatus.value.toInt()==DownloadStatus.DOWNLOAD.code){
                Row (
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ){
                    // Shows downloaded over total, each formatted with FileUtils.formatSize and
                    // joined by "/". The current size comes from live state, while the total comes
                    // from the queue entry.
                    Text(text = FileUtils.formatSize(display.currentSize.value.toLong()).plus("/").plus(FileUtils.formatSize(display.downloadQueueData.totalSize)),
                        style=TextStyle(
                            color =  appColorCCC,
                            fontSize = 12.sp,
                        )
                    )

                    // The speed is formatted the same way and given a "/s" suffix.
                    Text(text = FileUtils.formatSize(display.speedSize.value.toLong())+"/s",
                        style=TextStyle(
                        color =  appText9,
                        fontSize = 12.sp,
                    ))
                }
            }else{
                // For any status other than DOWNLOAD, the code is mapped through
                // DownloadStatus.from and the message of that entry is shown in the main color.
                Text(text = DownloadStatus.from(display.downloadStatus.value.toInt()).message,
                    style=TextStyle(
                        color =  appMain,
                        fontSize = 12.sp,
                    ))
            }
        }
        // This uses the same DOWNLOAD check as the readout: the stop icon shows while downloading
        // and the start icon otherwise, which matches the header's mapping.
        Image(painter = painterResource(id = if (display.downloadStatus.value.toInt()==DownloadStatus.DOWNLOAD.code) com.obdevik.catalog.R.mipmap.ic_downloading_all_stop else com.obdevik.catalog.R.mipmap.ic_downloading_all_start),
            contentDescription =null,
            modifier=Modifier.size(25.dp)
        )
    }

}
