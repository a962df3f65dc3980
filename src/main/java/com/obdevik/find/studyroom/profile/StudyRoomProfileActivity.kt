/*
 * Shows the study room personal profile screen in Compose. onCreate locks portrait on non-tablets,
 * sets transparent edge-to-edge bars, and starts three loads: the profile, today's global ranking
 * and the advert. onResume re-reads the name and avatar from UserInfoHolder into Compose state, so
 * edits made on the personal info page appear on return. pageContent merges the profile and
 * ranking into one UI state, and shows only the first content item of the first advert. Switching
 * the ranking period calls back into the view model.
 */
package com.obdevik.find.studyroom.profile

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.helper.AdvertisementSkipHelper
import com.obdevik.common.iservice.MineServiceARouter
import com.obdevik.find.studyroom.StudyRoomAdvertTracker

class StudyRoomProfileActivity : BaseComposeActivity<StudyRoomProfileViewModel>() {

    /**
     * Compose state, so setting it in onResume recomposes the screen. It starts with the same
     * fallback name used for a blank nickname.
     */
    private var currentUserName by mutableStateOf("晨光学员")
    private var currentUserAvatar by mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isTablet()) {
            @SuppressLint("SourceLockedOrientationActivity")
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(android.graphics.Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(
                android.graphics.Color.rgb(247, 248, 252),
                android.graphics.Color.rgb(247, 248, 252)
            )
        )
        mViewModel.getStudyRoomProfile()
        mViewModel.getGlobalRanking(StudyRoomRankingPeriod.TODAY)
        mViewModel.getStudyRoomAdvert()
    }

    override fun onResume() {
        super.onResume()
        val userInfo = UserInfoHolder.getUserInfo()
        // A blank or empty nickname falls back to the default display name.
        currentUserName = userInfo.nickName.takeIf { it.isNotBlank() } ?: "晨光学员"
        currentUserAvatar = userInfo.avatar ?: ""
    }

    override fun onBindViewModel(): Class<StudyRoomProfileViewModel> = StudyRoomProfileViewModel::class.java

    @Composable
    override fun pageContent() {
        val profile by mViewModel.profile.observeAsState(StudyRoomProfileResponse())
        val ranking by mViewModel.ranking.observeAsState(StudyRoomRankingResponse())
        val advertPopup = mViewModel.advert.observeAsState(emptyList())
        // Null when the advert list, or its first item's content list, is null or empty; the
        // screen then gets no advert.
        val ad = advertPopup.value?.firstOrNull()?.advertisingContentWebInfoRespVOS?.firstOrNull()
        StudyRoomProfileScreen(
            state = profile.toUiState(currentUserName, currentUserAvatar).withRanking(
                response = ranking,
                currentUserId = profile.userId
            ),
            onBackClick = { finish() },
            activityAdvert = ad,
            onAdvertClick = {
                StudyRoomAdvertTracker.trackClick("自习室广告-个人中心", it)
                AdvertisementSkipHelper.advertisementSkip(this, it)
            },
            onUserInfoClick = {
                MineServiceARouter.service.goToPersonalInfoActivity(this)
            },
            onRankingPeriodChange = mViewModel::getGlobalRanking
        )
    }

    override fun enableToolbar(): Boolean = false
    override fun initData() = Unit
    override fun initViewObservable() = Unit
}
