/*
 * Runs the politics e-book reader screen: it loads course progress, then book detail, then chapter
 * content, and shows the pages in a PageView driven by the shared ReadBook object. The data chain
 * is eBookCourse, then getBookDetail, then book, then onBook. ReadBook then calls back into
 * upContent and contentLoadFinish, where isFirstSkip makes the jump to the requested position
 * happen once per load. On top of reading it handles text selection with two drag handles, a
 * magnifier and an action menu for underlines and notes. It also plays the videos attached to a
 * page in a floating player, reporting their progress. Reading progress is saved on EBookSkip
 * events, when the app goes to the background, and on destroy.
 */
package com.obdevik.ark.book.politics

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Magnifier
import com.obdevik.ark.BR
import com.obdevik.ark.R
import com.obdevik.ark.book.annotations.TextDecorationType
import com.obdevik.ark.book.base.BatchUtil
import com.obdevik.ark.book.base.EBookMainModel
import com.obdevik.ark.book.base.JumpType
import com.obdevik.ark.book.event.DeleteEBookUserOperation
import com.obdevik.ark.book.event.EBookSkip
import com.obdevik.ark.book.event.EBookSkipState
import com.obdevik.ark.book.main.ReadBook
import com.obdevik.ark.book.main.dialog.EBookAddNoteDialog
import com.obdevik.ark.book.main.dialog.EBookNodeListDialog
import com.obdevik.ark.book.main.dialog.EBookVideoListDialog
import com.obdevik.ark.book.main.read.handleCursorSelection
import com.obdevik.ark.book.main.read.setMenuPosition
import com.obdevik.ark.book.main.read.updateNextEndCursorPosition
import com.obdevik.ark.book.main.read.updatePreStartCursorPosition
import com.obdevik.ark.book.main.read.bean.TextChar
import com.obdevik.ark.book.main.read.factory.TextPageFactory
import com.obdevik.ark.book.main.read.view.ContentTextView
import com.obdevik.ark.book.main.read.view.CursorPageType
import com.obdevik.ark.book.main.read.view.PageView
import com.obdevik.ark.book.main.view.EBookBottomType
import com.obdevik.ark.book.main.view.ITextActionMenuItemOnClick
import com.obdevik.ark.databinding.ActivityBookMainBinding
import com.obdevik.ark.model.book.EBook
import com.obdevik.ark.model.book.EBookUserProductProgress
import com.obdevik.ark.model.book.EBookVideo
import com.obdevik.ark.model.book.Subject
import com.obdevik.ark.router.StudyARouterTurn
import com.obdevik.ccvideo.video.player.controller.QHVideoPlayerController
import com.obdevik.ccvideo.video.player.controller.VideoPlayerController
import com.obdevik.ccvideo.video.player.listener.IVideoPlayerControllerListener
import com.obdevik.ccvideo.video.player.listener.IVideoPlayerStateListener
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.event.AppLifecycleState
import com.obdevik.common.bean.event.onAppBackgroundedEvent
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.common.gio.GioVideoUtils
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ScreenUtil
import com.obdevik.common.utils.ThreadUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.gone
import com.obdevik.common.utils.ext.invisible
import com.obdevik.common.utils.ext.setSystemBarStyle
import com.obdevik.common.utils.ext.visible
import com.obdevik.database.StudyDbManager
import com.obdevik.database.entity.study.EBookUserOperateRecord
import com.obdevik.progress.VideoStudyRecordHelper
import com.qh.tool.log.QHLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * Acts as the callback for ReadBook, PageView and ContentTextView, and as its own main-thread
 * coroutine scope; that scope is cancelled in onDestroy.
 */
class PoliticsEBookMainActivity : BaseMvvmDataBindingActivity<ActivityBookMainBinding, PoliticsEBookViewModel>(),
    View.OnTouchListener, ReadBook.CallBack,
    PageView.CallBack,
    ContentTextView.CallBack,
    CoroutineScope by MainScope() {

    /**
     * The video now playing; the player callbacks dereference it with !!, so they rely on
     * playVideo having set it first.
     */
    var bookVideo: EBookVideo? = null
    var isFullScreen = false
    /**
     * Set only by onPause when a video was actually playing, so onResume resumes playback only in
     * that case.
     */
    var isPauseVideo = false
    /**
     * Created once per full player setup in playVideo, and replaced the next time mIsFirst is
     * true.
     */
    var mVideoController: VideoPlayerController? = null
    /**
     * Built in onCreate over the page view; shown at the handle position while dragging and
     * dismissed on touch down and when the action menu opens.
     */
    var magnifier: Magnifier? = null
    /**
     * Resume point in seconds read from local progress; it is multiplied by 1000 before reaching
     * the player.
     */
    var skipPosition = 0

    /**
     * Tells onTouch and setCursorVisible which selection handles live on the current page; prePage
     * and nextPage change it, and onCancelSelect resets it.
     */
    var mCursorPageType: CursorPageType = CursorPageType.LEFT_RIGHT_ON_ONE_PAGE
    /**
     * True means the next playVideo must fully set up the player; it becomes true again after
     * onClosePlay and in onResume.
     */
    var mIsFirst = true
    /**
     * Filled in by setMenuPosition and read by showTextActionMenu; replaced with a fresh instance
     * when the selection is cancelled.
     */
    var mMenuPosition = MenuPosition()
    var mEBookMainModel: EBookMainModel = EBookMainModel()
    var mEBookUserProductProgress = EBookUserProductProgress()
    var mProductDetail = ProductDetail()
    /**
     * Consumed by contentLoadFinish, so skipToPage runs once after each load instead of on every
     * content refresh.
     */
    var isFirstSkip = true //是否第一此进入阅读页

    /**
     * Videos for the current page; an empty list hides the video entry in the menu.
     */
    var bookVideoList: List<EBookVideo> = arrayListOf()

    /**
     * Start of the current reading session passed to saveProgress; reset on a new intent and on
     * return to the foreground.
     */
    private var startTime: Long = System.currentTimeMillis()

    override fun onBindVariableId(): Int = BR.viewModel

    override fun onBindLayout(): Int = R.layout.activity_book_main

    override fun onBindViewModel(): Class<PoliticsEBookViewModel> = PoliticsEBookViewModel::class.java

    /**
     * The intent extra is read before getEBookData because the course request uses its
     * userProductId; a missing extra makes the non-null cast throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = intent.getSerializableExtra("EXTRA_EBOOK_MAIN_MODEL") as EBookMainModel
        mEBookMainModel = model
        // Registered before loading starts so that ReadBook's content callbacks reach this
        // activity.
        ReadBook.callBack = this
        getEBookData()
        setSystemBarStyle(true)
        ScreenUtil.hideStatusBar(this)
        // A 300-pixel square with a corner radius of half its size, so the lens is round, at twice
        // the zoom; Magnifier needs Android 10 or later.
        magnifier = Magnifier.Builder(mBinding.pageView)
            .setSize(300, 300)
            .setCornerRadius(300 / 2f)
            .setElevation(8f)
            .setInitialZoom(2f)
            .build()

        mViewModel.guidShow(this, Subject.POLITICS)

    }

    /**
     * Re-arms isFirstSkip so the jump to the requested position happens again after the reload,
     * then starts the course, detail and content chain.
     */
    fun getEBookData() {
        isFirstSkip = true
        mViewModel.getEBookCourse(mEBookMainModel.userProductId)
    }

    /**
     * Restarts the session timer and replaces the model before comparing chapters, so that
     * progress saved later counts from this point.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        startTime = System.currentTimeMillis()
        val model = intent.getSerializableExtra("EXTRA_EBOOK_MAIN_MODEL") as EBookMainModel
        mEBookMainModel = model
        // Chapter index of the page on screen, used to look up its id in ReadBook.tileList.
        val textChapter = pageFactory.currentPage.chapterIndex

        //同一章节且为默认跳转时不需要重新加载书籍内容
        if (mEBookMainModel.chapterId == ReadBook.tileList[textChapter].id && mEBookMainModel.jumpType == JumpType.DEFAULT) {
            // Same chapter and default jump: only the page position and content are refreshed
            // (without resetting the page offset); any other request reloads the whole book.
            mViewModel.skipToPage(mBinding.pageView, mEBookMainModel)
            mViewModel.loadContent(mEBookMainModel, false)
        } else {
            getEBookData()
        }
    }

    /**
     * Wires view-model results to the screen; the first two observers form the loading chain, and
     * the rest refresh marks, styles, videos, notes and the underline editor.
     */
    override fun initViewObservable() {
        observe(mViewModel.eBookCourse) {
            // Progress is stored both here and in ReadBook before the database is initialised and
            // the detail is requested, because getBookDetail needs productEbookId from it.
            mEBookUserProductProgress = it.userProductProgressRespVO
            ReadBook.userProductProgress = it.userProductProgressRespVO
            mViewModel.initDataBase(mEBookMainModel, mEBookUserProductProgress)
            mViewModel.getBookDetail(mEBookUserProductProgress.productEbookId)
        }
        observe(mViewModel.book) {
            onBook(it)
        }

        observe(mViewModel.resetPageOffset) {
            onBookContent()
        }

        observe(mViewModel.bookMarkRefresh) {
            refBookMark()
        }

        observe(mViewModel.bookContentStyleRefresh) {
            refBookContentStyle()
        }
        observe(mViewModel.booKVideoList) {
            onBookVideoList(it)
        }

        observe(mViewModel.booKVideoInfoList) {
            onBookVideoInfoList(it)
        }

        observe(mViewModel.bookNoteList) {
            onBookNoteList(it)
        }

        observe(mViewModel.showUnderLine) {
            onShowEditUnderLineView(it)
        }
    }

    /**
     * Both neighbour loaders make the same call; ReadBook supplies the chapter index to fetch.
     */
    override fun loadPreChapter(preIndex: Int) {
        mViewModel.loadEBookChapterContentForIndex(preIndex, mEBookUserProductProgress.productId, Subject.POLITICS)
    }

    override fun loadNextChapter(nextIndex: Int) {
        mViewModel.loadEBookChapterContentForIndex(nextIndex, mEBookUserProductProgress.productId, Subject.POLITICS)
    }

    /**
     * Type 1 refreshes the bookmark flag; types 2 and 3 both reload the current content so removed
     * decorations disappear; a null event or other type does nothing.
     */
    @Subscribe
    fun onEventMainThread(event: DeleteEBookUserOperation?) {
        if (event != null && event.type == 1) {
            refBookMark()
        } else if (event != null && event.type == 2) {
            refBookContentStyle()
        } else if (event != null && event.type == 3) {
            refBookContentStyle()
        }
    }

    @Subscribe
    fun onEventMainThread(event: EBookSkip?) {
        // Only SAVE_PROGRESS events are handled; other skip types are ignored here.
        if (event != null && event.type == EBookSkipState.SAVE_PROGRESS.value) {
            saveProgress()
        }
    }

    @Subscribe
    fun onEventMainThread(event: onAppBackgroundedEvent?) {
        // Any state other than FOREGROUND, including a null event, saves progress; going to the
        // foreground restarts the session timer.
        if (event?.onStateChanged == AppLifecycleState.FOREGROUND) {
            startTime = System.currentTimeMillis()
        } else {
            saveProgress()
        }
    }

    /**
     * With an empty chapter list the screen shows a toast and closes; otherwise the view model
     * picks the chapter to open and its content is loaded.
     */
    fun onBook(book: EBook) {
        ReadBook.setBookData(book)
        if (ReadBook.tileList.size >= 1) {
            val openChapterId = mViewModel.getOpenChapterId(mEBookMainModel)
            mViewModel.loadEBookChapterContentForChapterId(openChapterId, mEBookUserProductProgress.productId, Subject.POLITICS)
        } else {
            ArkToastUtils.showToast("章节列表为空～")
            finish()
        }
    }

    /**
     * Called with the default true from the resetPageOffset observer, so the page offset is reset.
     */
    fun onBookContent(resetPageOffset: Boolean = true) {
        mViewModel.loadContent(mEBookMainModel, resetPageOffset)
    }

    /**
     * 判断是否显示继续学习按按钮
     */
    fun isShowContinueLearning() {
        // Runs from upContent after each content update, querying the stored study record for this
        // user product.
        val eBookStudyRecord =
            StudyDbManager.db.bookLearnRecordDao().queryFindEBookStudyRecord(mEBookMainModel.userProductId)
        // The button appears only when this open was not itself a progress-saving open and a
        // record exists; tapping it reopens the reader at the record's chapter, module and content
        // index, with isSaveProgress set so the button stays hidden there.
        if (!mEBookMainModel.isSaveProgress && eBookStudyRecord != null) {
            mBinding.floatContinueLearning.visible()
            mBinding.floatContinueLearning.clickWithTrigger {
                StudyARouterTurn.goToEBookMain(
                    this@PoliticsEBookMainActivity, EBookMainModel(
                        mEBookMainModel.userProductId,
                        eBookStudyRecord.lastLearningChapterId,
                        eBookStudyRecord.lastEbookChapterModelId,
                        eBookStudyRecord.lastStudyContentIndex,
                        styleTemplate = mEBookMainModel.styleTemplate,
                        isSaveProgress = true
                    )
                )
            }
        } else {
            mBinding.floatContinueLearning.gone()
        }
    }

    fun onBookNoteList(bookNoteList: List<EBookUserOperateRecord>) {

        // Declared lateinit so the update callback, built inside the constructor call, can dismiss
        // the dialog it belongs to.
        lateinit var ebookNodeListDialog: EBookNodeListDialog

        ebookNodeListDialog = EBookNodeListDialog(
            this@PoliticsEBookMainActivity, bookNoteList,
            onDeleteClick = { eBookUserOperateRecord: EBookUserOperateRecord ->
                mViewModel.deleteNote(eBookUserOperateRecord.batchId)
            }, onUpdateClick = { eBookUserOperateRecord: EBookUserOperateRecord ->
                EBookAddNoteDialog(
                    this@PoliticsEBookMainActivity, eBookUserOperateRecord.selectedContent,
                    eBookUserOperateRecord.note
                ) { note ->
                    mViewModel.updateBookNote(eBookUserOperateRecord.batchId, note)
                    // The list is closed after an edit, so the next time it is opened it is built
                    // from fresh data.
                    ebookNodeListDialog.dismiss()
                }.apply {
                    show()
                }
            }
        )
        ebookNodeListDialog.show()
    }

    /**
     * Exactly one video plays at once; any other count, including zero, opens the picker dialog
     * with the list.
     */
    fun onBookVideoInfoList(bookVideoList: List<EBookVideo>) {
        this.bookVideoList = bookVideoList
        if (this.bookVideoList.size == 1) {
            playVideo(this.bookVideoList[0])
        } else {
            EBookVideoListDialog(this, this.bookVideoList) {
                playVideo(it)
            }.apply {
                show()
            }
        }
    }

    /**
     * Only stores the list; the menu reads it in openMenu to decide whether to show the video
     * entry.
     */
    fun onBookVideoList(bookVideoList: List<EBookVideo>) {
        this.bookVideoList = bookVideoList
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun initView() {
        // Both selection handles are tinted with the main button colour and routed to onTouch for
        // dragging.
        mBinding.cursorLeft.setColorFilter(resources.getColor(R.color.color_button_main))
        mBinding.cursorRight.setColorFilter(resources.getColor(R.color.color_button_main))
        mBinding.cursorLeft.setOnTouchListener(this)
        mBinding.cursorRight.setOnTouchListener(this)
        // Reads the current reading position before restyling and writes it into the model, then
        // re-arms isFirstSkip, so the reload triggered by the new style jumps back to that spot
        // instead of the chapter start.
        mBinding.menuBookMain.onUpConfig = {
            isFirstSkip = true
            val eBookReport = mViewModel.getEBookReport(mBinding.pageView, false)
            mEBookMainModel.chapterId = eBookReport.lastLearningChapterId
            mEBookMainModel.chapterModelId = eBookReport.lastEbookChapterModelId
            mEBookMainModel.chapterModelIndex = eBookReport.lastStudyContentIndex
            mBinding.pageView.upStyle()
            ReadBook.loadContent(false)
        }

        mBinding.menuBookMain.onBack = {
            onBackPressed()
        }

        // Catalogue, study and annotation entries open other screens through the router; the
        // bookmark entries and the paper download are handled by the view model.
        mBinding.menuBookMain.onItemOnClick = { type ->
            when (type) {
                EBookBottomType.CATALOGUE -> {
                    StudyARouterTurn.goToEBookCatalog(
                        this, mEBookUserProductProgress.productEbookId, mEBookMainModel.userProductId,mEBookMainModel.styleTemplate
                    )
                }

                EBookBottomType.STUDY -> {
                    StudyARouterTurn.goToEbookStudyTableOfContents(
                        this,
                        mEBookUserProductProgress.productEbookId,
                        mEBookMainModel.userProductId, styleTemplate = mEBookMainModel.styleTemplate
                    )
                }

                EBookBottomType.NOTE,
                EBookBottomType.UNDERLINE,
                EBookBottomType.BOOKMARK -> {
                    StudyARouterTurn.goToEBookAnnotations(
                        this,
                        type.title,
                        mEBookUserProductProgress.productId,
                        mEBookMainModel.userProductId,
                        mEBookMainModel.styleTemplate,
                        mEBookUserProductProgress.productEbookId
                    )
                }

                EBookBottomType.ADD_MARK -> {
                    mViewModel.addBookMark(mBinding.pageView)
                }

                EBookBottomType.REMOVE_MARK -> {
                    mViewModel.removeBookmark(
                        mBinding.pageView, mEBookMainModel.userProductId
                    )
                }

                EBookBottomType.DOWNLOAD_PAPER -> {
                    mViewModel.downLoadPaper(this, mBinding.pageView)

                }

                // Listening, settings and the word book are English-reader entries.
                else -> {}
            }
        }
    }

    override fun initData() {

    }

    /**
     * Handles touches on the two selection handles: down hides the menu and magnifier, move drags
     * the handle chosen by mCursorPageType, and up shows the action menu again.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                hideMenuTextAction()

                magnifier?.dismiss()
            }

            MotionEvent.ACTION_MOVE -> {
                when (mCursorPageType) {
                    CursorPageType.LEFT_ON_ONE_PAGE -> {
                        //页前第一个选择器
                        updatePreStartCursorPosition(event, mBinding.cursorLeft, mBinding.pageView)
                    }

                    CursorPageType.RIGHT_ON_ONE_PAGE -> {
                        //页尾最后一个选择器
                        updateNextEndCursorPosition(event, mBinding.cursorRight, mBinding.pageView)
                    }

                    else -> {
                        handleCursorSelection(
                            event, mBinding.cursorLeft, mBinding.cursorRight, v, mBinding.pageView
                        )
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                showTextActionMenu()
            }
        }
        // Always consumes the event, which is what lets the handle keep receiving the MOVE and UP
        // events that follow DOWN.
        return true
    }

    /**
     * Switching videos while one plays first reports the old one with state 5, then looks up
     * access data and the stored resume position (0 when none) for the new one.
     */
    fun playVideo(bookVideo: EBookVideo) {
        if (mBinding.playerBookMain.isPlaying) {
            videoReport(this.bookVideo!!, 5)
        }
        this.bookVideo = bookVideo
        VideoStudyRecordHelper.init()
        val jsonObject = mViewModel.getVideoPermissions(this.bookVideo!!.videoId, mEBookUserProductProgress.userProductId)
        QHLog.i("initQuestionAnalysisVideo", "jsonObject:$jsonObject")
        skipPosition =
            StudyProgressDbHelper.getLocalLearnProgressToChapterId(
                mEBookUserProductProgress.userProductId, this.bookVideo!!.videoId
            )?.position ?: 0
        // The first play after setup or close rebuilds the player and controller; later calls
        // reuse them and swap the source with playNewVideo.
        if (mIsFirst) {
            mIsFirst = false
            mBinding.playerBookMain.release()
            mBinding.playerBookMain.setPlayerType(111)
            mBinding.playerBookMain.setCCVideoData(this.bookVideo!!.videoVid, jsonObject.toString())
            mBinding.playerBookMain.setCurrentMode(12)
            mVideoController = VideoPlayerController(this)

            //监听播放器的视频状态播放状态回调
            mVideoController?.setPlayerStateListener(object : IVideoPlayerStateListener {
                override fun onPlayStart() {
                    videoReport(this@PoliticsEBookMainActivity.bookVideo!!, 3, 0)
                }

                override fun onPlayDrag() {
                    // A drag reports state 1 while playing and 6 while paused.
                    val timeType = if (mBinding.playerBookMain.isPlaying) {
                        1
                    } else {
                        6
                    }
                    videoReport(this@PoliticsEBookMainActivity.bookVideo!!, timeType)
                }

                override fun onPlayPause() {
                    videoReport(this@PoliticsEBookMainActivity.bookVideo!!, 2)
                }

                override fun onPlayCompleted() {
                    videoReport(this@PoliticsEBookMainActivity.bookVideo!!, 5)
                }

                // Closing marks the player for a full rebuild, hides the floating container and
                // clears every video's isPlaying flag.
                override fun onClosePlay() {
                    mIsFirst = true
                    videoReport(this@PoliticsEBookMainActivity.bookVideo!!, 5)
                    mBinding.floatPlayerBook.gone()
                    bookVideoList.forEach {
                        it.isPlaying = false
                    }
                }
            })
            mVideoController!!.setTinyWindowStyle()
            mBinding.playerBookMain.setController(mVideoController as QHVideoPlayerController)
            // Seconds to milliseconds, e.g. a stored 95 becomes 95000.
            mBinding.playerBookMain.setSkipToPosition(skipPosition * 1000L)
            mBinding.playerBookMain.start()
        } else {
            mBinding.playerBookMain.setSkipToPosition(skipPosition * 1000L)
            mBinding.playerBookMain.playNewVideo(this.bookVideo!!.videoVid, jsonObject.toString())
        }
        // Title and analytics are set on every call, for both the first-setup and the switch
        // paths.
        mVideoController!!.setTitle(this.bookVideo!!.name)
        GioVideoUtils.recordVideoBuryingPoint(
            this.bookVideo!!.videoVid,
            this.bookVideo!!.name,
            false,
            false,
            mProductDetail.productId.toString(),
            mProductDetail.name,
            "电子书",
        )
        mVideoController?.mIsFirstPrepared = true
        //视频点击动作监听
        mVideoController!!.setControllerListener(object : IVideoPlayerControllerListener {
            override fun onFirstPrepared() {
                videoReport(this@PoliticsEBookMainActivity.bookVideo!!, 0)
            }

            override fun onPlayingVideo() {
            }

            override fun onEnterFullScreen() {
                isFullScreen = true
            }

            // The status bar is hidden again after a 100 ms delay, the controller goes back to its
            // small-window style, and back presses go to the activity again.
            override fun onExitFullScreen() {
                ThreadUtils.runOnUiThreadDelay({
                    ScreenUtil.hideStatusBar(this@PoliticsEBookMainActivity)
                }, 100L)
                mVideoController!!.setTinyWindowStyle()
                isFullScreen = false
            }
        })
        // Only when the floating container is hidden is it shown and full screen entered;
        // switching videos while it is visible keeps the current mode.
        if (mBinding.floatPlayerBook.visibility == View.GONE) {
            mBinding.floatPlayerBook.visible()
            mVideoController?.onEnterFullScreen()
        }
    }

    /**
     * The default position is taken from the player when the call is made, in milliseconds divided
     * down to seconds, e.g. 61500 becomes 61; the duration is converted the same way.
     */
    fun videoReport(bookVideo: EBookVideo, timeState: Int, currentPosition: Int = (mBinding.playerBookMain.currentPosition / 1000).toInt()) {
        val videoTotalDuration = (mBinding.playerBookMain.duration / 1000).toInt()
        mViewModel.videoReport(bookVideo, mEBookUserProductProgress, timeState, currentPosition, videoTotalDuration, currentTimeListener)
    }

    /**
     * 视频进度上报进行回调
     */
    private val currentTimeListener = object : VideoStudyRecordHelper.CurrentTimeListener {
        override val currentTime: Int get() {
            val currentPosition = mBinding.playerBookMain.currentPosition
            val realCurrentTime =
                if (currentPosition > mBinding.playerBookMain.duration) {
                    mBinding.playerBookMain.duration
                } else {
                    currentPosition
                }
            return (realCurrentTime / 1000).toInt()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isPauseVideo) {
            // When the player state reads 0, playback is rebuilt from scratch through playVideo;
            // in any other state the paused player is restarted.
            if (mBinding.playerBookMain != null && mBinding.playerBookMain.getCurrentState() == 0) {
                mIsFirst = true
                bookVideo?.let {
                    playVideo(it)
                }
            } else {
                mBinding.playerBookMain.restart()
            }
            isPauseVideo = false
        }

    }

    override fun onPause() {
        super.onPause()
        // The video is reported with state 2 before pausing, and isPauseVideo is set only in this
        // case.
        if (mBinding.playerBookMain.isPlaying) {
            videoReport(bookVideo!!, 2)
            mBinding.playerBookMain.pause()
            isPauseVideo = true
        }

    }

    /**
     * Progress is worked out from the page view's current position and the session start time.
     */
    fun saveProgress() {
        mViewModel.saveProgress(mEBookMainModel, startTime, mBinding.pageView)
    }

    /**
     * Stored operate records are cleared and progress is saved while the page view and ReadBook
     * still hold data; then ReadBook is reset, the video is reported, views are released and the
     * coroutine scope is cancelled.
     */
    override fun onDestroy() {
        super.onDestroy()
        StudyDbManager.db.bookUserOperateRecordDao().deleteEBookUserOperateRecord()
        saveProgress()
        ReadBook.resetData()
        bookVideo?.let {
            videoReport(it, 5)
        }
        mBinding.playerBookMain.release()
        mBinding.pageView.onDestroy()
        cancel()
    }

    /**
     * Page refresh and the continue-learning check run inside this activity's main scope, so they
     * stop once the scope is cancelled.
     */
    override fun upContent(relativePosition: Int, resetPageOffset: Boolean) {
        launch {
            mBinding.pageView.upContent(relativePosition = relativePosition, resetPageOffset = resetPageOffset)
            isShowContinueLearning()
        }
    }

    /**
     * A page turn reloads the videos for the new page's lines and the bookmark flag.
     */
    override fun pageChanged() {
        mViewModel.getVideoList(pageFactory.currentPage.textLines)
        refBookMark()
    }

    fun refBookContentStyle() {
        ReadBook.loafDurContent()
    }

    /**
     * The bookmark check runs on the calling thread; only the view update is posted to the UI
     * thread.
     */
    fun refBookMark() {
        val isBookMark = mViewModel.isBookMark(mBinding.pageView, mEBookMainModel.userProductId)
        ThreadUtils.runOnUiThread({
            mBinding.pageView.curPage.setBookMark(isBookMark)
        })
    }

    /**
     * Runs after every content load, but the jump to the requested page happens only when
     * isFirstSkip is set.
     */
    override fun contentLoadFinish() {
        if (isFirstSkip) {
            mViewModel.skipToPage(mBinding.pageView, mEBookMainModel)
            isFirstSkip = false
        }
    }

    override fun upPageAnim() {
        launch {
            mBinding.pageView.upPageAnim()
        }
    }

    override fun isInitFinish(): Boolean {
        return true
    }

    override fun upView() {
    }

    /**
     * In full screen, back only leaves full screen; otherwise it closes the screen normally.
     */
    override fun onBackPressed() {
        if (isFullScreen) {
            mVideoController?.onExitFullScreen()
        } else {
            super.onBackPressed()
        }
    }

    override fun clickCenter() {
        openMenu()
    }

    override fun getHeaderHeight(): Int {
        return mBinding.pageView.curPage.headerHeight
    }

    override val pageFactory: TextPageFactory
        get() = mBinding.pageView.pageFactory

    override fun getScope(): CoroutineScope {
        return this
    }

    override fun isScroll(): Boolean {
        return mBinding.pageView.isScroll
    }

    override fun verticalIntercept() {
        // 0 is View.VISIBLE, so a vertical intercept opens the menu only while the menu is not
        // visible.
        if (mBinding.menuBookMain.visibility != 0) {
            openMenu()
        }
    }

    fun getSelectedText(): ArrayList<TextChar> {
        return mBinding.pageView.curPage.getSelectedText()
    }

    /**
     * Reads the bookmark flag, slides the menu in, fills it for the current style and chapter (0
     * when none), and re-attaches the video entry's listener on each open.
     */
    fun openMenu() {

        val isBookMark = mViewModel.isBookMark(mBinding.pageView, mEBookMainModel.userProductId)
        mBinding.menuBookMain.runMenuIn()
        mBinding.menuBookMain.initMenuData(ReadBook.book?.styleTemplate, mBinding.pageView.currentChapter?.chapterId ?: 0)
        mBinding.menuBookMain.setIsBookMark(isBookMark)
        mBinding.menuBookMain.binding.menuVideoList.clickWithTrigger {
            mBinding.menuBookMain.runMenuOut()
            // The menu is closed before the video details are requested; the result arrives in
            // onBookVideoInfoList.
            mViewModel.getVideoInfoList(bookVideoList)
        }
        mBinding.menuBookMain.binding.menuVideoList.visibility = if (bookVideoList.size > 0) View.VISIBLE else View.GONE
    }

    override fun onOnClickUnderline(tc: TextChar) {
        QHLog.i("onOnClickUnderline", "char=$tc")
        mViewModel.onClickUnderLine(tc, mBinding.pageView, mEBookUserProductProgress.userProductId)
    }

    /**
     * Does nothing while the menu is already shown; the selection is captured here, and the
     * underline and note actions act on that captured text.
     */
    override fun showTextActionMenu() {
        magnifier?.dismiss()
        val selectedText = getSelectedText()
        if (mBinding.menuTextAction.visibility == View.GONE) {
            mBinding.menuTextAction.visible()

            mBinding.menuTextAction.x = mMenuPosition.x
            mBinding.menuTextAction.y = mMenuPosition.y
            mBinding.menuTextAction.setStyle(mMenuPosition.direction, mMenuPosition.arrowMarginLeft, selectedText,
                object : ITextActionMenuItemOnClick {
                    override fun onCancel() {
                        mBinding.pageView.curPage.cancelSelect()
                    }

                    // Three cases: delete removes the underline by batch id; a non-zero id updates
                    // the existing style; a zero id creates a new id and stores it on the menu, so
                    // later style changes in the same menu update rather than add again.
                    override fun setUnderLine(isDelete: Boolean, batchId: Int, type: TextDecorationType?, bgColor: String) {
                        if (isDelete) {
                            mViewModel.deleteBookUnderLine(batchId)
                            hideMenuTextAction()
                        } else if (batchId != 0) {
                            mViewModel.updateBookUnderLine(batchId, type, bgColor)
                        } else {
                            val newBatchId = BatchUtil.generateUniqueId()
                            mBinding.menuTextAction.mBatchId = newBatchId
                            mViewModel.addBookUnderLine(mBinding.pageView, selectedText, type, bgColor, newBatchId)
                        }
                        // The handles are hidden after any underline action, including delete.
                        mBinding.cursorLeft.gone()
                        mBinding.cursorRight.gone()
                    }

                    override fun setNote(selectText: String) {
                        // The note dialog saves through SetNoteCallback with the captured
                        // characters, not only the plain string passed in.
                        EBookAddNoteDialog(
                            this@PoliticsEBookMainActivity, selectText,
                            onSave = SetNoteCallback(this@PoliticsEBookMainActivity, selectedText)
                        ).apply {
                            show()
                        }
                    }

                })
        }
    }

    /**
     * Moving back is refused on the book's first page and on the first page of a chapter (index
     * 0), so a selection never leaves its chapter.
     */
    override fun prePage(type: CursorPageType): Boolean {
        if (!pageFactory.hasPrev()) {
            ArkToastUtils.showToast("已经是第一页了")
            return false
        }

        if (pageFactory.currentPage.index == 0) {

            ArkToastUtils.showToast("暂不支持跨章节选择")

            return false
        }

        mCursorPageType = type
        pageFactory.moveToPrev(true)

        setCursorVisible()

        return true
    }

    override fun nextPage(type: CursorPageType): Boolean {

        if (!pageFactory.hasNext()) {
            ArkToastUtils.showToast("已经是最后一页了")
            return false
        }

        // The last page of a chapter has index pageSize - 1, e.g. index 4 when pageSize is 5;
        // moving forward from there is refused.
        if (pageFactory.currentPage.index == pageFactory.currentPage.pageSize - 1) {

            ArkToastUtils.showToast("暂不支持跨章节选择")

            return false
        }

        mCursorPageType = type
        pageFactory.moveToNext(true)

        setCursorVisible()
        return true
    }

    /**
     * The left handle is moved left by its own width so that its right edge meets the selection
     * start; the menu position is then recomputed.
     */
    override fun upSelectedStart(x: Float, y: Float, top: Float) {
        magnifier?.show(x, y)
        mBinding.cursorLeft.visible(true)
        mBinding.cursorLeft.x = x - mBinding.cursorLeft.width
        mBinding.cursorLeft.y = y

        onShowUnderLineView(top)
    }

    override fun upSelectedEnd(x: Float, y: Float) {
        magnifier?.show(x, y)
        mBinding.cursorRight.x = x
        mBinding.cursorRight.y = y
        mBinding.cursorRight.visible(true)

        // The end handle reuses the top stored by the last menu positioning, since no new top is
        // passed in.
        onShowUnderLineView(mMenuPosition.top)
    }

    /**
     * Returns to single-page selection, hides both handles and the menu, and drops the stored menu
     * position.
     */
    override fun onCancelSelect() {
        mCursorPageType = CursorPageType.LEFT_RIGHT_ON_ONE_PAGE
        mBinding.cursorLeft.invisible()
        mBinding.cursorRight.invisible()
        hideMenuTextAction()

        mMenuPosition = MenuPosition()
    }

    /**
     * After a page move, shows only the handle that belongs on the new page; in the remaining case
     * both are shown.
     */
    fun setCursorVisible() {
        when (mCursorPageType) {
            CursorPageType.RIGHT_ON_ONE_PAGE -> {
                mBinding.cursorLeft.visible(false)
                mBinding.cursorRight.visible(true)

            }

            CursorPageType.LEFT_ON_ONE_PAGE -> {
                mBinding.cursorLeft.visible(true)
                mBinding.cursorRight.visible(false)
            }
            //可用于左右分页情况
            else -> {
                mBinding.cursorLeft.visible(true)
                mBinding.cursorRight.visible(true)

                // Swaps the two handle positions, then re-applies the selection from the swapped
                // coordinates.
                val x = mBinding.cursorLeft.x
                val y = mBinding.cursorLeft.y
                mBinding.cursorLeft.x = mBinding.cursorRight.x
                mBinding.cursorLeft.y = mBinding.cursorRight.y

                mBinding.cursorRight.x = x
                mBinding.cursorRight.y = y

                mBinding.pageView.curPage.updateSelection(
                    mBinding.cursorLeft.x, mBinding.cursorLeft.y, mBinding.cursorRight.x, mBinding.cursorRight.y
                )
            }
        }
    }

    /**
     * 展示划线编辑界面
     * */
    fun onShowEditUnderLineView(showUnderLine: ShowUnderLine) {
        // Places both handles at the saved underline's bounds, with the left one offset by its
        // width, positions the menu, opens it and marks the page text as selected.
        mBinding.cursorLeft.x = showUnderLine.leftX - mBinding.cursorLeft.width
        mBinding.cursorLeft.y = showUnderLine.leftY
        mBinding.cursorRight.x = showUnderLine.rightX
        mBinding.cursorRight.y = showUnderLine.rightY


        setMenuPosition(
            showUnderLine.top, mMenuPosition, mBinding.cursorLeft, mBinding.cursorRight, mBinding.pageView,
            mCursorPageType
        )
        showTextActionMenu()
        mBinding.pageView.setTextSelected(true)
        // Loads the underline's id, type and colour into the menu, so actions on it update or
        // delete that record.
        mBinding.menuTextAction.setUnderLineData(showUnderLine.batchId, showUnderLine.type, showUnderLine.bgColor, false)

    }

    fun onShowUnderLineView(top: Float) {

        // Clears the old menu state first, then checks whether the current selection lies inside a
        // stored underline.
        hideMenuTextAction()

        val bookUserOperateRecord = mViewModel.isUnderLineSubset(getSelectedText())
        QHLog.i("isUnderLineSubset", "isUnderLineSubset bookUserOperateRecord = $bookUserOperateRecord")

        setMenuPosition(top, mMenuPosition, mBinding.cursorLeft, mBinding.cursorRight, mBinding.pageView, mCursorPageType)

        if (bookUserOperateRecord != null) {
            // The stored style is JSON with type and bgColor; if either key is missing, getInt or
            // getString throws.
            val jsonObject = JSONObject(bookUserOperateRecord.contentStyle)
            val type = jsonObject.getInt("type")
            val bgColor = jsonObject.getString("bgColor")
            mBinding.menuTextAction.setUnderLineData(bookUserOperateRecord.batchId, type, bgColor, true)
        }
    }

    /**
     * Resets the menu's batch id to 0 so the next underline from it is treated as new.
     */
    fun hideMenuTextAction() {
        mBinding.menuTextAction.gone()
        mBinding.menuTextAction.initView()
        mBinding.menuTextAction.mBatchId = 0
        mBinding.menuTextAction.isSelect = false
    }

}
