/*
 * Hosts the CC video player view. It reads the video id and verification code from its arguments,
 * falling back to the constructor values. It hands them to the player with a fixed player type and
 * attaches a fresh controller. Playback is suspended when the fragment is hidden or has no view
 * yet. The shared player manager releases the player when the fragment is destroyed.
 */
package com.obdevik.ccvideo.video.player.ui

import android.os.Bundle
import android.view.View
import com.obdevik.ccvideo.BR
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.databinding.FragmentVideoBinding
import com.obdevik.ccvideo.video.player.VideoViewModel
import com.obdevik.ccvideo.video.player.controller.QHVideoPlayerManager
import com.obdevik.ccvideo.video.player.controller.VideoPlayerController
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment

/**
 * 视频播放
 */
class VideoFragment(var videoId: String = "", var verificationCode: String = "") :
    BaseMvvmDataBindingFragment<FragmentVideoBinding, VideoViewModel>() {

    companion object {
        fun newsInstance(videoId: String, verificationCode: String): VideoFragment {
            // The ids go into the arguments too, which the system hands back to the fragment it
            // recreates through the no-argument constructor.
            return VideoFragment(videoId, verificationCode).apply {
                arguments = Bundle().apply {
                    putString("videoId", videoId)
                    putString("verificationCode", verificationCode)
                }
            }
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.fragment_video
    }

    override fun onBindViewModel(): Class<VideoViewModel> {
        return VideoViewModel::class.java
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun initView(mView: View) {
        mBinding.qhVideoPlayer.setPlayerType(111)
        // Argument values take priority over the constructor fields, which only count when no
        // Bundle entry exists; both fall back to an empty string by default.
        mBinding.qhVideoPlayer.setCCVideoData(
            arguments?.getString("videoId") ?: videoId,
            arguments?.getString("verificationCode") ?: verificationCode
        )
        val controller = VideoPlayerController(requireContext())
        mBinding.qhVideoPlayer.setController(controller)
    }

    override fun initData() {

    }

    override fun initViewObservable() {

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Suspends on hide, and also when the hint arrives before the view exists; the call goes
        // to the shared manager instance rather than to this fragment's player view.
        if (!isVisibleToUser || !isViewCreated()) {
            QHVideoPlayerManager.instance().suspendQhVideoPlayer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release runs only once the fragment itself is destroyed, after the base class's own
        // teardown.
        QHVideoPlayerManager.instance().releaseQhVideoPlayer()
    }

}
