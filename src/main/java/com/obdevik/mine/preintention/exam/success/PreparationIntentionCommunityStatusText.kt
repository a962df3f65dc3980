/*
 * Shows a hint in a row telling the user how to join a community. Platform 1 gets a go-to-QQ
 * prompt, and any other platform gets a save-the-QR-code-and-scan-in-WeChat prompt.
 */
package com.obdevik.mine.preintention.exam.success

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.obdevik.common.bean.study.CommunityInfo
import com.ixnotix.compose.theme.appMain

@Composable
private fun RowScope.PreparationIntentionCommunityStatusText(
    item: CommunityInfo
) {
    Text(
        text = if (item.platform == 1) "立即前往QQ添加" else "保存二维码，去微信扫码",
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        color = appMain,
    )
}
