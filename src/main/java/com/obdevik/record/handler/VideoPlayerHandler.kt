/*
 * A single front for two playback backends. initPlayer chooses one by type string: "1" wraps a
 * DWIjkMediaPlayer in RecordingPlayerHandler, and "4" builds a BJY player bound to the view from
 * initContext and wraps it in RecordingBJYPlayerHandler. Playback calls forward to the chosen
 * IVideoPlayerHandler and return 0, false or an empty map while none exists. initContext must come
 * before initPlayer("4"), because the builder needs the activity and view. The authentication and
 * source-setup methods cast the raw player from getVideoPlayer to the backend they expect.
 */
package com.obdevik.record.handler

import android.content.Context
import android.view.Surface

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.fastjson.JSONObject
import com.baijiayun.download.DownloadModel
import com.baijiayun.videoplayer.IBJYVideoPlayer
import com.baijiayun.videoplayer.VideoPlayerFactory
import com.baijiayun.videoplayer.widget.BJYPlayerView
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer
import com.bokecc.sdk.mobile.play.MediaMode
import com.obdevik.catalog.model.CourseNodePlayData
import com.obdevik.catalog.model.HasCatalogContext
import com.obdevik.catalog.model.KnowledgeCatalogParams
import com.obdevik.catalog.model.TrialLessonParams
import com.obdevik.ccvideo.interf.IVideoPlayerHandler
import com.obdevik.ccvideo.interf.VideoPlayerEventListener
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.arkcatalog.CcVideoPermissions
import com.obdevik.common.bean.arkcatalog.CourseResource
import com.obdevik.common.bean.enumbean.CourseCatalogEnum
import com.obdevik.common.bean.study.RecordingVideoInfo
import com.obdevik.common.bean.catalog.CatalogParams
import com.obdevik.common.bean.enumbean.VideoPermissionTypeEnum
import com.obdevik.common.config.Configs
import com.obdevik.common.config.UserInfoHolder
import com.qh.tool.log.QHLog

import java.io.IOException

class VideoPlayerHandler {
    /**
     * The activity and the BJYPlayerView are used only when initPlayer builds a type "4" player.
     */
    private var activity: AppCompatActivity?=null
    private var mBJYPlayerView: BJYPlayerView? = null

    companion object{
        /**
         * This listener is shared by every instance, and each initPlayer call overwrites it.
         */
        var mVideoPlayerEventListener: VideoPlayerEventListener?=null

        /**
         * It requires a listener set through initPlayer; while the listener is null, the !! throws
         * a NullPointerException.
         */
        fun error(errorMsg:String){
            mVideoPlayerEventListener!!.onPlayError(errorMsg, true)
            mVideoPlayerEventListener!!.onErrorMessageUpdate("",errorMsg)
        }
    }

    /**
     * Holds "1" or "4". The source-setup methods check it before casting the raw player.
     */
    private var currentPlayerType: String? = null

    private var iVideoPlayerHandler: IVideoPlayerHandler? = null

    fun initContext(context: AppCompatActivity?,playerView: BJYPlayerView?){
        this.activity=context
        this.mBJYPlayerView = playerView
    }
    fun initPlayer(playerType: String?, videoPlayerEventListener: VideoPlayerEventListener?) {
        currentPlayerType = playerType
        mVideoPlayerEventListener = videoPlayerEventListener
        // Any other type builds nothing and leaves the previously chosen handler in place.
        if (currentPlayerType == "1") {
            val recordingPlayerHandler = RecordingPlayerHandler()
            recordingPlayerHandler.initPlayer(DWIjkMediaPlayer(), videoPlayerEventListener)
            iVideoPlayerHandler = recordingPlayerHandler
        } else if (currentPlayerType == "4") {
            val recordingBJYPlayerHandler = RecordingBJYPlayerHandler()
            // The builder takes the activity stored by initContext. Looping and background audio
            // are turned off.
            val player= VideoPlayerFactory.Builder()
                .setContext(activity)
                .setSupportLooping(false)
                .setSupportBackgroundAudio(false).build()
            player.bindPlayerView(mBJYPlayerView)
            // The current user's code and phone number are passed to the BJY player.
            player.setUserInfo(UserInfoHolder.userInfo.userCode,UserInfoHolder.userInfo.phone)
            recordingBJYPlayerHandler.initPlayer(player, videoPlayerEventListener)
            iVideoPlayerHandler = recordingBJYPlayerHandler
        }
    }

    fun reset() {
        iVideoPlayerHandler?.reset()
    }

    fun isPlaying(): Boolean {
        return iVideoPlayerHandler?.isPlaying() ?: false
    }

    fun setScreenOnWhilePlaying(){
        iVideoPlayerHandler?.setScreenOnWhilePlaying()
    }

    fun seekTo(currentPosition: Long) {
        // A failed seek is only logged; the caller is not told.
        try {
            iVideoPlayerHandler?.seekTo(currentPosition)
        }catch (e:Exception){
            QHLog.e("Player","seekTo failed",e)
        }

    }

    fun getDefinitions(): Map<String, Int> {
        // Before a player exists this returns an empty map. RecordHandler's pickers then return
        // their fallback definition.
        return iVideoPlayerHandler?.getDefinitions() ?: emptyMap()
    }

    fun pause() {
        iVideoPlayerHandler?.pause()
    }

    fun stop() {
        iVideoPlayerHandler?.stop()
    }

    fun start() {
        iVideoPlayerHandler?.start()
    }

    fun release() {
        iVideoPlayerHandler?.release()
    }

    fun getDuration(): Long {
        return iVideoPlayerHandler?.getDuration() ?: 0L
    }

    fun getCurrentPosition(): Long {
        return iVideoPlayerHandler?.getCurrentPosition() ?: 0L
    }

    fun setVideoSpeed(currentSpeed: Float) {
        iVideoPlayerHandler?.setVideoSpeed(currentSpeed)
    }

    /**
     * 获得播放器实例
     */
    fun getVideoPlayer(): Any? {
        // The backend's own player object. Callers cast it to DWIjkMediaPlayer for type "1" or to
        // IBJYVideoPlayer for type "4".
        return iVideoPlayerHandler?.getVideoPlayer()
    }

    /**
     * 设置默认播放模式,可以选择仅播放音频或者视频
     *
     * @param onMediaPrepared 准备完毕后的回调
     */
    fun setDefaultPlayMode(onMediaPrepared: (mediaMode: MediaMode) -> Unit) {
        // This only acts for a DWIjkMediaPlayer; otherwise onMediaPrepared is never called. The
        // player is first asked for video plus audio.
        if (getVideoPlayer() != null && getVideoPlayer() is DWIjkMediaPlayer) {
            (getVideoPlayer() as DWIjkMediaPlayer).setDefaultPlayMode(MediaMode.VIDEOAUDIO) { mediaMode ->
                if (mediaMode == MediaMode.VIDEO) {
                    (getVideoPlayer() as DWIjkMediaPlayer).setDefaultPlayMode(MediaMode.VIDEO) { _ -> }
                    (getVideoPlayer() as DWIjkMediaPlayer).setAudioPlay(false)
                    // When the player reports video, the mode is pinned to video and audio-only
                    // play is turned off before the caller is told. Audio does the reverse. Any
                    // other reported mode calls nothing.
                    onMediaPrepared.invoke(MediaMode.VIDEO)
                } else if (mediaMode == MediaMode.AUDIO) {
                    (getVideoPlayer() as DWIjkMediaPlayer).setDefaultPlayMode(MediaMode.AUDIO) { _ -> }
                    (getVideoPlayer() as DWIjkMediaPlayer).setAudioPlay(true)
                    onMediaPrepared.invoke(MediaMode.AUDIO)
                }
            }
        }
    }

    /**
     * This builds the permission payload for the CC player from the node and the catalog type. If
     * catalogParams matches none of the three cases, including null, type and userProductId are
     * left unset.
     */
    fun videoAuthentication(currentNode: CourseNodePlayData, catalogParams: CatalogParams?) {
        val ccVideoPermissions = CcVideoPermissions()
        ccVideoPermissions.videoId = currentNode.resourceId
        ccVideoPermissions.userId = UserInfoHolder.userInfo.id
        // The trial case is checked first, so it wins if the params also match a later case.
        if (catalogParams is TrialLessonParams) {//试听
            ccVideoPermissions.type =
                VideoPermissionTypeEnum.VIDEO_PERMISSION_TYPE_JUDGEEXPERIENCE.type
            ccVideoPermissions.userProductId = 0
        } else if (catalogParams is KnowledgeCatalogParams) {
            val knowledgeIds = currentNode.knowledgeIds
            val size = knowledgeIds.size
            var ids = ""
            // Each id is followed by a comma: [12, 34] gives "12,34,", and an empty list gives "".
            for (i in 0 until size) {
                ids = ids + knowledgeIds[i] + ","
            }
            ccVideoPermissions.userProductId = catalogParams.catalogContext.userProductId
            ccVideoPermissions.knowledgeId = ids
            ccVideoPermissions.type = VideoPermissionTypeEnum.VIDEO_ACADEMIC_ANALYSIS.type
        } else if (catalogParams is HasCatalogContext) {
            ccVideoPermissions.userProductId = catalogParams.catalogContext.userProductId
            ccVideoPermissions.type = VideoPermissionTypeEnum.VIDEO_PERMISSION_TYPE_BUY.type
        }
        // fastjson turns the permissions object into the verification string passed to
        // setVideoPlayInfo. The casts that follow assume a type "1" player.
        val verificationcode = JSONObject.toJSON(ccVideoPermissions) as JSONObject

        QHLog.i("Authentication", "vid:" + currentNode.vid)
        QHLog.i("Authentication", "vid:" + currentNode.resourceId + "  verificationcode:" + verificationcode.toJSONString())

        (getVideoPlayer() as DWIjkMediaPlayer).setClientId(UserInfoHolder.userInfo.phone)
        (getVideoPlayer() as DWIjkMediaPlayer).setVideoPlayInfo(currentNode.vid, Configs.USER_ID_ARK,
            Configs.API_KEY_ARK, verificationcode.toJSONString(),BaseApplication.appContext)
    }

    /**
     * The older recorded player's form of videoAuthentication: the audition, knowledge or bought
     * course comes from the page's RecordingVideoInfo, the video from the catalog's resource.
     */
    fun initRecordingVideoAuthentication(recordingVideoInfo: RecordingVideoInfo, courseResource: CourseResource) {
        val ccVideoPermissions = CcVideoPermissions()
        // A missing resource id is sent as 0.
        ccVideoPermissions.videoId = courseResource.resourceId ?: 0
        ccVideoPermissions.userId = UserInfoHolder.userInfo.id
        if (recordingVideoInfo.isAuditionCourse) {//试听
            ccVideoPermissions.type = VideoPermissionTypeEnum.VIDEO_PERMISSION_TYPE_JUDGEEXPERIENCE.type
            ccVideoPermissions.userProductId = 0
        } else if (recordingVideoInfo.courseCatalogEnum == CourseCatalogEnum.COURSE_CATALOG_KNOWLEDGE) {
            ccVideoPermissions.userProductId = recordingVideoInfo.courseId
            // This yields the same id format as the loop in videoAuthentication: each id followed
            // by a comma.
            ccVideoPermissions.knowledgeId = courseResource.knowledgeIds.joinToString("") { "$it," }
            ccVideoPermissions.type = VideoPermissionTypeEnum.VIDEO_ACADEMIC_ANALYSIS.type
        } else {
            ccVideoPermissions.userProductId = recordingVideoInfo.courseId
            ccVideoPermissions.type = VideoPermissionTypeEnum.VIDEO_PERMISSION_TYPE_BUY.type
        }
        val verificationcode = JSONObject.toJSON(ccVideoPermissions) as JSONObject
        QHLog.i("Authentication", "vid:" + courseResource.vid + "  verificationcode:" + verificationcode.toJSONString())
        (getVideoPlayer() as DWIjkMediaPlayer).setClientId(UserInfoHolder.userInfo.phone)
        (getVideoPlayer() as DWIjkMediaPlayer).setVideoPlayInfo(courseResource.vid, Configs.USER_ID_ARK,
            Configs.API_KEY_ARK, verificationcode.toJSONString(), BaseApplication.appContext)
    }

    fun initBjyRecording(id: Long, videoToken: String?) {
        // With another player type, or no player yet, the call silently does nothing.
        if ("4" == currentPlayerType && getVideoPlayer()!=null) {
            (getVideoPlayer() as IBJYVideoPlayer).setupOnlineVideoWithId(id,videoToken)
        }
    }

    fun initBjyOfflineRecording(downloadModel: DownloadModel?) {
        if ("4" == currentPlayerType&& getVideoPlayer()!=null) {
            (getVideoPlayer() as IBJYVideoPlayer).setupLocalVideoWithDownloadModel(downloadModel)
        }
    }

    @Throws(IOException::class)
    fun setOnlyRecordingOfflineVideoPath(path: String?, context: Context?) {
        // This applies only to the type "1" player. With another type, or no player yet, nothing
        // happens.
        if ("1" == currentPlayerType && getVideoPlayer()!=null) {
            (getVideoPlayer() as DWIjkMediaPlayer).setOfflineVideoPath(path, context)
        }
    }

    @Throws(IOException::class)
    fun setDefinition(context: Context?, definition: Int) {
        // The definition value is typically one chosen by RecordHandler's getCCDefaultDefinition
        // or getBJYDefaultDefinition.
        iVideoPlayerHandler?.setDefinition(context,definition)
    }

    fun prepareAsync() {
        iVideoPlayerHandler?.prepareAsync()
    }

    fun getVideoWidth(): Int {
        // A result of 0 makes RecordHandler.getScreenSizeParamsHandler assume a width of 1280.
        return iVideoPlayerHandler?.getVideoWidth() ?: 0
    }

    fun getVideoHeight(): Int {
        // A result of 0 makes RecordHandler.getScreenSizeParamsHandler assume a height of 720.
        return iVideoPlayerHandler?.getVideoHeight() ?: 0
    }

    fun setSurface(surface: Surface?) {
        iVideoPlayerHandler?.setSurface(surface)
    }
}
