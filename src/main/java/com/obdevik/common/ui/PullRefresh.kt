/*
 * Supplies Compose header and footer content for a pull-to-refresh list. The header plays a frame
 * animation loaded from a drawable resource. The footer switches between the library's classic
 * load-more footer and a static text line, depending on whether more pages remain.
 */
package com.obdevik.common.ui

import android.graphics.drawable.AnimationDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.obdevik.iqh_common_module.R
import com.ixnotix.compose.refresh.classic.ClassicRefreshFooter
import com.ixnotix.compose.refresh.ultraswiperefresh.UltraSwipeRefreshState

@Composable
fun PullRefreshingHeader() {
    val context = LocalContext.current
    // remember keeps one drawable across recompositions, so the animation is not reloaded and
    // reset on every redraw. The as? cast yields null when the resource is not an
    // AnimationDrawable.
    val animationDrawable = remember {
        ContextCompat.getDrawable(context, R.drawable.anim_pull_refreshing) as? AnimationDrawable
    }

    // Keyed on the drawable, so start runs when the drawable first enters composition rather than
    // on each recomposition.
    LaunchedEffect(animationDrawable) {
        animationDrawable?.start()
    }

    // When the cast produced null, nothing is emitted and the header takes no height.
    if (animationDrawable != null) {
        Box(
            modifier = Modifier
                    .height(80.dp)
                    .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The animation is drawn in a 30 dp square centered inside an 80 dp tall, full-width
            // box.
            Image(
                painter = rememberDrawablePainter(animationDrawable),
                contentDescription = "Pull Refreshing Animation",
                modifier = Modifier.size(30.dp)
            )
        }
    }
}

@Composable
fun PullRefreshingFooter(hasMoreData: Boolean, state: UltraSwipeRefreshState) {
    // When true, state is handed to ClassicRefreshFooter. When false, state is ignored and a fixed
    // grey 15 sp line with 16 dp vertical padding is shown.
    if (hasMoreData) {
        ClassicRefreshFooter(state = state)
    } else {
        Text(
            text = "没有更多数据了",
            color = Color(0xFF999999),
            fontSize = 15.sp,
            modifier = Modifier.padding(vertical = 16.dp)
        )
    }
}
