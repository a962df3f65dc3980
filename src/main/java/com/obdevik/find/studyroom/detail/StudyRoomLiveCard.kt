/*
 * Renders a study-room live card: a muted live video preview under a gradient, status overlays, a
 * title, status and sign-up chips, a teacher chip and a join button. StudyRoomLiveCard owns the
 * card state (play state, a retry counter, whether the player may exist, and whether it waits to
 * come back from the live page) and watches connectivity and the lifecycle. StudyRoomCcLivePlayer
 * logs in through the DWLive singleton and, once login succeeds, hosts a LiveVideoView. Every
 * restart sets LOADING and increments retryKey, which re-keys the player's state and effect so it
 * drops the old session and logs in again.
 */
package com.obdevik.find.studyroom.detail

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.DWLiveLoginListener
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.LoginInfo
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.hd.http.util.TextUtils
import com.obdevik.ccvideo.helper.LiveVideoLoginHelper
import com.obdevik.common.config.Configs
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.iqh_find_module.R
import com.obdevik.livemodule.live.ILiveStartEndListener
import com.obdevik.livemodule.live.video.LiveVideoView
import com.obdevik.living.authentication.LiveAuthentication
import com.obdevik.living.authentication.LiveEntry
import com.ixnotix.compose.theme.AppMain
import kotlin.jvm.internal.Ref

/**
 * Compared with live.liveSource in canPlay; only lives whose source equals this get an in-card
 * player.
 */
private const val LIVE_SOURCE_CC = 1
/**
 * Compared with live.status in canPlay; toLiveStatusText maps the same value to "直播中".
 */
private const val LIVE_STATUS_PLAYING = 2
private const val LIVE_VOLUME_NORMAL = 1F

/**
 * Drops and rebuilds the player to start over, rather than holding a reference to it; changing
 * live.liveId or live.liveRoomId resets every remembered value below except networkAvailable.
 */
@Composable
fun StudyRoomLiveCard(
    live: StudyRoomLive,
    onJoinClick: (StudyRoomLive, (Boolean) -> Unit) -> Unit
) {
    // True in the IDE preview, which forces canPlay false, so the preview never logs in or
    // registers a network callback.
    val isPreview = LocalInspectionMode.current
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Stays IDLE when canPlay is false, so neither the ENDED nor the ERROR overlay shows for lives
    // that cannot play here.
    val playState = remember(live.liveId, live.liveRoomId) { mutableStateOf(LiveCardPlayState.IDLE) }
    // Only its changes matter: each increment is passed to StudyRoomCcLivePlayer as a remember and
    // effect key and forces a fresh login.
    val retryKey = remember(live.liveId, live.liveRoomId) { mutableStateOf(0) }
    // While false, the player is out of composition; it is switched off between a join tap and the
    // join callback or the return from the live page.
    val playerEnabled = remember(live.liveId, live.liveRoomId) { mutableStateOf(true) }
    val awaitingLivePageReturn = remember(live.liveId, live.liveRoomId) { mutableStateOf(false) }
    // The lifecycle observer is built once per effect, so it reads this wrapper to see the newest
    // composed flag, not the one captured when it was made.
    val latestAwaitingLivePageReturn = rememberUpdatedState(awaitingLivePageReturn.value)
    // Keyed only on context, so it keeps its value across a change of live; it is checked once
    // here and then kept current only by the network effect and the retry button.
    val networkAvailable = remember(context) {
        mutableStateOf((context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).hasValidatedNetwork())
    }
    val canPlay = !isPreview && live.liveSource == LIVE_SOURCE_CC && live.status == LIVE_STATUS_PLAYING

    // Restarts the player when the screen starts again after a join that navigated away, e.g. back
    // from the live page: flag true, ON_START clears it, enables the player and bumps retryKey.
    DisposableEffect(lifecycleOwner, live.liveId, live.liveRoomId) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START && latestAwaitingLivePageReturn.value) {
                awaitingLivePageReturn.value = false
                playerEnabled.value = true
                playState.value = LiveCardPlayState.LOADING
                retryKey.value++
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Shared by the teacher chip and the join button.
    fun handleJoinClick() {
        // Ignores taps while a join is already pending, since the first tap has disabled the
        // player.
        if (!playerEnabled.value) return
        // Disabling the player first removes StudyRoomCcLivePlayer from composition, whose
        // onDispose stops the video before onJoinClick runs.
        playerEnabled.value = false
        playState.value = LiveCardPlayState.LOADING
        // The callback reports whether navigation happened; if so, the restart waits for ON_START,
        // otherwise the card re-enables and restarts the player at once.
        onJoinClick(live) { navigated ->
            if (navigated) {
                awaitingLivePageReturn.value = true
            } else {
                awaitingLivePageReturn.value = false
                playerEnabled.value = true
                playState.value = LiveCardPlayState.LOADING
                retryKey.value++
            }
        }
    }

    // Registered only while canPlay is true; a change of canPlay, context or live unregisters the
    // old callback and registers a new one.
    DisposableEffect(context, canPlay, live.liveId, live.liveRoomId) {
        if (!canPlay) {
            onDispose { }
        } else {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mainHandler = Handler(Looper.getMainLooper())
            // Starts in ERROR if there is no validated network at registration, so the first
            // validated callback counts as a recovery and retries.
            var lastNetworkLost = !connectivityManager.hasValidatedNetwork()
            if (lastNetworkLost) {
                playState.value = LiveCardPlayState.ERROR
            }

            fun refreshNetworkState() {
                // NetworkCallback methods are not called on the main thread, so the compose state
                // is updated through a main-thread post; each post re-reads the active network
                // rather than trusting the callback's network.
                mainHandler.post {
                    val connected = connectivityManager.hasValidatedNetwork()
                    networkAvailable.value = connected

                    // Retries only on a loss-to-connected transition: repeated
                    // onCapabilitiesChanged calls while already connected change nothing. Example:
                    // onLost gives ERROR and a lost flag, then a validated onAvailable gives
                    // LOADING and retryKey 0 to 1.
                    if (connected && lastNetworkLost) {
                        lastNetworkLost = false
                        playState.value = LiveCardPlayState.LOADING
                        retryKey.value++
                    } else if (!connected) {
                        lastNetworkLost = true
                        playState.value = LiveCardPlayState.ERROR
                    }
                }
            }

            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    refreshNetworkState()
                }

                override fun onLost(network: Network) {
                    refreshNetworkState()
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    refreshNetworkState()
                }

                override fun onUnavailable() {
                    refreshNetworkState()
                }
            }

            // Any network with the internet capability triggers a refresh; whether it is validated
            // is checked inside refreshNetworkState.
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.registerNetworkCallback(request, networkCallback)
            onDispose {
                // Drops posts still queued so no state is written after the effect has ended.
                mainHandler.removeCallbacksAndMessages(null)
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(210.dp)
            .clip(RoundedCornerShape(10.dp))
    ) {
        // 底层播放器
        if (canPlay && networkAvailable.value && playerEnabled.value) {
            StudyRoomCcLivePlayer(
                live = live,
                retryKey = retryKey.value,
                onPlayStateChanged = { playState.value = it }
            )
        }

        // Drawn over the player in every state so the white title and the bottom controls stay
        // readable.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0x99000000),
                            Color.Transparent,
                            Color(0xBB000000)
                        )
                    )
                )
        )

        // ENDED covers the whole card; ERROR only adds a centred message and retry button over the
        // gradient.
        if (playState.value == LiveCardPlayState.ENDED) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xCC000000)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "直播已结束",
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        } else if (playState.value == LiveCardPlayState.ERROR) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "直播加载失败",
                    color = Color.White,
                    fontSize = 13.sp
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = "重新加载",
                    modifier = Modifier
                        .clip(RoundedCornerShape(15.dp))
                        .background(Color(0xCC4A7DFF))
                        .clickable(
                            onClick = {
                                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                val hasNetwork = connectivityManager.hasValidatedNetwork()
                                if (!hasNetwork) {
                                    val toast = Toast.makeText(context, "当前无网络，请检查网络连接", Toast.LENGTH_SHORT)
                                    // The toast goes to WindowShowInjector.toastShow before show()
                                    // is called.
                                    WindowShowInjector.toastShow(toast)
                                    toast.show()
                                } else {
                                    // Forced true so the player reappears at once, even if no
                                    // network callback has updated the state yet.
                                    networkAvailable.value = true
                                    playState.value = LiveCardPlayState.LOADING
                                    retryKey.value++
                                }
                            }
                        )
                        .padding(horizontal = 18.dp, vertical = 7.dp),
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }

        // 顶部信息
        Text(
            text = live.liveName,
            modifier = Modifier.padding(start = 12.dp, top = 13.dp, end = 12.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Fixed top offset that places this row under the single-line title.
        Row(modifier = Modifier.padding(start = 12.dp, top = 44.dp)) {
            LiveStatusChip(text = toLiveStatusText(live.status))
            Spacer(modifier = Modifier.width(6.dp))
            LivePersonNum(live.purchaseCount)
        }
        // 底部信息
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomEnd)
                .padding(horizontal = 12.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            // The teacher chip is shown only when the names string is non-empty; it is tappable
            // and joins just like the button.
            if (!TextUtils.isEmpty(live.teacherNamesStr)) {
                // weight(1f) gives the chip the space left by the fixed 84dp button, so long names
                // are ellipsized instead of pushing the button out.
                Box(modifier = Modifier
                    .weight(1f)
                    .padding(end = 20.dp)){
                    Row (
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .background(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(
                                        Color(0xFFFFF5CD),
                                        Color(0xFFFDE594)
                                    )
                                )
                            )
                            .clickable(onClick = { handleJoinClick() })
                            .padding(start = 4.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.mipmap.ic_study_room_detail_live_person),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = live.teacherNamesStr,
                            color = Color(0xFF6B3C06),
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            } else {
                // Empty placeholder: with SpaceBetween, a lone child would sit at the start, so
                // this keeps the join button at the end.
                Box(modifier = Modifier)
            }

            // 立即加入
            Row(
                modifier = Modifier
                    .width(84.dp)
                    .height(28.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFFFF6C02),
                                AppMain
                            )
                        )
                    )
                    .clickable(onClick = { handleJoinClick() }),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "立即加入",
                    color = Color.White,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.width(2.dp))
                Image(
                    painter = painterResource(R.mipmap.ic_study_room_detail_live_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )
            }
        }
    }
}

/**
 * Every key includes retryKey, so a bump throws away loginSuccess and the old view reference and
 * runs the login effect again from scratch.
 */
@Composable
private fun StudyRoomCcLivePlayer(
    live: StudyRoomLive,
    retryKey: Int,
    onPlayStateChanged: (LiveCardPlayState) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val loginSuccess = remember(live.liveId, live.liveRoomId, retryKey) { mutableStateOf(false) }
    val liveVideoView = remember(live.liveId, live.liveRoomId, retryKey) { mutableStateOf<LiveVideoView?>(null) }

    DisposableEffect(live.liveId, live.liveRoomId, retryKey) {
        // Shared with the login listener; onDispose sets it to true, marking this login attempt as
        // torn down.
        val released = Ref.BooleanRef()
        val mainHandler = Handler(Looper.getMainLooper())
        // Serialized into the viewer token below, built from the current user id and this live's
        // product, live and study-room ids.
        val token = LiveAuthentication(
            LiveEntry.STUDY_ROOM,
            UserInfoHolder.getUserInfo().id,
            null,
            live.productId,
            live.liveId,
            live.studyRoomId
        ).toJson()
        val loginInfo = LoginInfo().apply {
            this.roomId = live.liveRoomId
            this.userId = Configs.USERID_LIVE_ARK
            this.viewerName = LiveVideoLoginHelper.getUserName()
            this.viewerToken = token
            this.groupId = LiveVideoLoginHelper.mGroupId
        }
        // Reported before login starts so the card shows the loading state even if login takes
        // long or never answers.
        onPlayStateChanged(LiveCardPlayState.LOADING)
        // Login parameters are set on the DWLive singleton and then startLogin is called; the
        // listener gets the main handler, the released flag and loginSuccess.
        DWLive.getInstance().setDWLiveLoginParams(
            StudyRoomCcLoginListener(mainHandler, released, loginSuccess, onPlayStateChanged),
            loginInfo
        )
        DWLive.getInstance().startLogin()

        onDispose {
            // Set before the view is stopped so the listener of this attempt sees it was torn
            // down.
            released.element = true
            mainHandler.removeCallbacksAndMessages(null)
            liveVideoView.value?.stop()
            liveVideoView.value = null
        }
    }

    // The video view is created only after loginSuccess turns true; a new retryKey resets it to
    // false, removing the view until the next login.
    if (loginSuccess.value) {
        AndroidView(
            factory = { context ->
                LiveVideoView(context).also { view ->
                    liveVideoView.value = view
                    view.setLiveStartEndListener(StudyRoomCcLiveStateListener(view, onPlayStateChanged))
                    onPlayStateChanged(LiveCardPlayState.LOADING)
                    view.setMuted(true)
                    view.start()
                }
            },
            modifier = Modifier.fillMaxSize()
        )

        // Keyed on the view: it first runs with null, then restarts once the factory stores the
        // view, so the observer always refers to the current view.
        DisposableEffect(lifecycleOwner, liveVideoView.value) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    // Restarts playback, still muted, when the screen returns to the foreground;
                    // ON_STOP pauses it by stopping the view.
                    Lifecycle.Event.ON_START -> {
                        liveVideoView.value?.setMuted(true)
                        liveVideoView.value?.start()
                    }
                    Lifecycle.Event.ON_STOP -> liveVideoView.value?.stop()
                    else -> Unit
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}

/**
 * No active network or no capabilities gives false; both INTERNET and VALIDATED must be present,
 * so a network that has not passed validation counts as offline.
 */
private fun ConnectivityManager.hasValidatedNetwork(): Boolean {
    val network = activeNetwork ?: return false
    val capabilities = getNetworkCapabilities(network) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
}

@Composable
private fun LiveStatusChip(text: String) {
    Row(
        modifier = Modifier
            .background(
                Color(0xCC000000),
                RoundedCornerShape(15.dp)
            )
            .padding(horizontal = 8.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A small 6dp square with 3dp corner radius, which draws as a dot in the main colour
        // before the status text.
        Box(
            modifier = Modifier
                .background(
                    AppMain,
                    RoundedCornerShape(3.dp)
                )
                .size(6.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = text,
            color = Color.White,
            fontSize = 12.sp
        )
    }
}

@Composable
private fun LivePersonNum(person: Int) {
    Row(
        modifier = Modifier
            .background(
                Color(0xCC000000),
                RoundedCornerShape(15.dp)
            )
            .padding(horizontal = 8.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shows purchaseCount followed by a fixed suffix ("people signed up").
        Text(
            text = "${person}人已报名",
            color = Color.White,
            fontSize = 12.sp
        )
    }
}

/**
 * 1 is "starting soon", 2 "live now" (same value as LIVE_STATUS_PLAYING), 3 "ended"; any other
 * value falls back to a generic "live".
 */
private fun toLiveStatusText(status: Int): String {
    return when (status) {
        1 -> "即将开始"
        2 -> "直播中"
        3 -> "已结束"
        else -> "直播"
    }
}

@Preview(showBackground = true, widthDp = 366)
@Composable
private fun StudyRoomLiveCardPreview() {
    Box(modifier = Modifier.padding(20.dp)) {
        // In the preview, inspection mode turns canPlay off, so only the static layout, chips and
        // buttons render; the join handler does nothing.
        StudyRoomLiveCard(
            live = StudyRoomLive(
                100,
                200,
                300,
                400,
                10001,
                "2027考研英语长难句精讲直播课",
                "preview_live_room",
                1,
                "08月20日 19:00",
                "08月20日 21:00",
                2
            ),
            onJoinClick = { _, _ -> }
        )
    }
}
