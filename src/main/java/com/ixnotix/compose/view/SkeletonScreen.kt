package com.ixnotix.compose.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText9

/**
 * Shows [placeholder] while [loadState] is Loading, the error message with a retry button
 * (calling [retryBlock]) on Error, and [content] on Success. Screens pass the same three parts
 * under other names: the retry action as onClick, onRetry, loadRetry, repeatCall,
 * restartRefresh or onRefresh; the loading part as placeHolder, emptyBtn, loadFailedContent,
 * skeletonContent, skeletonView or empty; the content as contentView.
 */
@Composable
fun SkeletonScreen(
    loadState: LoadState,
    retryBlock: (() -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onRetry: (() -> Unit)? = null,
    loadRetry: (() -> Unit)? = null,
    repeatCall: (() -> Unit)? = null,
    restartRefresh: (() -> Unit)? = null,
    onRefresh: (() -> Unit)? = null,
    placeHolder: (@Composable () -> Unit)? = null,
    emptyBtn: (@Composable () -> Unit)? = null,
    loadFailedContent: (@Composable () -> Unit)? = null,
    skeletonContent: (@Composable () -> Unit)? = null,
    skeletonView: (@Composable () -> Unit)? = null,
    empty: (@Composable () -> Unit)? = null,
    contentView: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    val retry = retryBlock ?: onClick ?: onRetry ?: loadRetry ?: repeatCall ?: restartRefresh ?: onRefresh
    when (loadState) {
        is LoadState.Loading ->
            (placeholder ?: placeHolder ?: emptyBtn ?: loadFailedContent ?: skeletonContent ?: skeletonView ?: empty)?.invoke()
        is LoadState.Success -> (content ?: contentView)?.invoke()
        is LoadState.Error -> Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 100.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(text = loadState.message, color = appText9, fontSize = 14.sp)
            Button(
                onClick = { retry?.invoke() },
                modifier = Modifier.padding(top = 20.dp),
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(containerColor = appMain),
                content = lambda1,
            )
        }
    }
}
