/*
 * Runs the English-subject e-book reader. It reads an EBookMainModel from the intent and loads the
 * course through the view model. Observers then load the book, its chapter list and the chapter
 * content, and the page view renders it. The shared ReadBook object holds the book data and calls
 * back here through the reader callbacks. Each page change refreshes the bookmark flag, the
 * word-play highlighting and the video list for the visible text. One player view plays both video
 * and audio. playVideo switches its mode, resumes from a locally stored position and sends play
 * states through videoReport. Progress is saved on backgrounding, on a save-progress skip event
 * and on destroy.
 */
package com.obdevik.ark.book.english

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.obdevik.ark.BR
import com.obdevik.ark.R
import com.obdevik.ark.book.base.EBookMainModel
import com.obdevik.ark.book.base.JumpType
import com.obdevik.ark.book.english.dialog.EnglishAudioPlayView
import com.obdevik.ark.book.event.DeleteEBookUserOperation
import com.obdevik.ark.book.event.EBookSkip
import com.obdevik.ark.book.event.EBookSkipState
import com.obdevik.ark.book.main.ReadBook
import com.obdevik.ark.book.main.dialog.EBookAddNoteDialog
import com.obdevik.ark.book.main.dialog.EBookNodeListDialog
import com.obdevik.ark.book.main.dialog.EBookVideoListDialog
import com.obdevik.ark.book.main.read.bean.PageType
import com.obdevik.ark.book.main.read.bean.TextChar
import com.obdevik.ark.book.main.read.factory.TextPageFactory
import com.obdevik.ark.book.main.read.view.ContentTextView
import com.obdevik.ark.book.main.read.view.CursorPageType
import com.obdevik.ark.book.main.read.view.PageView
import com.obdevik.ark.book.main.view.EBookBottomType
import com.obdevik.ark.book.main.view.english.EBookEnglishWordView
import com.obdevik.ark.databinding.ActivityBookMainEnglishBinding
import com.obdevik.ark.model.book.EBook
import com.obdevik.ark.model.book.EBookUserProductProgress
import com.obdevik.ark.model.book.EBookVideo
import com.obdevik.ark.model.book.Subject
import com.obdevik.ark.router.StudyARouterTurn
import com.obdevik.ccvideo.video.player.controller.QHVideoPlayerController
import com.obdevik.ccvideo.video.player.controller.VideoPlayerController
import com.obdevik.ccvideo.video.player.listener.IQHVideoPlayer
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
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the reader, page view and content text view callbacks. The coroutine scope is
 * delegated to MainScope, so every launch here runs on the main dispatcher, and cancel() in
 * onDestroy stops every launched job.
 */
class EnglishEBookMainActivity :
    BaseMvvmDataBindingActivity<ActivityBookMainEnglishBinding, EnglishEBookViewModel>(),
    ReadBook.CallBack, PageView.CallBack, ContentTextView.CallBack,CoroutineScope by MainScope() {
    override fun isScroll() = mBinding.pageView.isScroll
    /**
     * These are getters, so ReadBook reads the page view's factory and current page fresh on each
     * access instead of keeping a copy.
     */
    override val pageFactory: TextPageFactory get() = mBinding.pageView.pageFactory
    override fun getHeaderHeight(): Int = mBinding.pageView.curPage.headerHeight
    override fun getScope(): CoroutineScope = this
    override fun initData() {

    }
    /**
     * The video or audio entry most recently passed to playVideo. The player listeners, onPause,
     * onDestroy and playAudio all report against it.
     */
    var bookVideo: EBookVideo? = null
    /**
     * Set and cleared only by the controller's enter and exit full-screen callbacks. onBackPressed
     * checks it to leave full screen instead of closing the activity.
     */
    var isFullScreen = false

    //视频，音频播放切换的时候，记录上一次的播放状态
    var isPauseAudio = false
    /**
     * Set in onPause when the video was playing. onResume replays or restarts the video once, then
     * clears the flag.
     */
    var isPauseVideo = false
    /**
     * Created only in playVideo's first-time branch and reused by every later play. The controller
     * and state listener survive a close of the player.
     */
    var mVideoController: VideoPlayerController? = null
    /**
     * While true, the next playVideo releases the player and builds it again from scratch. It
     * becomes true again when the controller closes, or when onResume finds the player in state 0.
     */
    var mIsFirst = true
    var mEBookMainModel = EBookMainModel()
    var mEBookUserProductProgress = EBookUserProductProgress()
    /**
     * Its productId and name are only read for the analytics call in playVideo.
     */
    var mProductDetail = ProductDetail()
    /**
     * Start of the current reading period. It is reset on a new intent and on returning to the
     * foreground, and passed to the view model with every saveProgress.
     */
    private var startTime = System.currentTimeMillis()
    override fun onBindLayout(): Int {
        return R.layout.activity_book_main_english
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindViewModel(): Class<EnglishEBookViewModel> {
        return EnglishEBookViewModel::class.java
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is to a non-null type, so the activity throws if the extra is missing or holds
        // another type.
        mEBookMainModel =
            intent.getSerializableExtra("EXTRA_EBOOK_MAIN_MODEL") as EBookMainModel
        // ReadBook is shared state. Registering here routes its content and chapter callbacks to
        // this activity before getEBookData starts the loading chain.
        ReadBook.callBack = this
        getEBookData()
        this.setSystemBarStyle(true)
        ScreenUtil.hideStatusBar(this)
        mViewModel.guidShow(this,Subject.ENGLISH)
        initOnClickListener()
    }

    fun initOnClickListener() {
        // Collecting a word sends the loaded book's word book id. It sends 0 when no book is
        // loaded yet.
        mBinding.pageView.curPage.onEnglishBookCollectClick = { wordElement ->
            mViewModel.postEbookCollectWord(ReadBook.book?.wordBookId ?: 0, wordElement)
        }
        // The flag is true when a word's pronunciation starts and false when it stops. Starting
        // pauses a playing player and records that in isPlayWordPause. Stopping restarts the
        // player only if this handler paused it, so a player the user paused stays paused. The
        // word views are redrawn in both cases.
        mBinding.pageView.curPage.onEnglishWordPlayState = {
            if (it && mBinding.playerBookMain.isPlaying) {
                bookVideo?.let { videoReport(it, 5) }
                mBinding.playerBookMain.pause()
                isPlayWordPause = true
            } else if (!it && isPlayWordPause) {
                mBinding.playerBookMain.restart()
                isPlayWordPause = false
            }
            refCurPagePlayingState()
        }
        // wordIsAddNote chooses between two paths for the word at seek. One opens the add-note
        // dialog and, after saving, fetches that word's notes. The other fetches the notes
        // directly. Either way, the result reaches onBookNoteList through the englishBookNoteList
        // observer.
        mBinding.pageView.curPage.onEnglishBookAddNoteClick = { seek, element ->
            if (mViewModel.wordIsAddNote(seek, mEBookMainModel.userProductId)) {
                EBookAddNoteDialog(this@EnglishEBookMainActivity, element) { note ->
                    AddNoteForWord(this@EnglishEBookMainActivity, element, seek)(note).apply {
                        mViewModel.getWordNoteList(seek, mEBookMainModel.userProductId)
                    }
                }.show()
            } else {
                mViewModel.getWordNoteList(seek, mEBookMainModel.userProductId)
            }
        }

        // The audio panel drives the same player view that plays video. Its callbacks send the
        // same report states as the video state listener and then refresh the floating audio
        // button.
        mBinding.audioPlay.setVideoPlayer(
            mBinding.playerBookMain as IQHVideoPlayer,
            object : EnglishAudioPlayView.OnEnglishAudioPlay {
                override fun onPlayStart() {
                    videoReport(bookVideo!!, 3, 0)
                    isShowAudio()
                }

                override fun onPlayPause() {
                    videoReport(bookVideo!!, 2)
                    isShowAudio()
                }

                override fun onPlayDrag() {
                    videoReport(bookVideo!!, if (mBinding.playerBookMain.isPlaying) 1 else 6)
                }

                // Previous and next both go through playAudio, which starts the chosen entry and
                // flags it alone as playing.
                override fun onPlayPre(bookAudio: EBookVideo?) {
                    playAudio(bookAudio)
                }

                override fun onPlayNext(bookAudio: EBookVideo?) {
                    playAudio(bookAudio)
                }
            })
        // Reopens the audio panel for whichever audio entry is flagged as playing. Nothing happens
        // if none is.
        mBinding.floatPlayerBookAudio.clickWithTrigger {
            ReadBook.bookAudioList?.find { it.isPlaying }?.let {
                mBinding.audioPlay.showAudioPlay(it)
            }
        }
    }
    /**
     * Lets contentLoadFinish jump to the position in mEBookMainModel only once per load request.
     * Later content loads, such as chapter paging, keep the reader where it is.
     */
    var isFirstSkip = true
    fun getEBookData(){
        isFirstSkip = true
        mViewModel.getEBookCourse(mEBookMainModel.userProductId)
    }
    /**
     * True only while a word pronunciation has paused the player, so the stop callback knows
     * whether to restart it.
     */
    var isPlayWordPause = false
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent starts a new timing period for saveProgress.
        startTime = System.currentTimeMillis()
        mEBookMainModel =
            intent.getSerializableExtra("EXTRA_EBOOK_MAIN_MODEL") as EBookMainModel
        // The request is handled in one of two ways. If it targets the chapter already shown and
        // its jump type is DEFAULT, the loaded book is reused: the reader jumps to the page and
        // reloads content without resetting the page offset. Any other request reloads the whole
        // course, which also re-arms isFirstSkip.
        ReadBook.tileList[pageFactory.currentPage.chapterIndex].let {
            if (mEBookMainModel.chapterId == it.id && mEBookMainModel.jumpType == JumpType.DEFAULT){
                mViewModel.skipToPage(mBinding.pageView, mEBookMainModel)
                mViewModel.loadContent(mEBookMainModel, false)
            }else{
                getEBookData()
            }
        }
    }


    override fun initViewObservable() {
        //获取课程相关信息
        observe(mViewModel.eBookCourse,{
            // Course progress is kept both here and in ReadBook. Then the local database is
            // prepared from the model and progress, and the book detail is requested by
            // productEbookId.
            this.mEBookUserProductProgress = it.userProductProgressRespVO
            ReadBook.userProductProgress = it.userProductProgressRespVO
            mViewModel.initDataBase(mEBookMainModel,mEBookUserProductProgress)
            mViewModel.getBookDetail(mEBookUserProductProgress.productEbookId)
        })
        //当前课程目录列表
        observe(mViewModel.book,::onBook)
        //book内容信息
        observe(mViewModel.resetPageOffset,::onBookContent)
        observe(mViewModel.bookMarkRefresh,{ refBookMark()})
        observe(mViewModel.bookContentStyleRefresh,{ refBookContentStyle()})
        // booKVideoList only stores the page's videos for the menu. booKVideoInfoList carries the
        // requested details and either plays a video or offers a choice.
        observe(mViewModel.booKVideoList,::onBookVideoList)
        observe(mViewModel.booKVideoInfoList,::onBookVideoInfoList)
        observe(mViewModel.englishBookNoteList,::onBookNoteList)
    }




    override fun loadPreChapter(preIndex: Int) {
        // Both directions load a chapter by index through the same view model call, always for the
        // English subject.
        mViewModel.loadEBookChapterContentForIndex(preIndex,mEBookUserProductProgress.productId, Subject.ENGLISH)
    }

    override fun loadNextChapter(nextIndex: Int) {
        mViewModel.loadEBookChapterContentForIndex(nextIndex,mEBookUserProductProgress.productId, Subject.ENGLISH)
    }
    /**
     * Type 1 refreshes the bookmark flag. Type 2 reloads the current content with its style. Type
     * 4 refreshes the collect state of every word view on the current page. Null events and other
     * types do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DeleteEBookUserOperation?) {
        if (event != null && event.type == 1) {
            refBookMark()
        }else if (event != null && event.type == 2){
            refBookContentStyle()
        }else if (event != null && event.type == 4) {
            mBinding.pageView.curPage.viewList.forEach {
                // Every view whose element has the ENGLISH_WORD page type is cast to
                // EBookEnglishWordView. The cast throws for any other view class.
                if (it.bookElement.pageType == PageType.ENGLISH_WORD){
                    (it.viewGroup as EBookEnglishWordView).refreshCollectWordView(it.bookElement.wordElement)
                }
            }
        }
    }

    fun refCurPagePlayingState() {
        // Only the current page's views are walked. pageChanged calls this again after each page
        // turn.
        mBinding.pageView.curPage.viewList.forEach {
            if (it.bookElement.pageType == PageType.ENGLISH_WORD) {
                (it.viewGroup as EBookEnglishWordView).refreshPlayingWordView(it.bookElement.wordElement)
            }
        }
    }

    /**
     * Only SAVE_PROGRESS events act here. Without a thread mode, EventBus delivers on the posting
     * thread.
     */
    @Subscribe
    fun onEventMainThread(event: EBookSkip?) {
        if (event != null && event.type == EBookSkipState.SAVE_PROGRESS.value){
            saveProgress()
        }
    }

    @Subscribe
    fun onEventMainThread(event: onAppBackgroundedEvent?) {
        // Any state other than FOREGROUND, including a null event, saves progress. Returning to
        // the foreground starts a new timing period.
        if (event?.onStateChanged == AppLifecycleState.FOREGROUND){
            startTime = System.currentTimeMillis()
        }else{
            saveProgress()
        }
    }
    fun onBook(book: EBook) {
        ReadBook.setBookData(book)
        // An empty chapter list shows a toast and closes the activity before any chapter is
        // requested.
        if (ReadBook.tileList.size < 1){
            ArkToastUtils.showToast("章节列表为空～")
            finish()
            return
        }
        // The chapter to open is derived from mEBookMainModel by the view model. Its content is
        // then loaded by chapter id for this product.
        val openChapterId = mViewModel.getOpenChapterId(mEBookMainModel)
        mViewModel.loadEBookChapterContentForChapterId(openChapterId, mEBookUserProductProgress.productId, Subject.ENGLISH)
    }
    fun onBookContent(resetPageOffset: Boolean = true) {
        mViewModel.loadContent(mEBookMainModel,resetPageOffset)
    }

    fun isShowContinueLearning(){
        // Reads the local study record for this user product on the calling thread, after every
        // content update.
        val bookReport = StudyDbManager.db.bookLearnRecordDao().queryFindEBookStudyRecord(mEBookMainModel.userProductId)
        // The button appears only when this screen was not opened to continue saved progress and a
        // record exists. Tapping it reopens the reader at the recorded chapter, model and content
        // index with isSaveProgress true, so the reopened screen hides the button.
        if (!mEBookMainModel.isSaveProgress && bookReport != null){
            mBinding.floatContinueLearning.visible()
            mBinding.floatContinueLearning.clickWithTrigger {
                StudyARouterTurn.goToEBookMain(
                    this@EnglishEBookMainActivity, EBookMainModel(
                        mEBookMainModel.userProductId,
                        bookReport.lastLearningChapterId,
                        bookReport.lastEbookChapterModelId,
                        bookReport.lastStudyContentIndex,
                        styleTemplate = Subject.ENGLISH.displayName,
                        isSaveProgress = true
                    )
                )
            }
        }else{
            mBinding.floatContinueLearning.gone()
        }
    }
    fun onBookNoteList(bookNoteList: List<EBookUserOperateRecord>) {
        // Declared lateinit because updateNote refers to the dialog before it is built. It is
        // assigned on the next statement, before any of its callbacks can run.
        lateinit var bookNodeListDialog:EBookNodeListDialog

        // Editing saves the note through the view model, updates the record in memory, and asks
        // the list dialog to redraw that entry.
        fun updateNote(record: EBookUserOperateRecord) =
            EBookAddNoteDialog(this,record.selectedContent,record.note){ note ->
                mViewModel.updateBookNote(record.batchId, note)
                record.note = note
                bookNodeListDialog.notifyNote(record)
            }.show()

         // The three callbacks delete a note by batch id, edit it, and add a new note to the
         // selected content of a record.
         bookNodeListDialog = EBookNodeListDialog(this, bookNoteList, Subject.ENGLISH.displayName,
            { mViewModel.deleteNote(it.batchId) },
            { updateNote(it) },
            {
                EBookAddNoteDialog(this,it.selectedContent, onSave = AddNoteForRecord(this, it)).show()
            })
            bookNodeListDialog.show()
    }

    /**
     * Videos found for the current page's text. Its size decides whether the menu shows the video
     * entry.
     */
    var bookVideoList: List<EBookVideo> = ArrayList()
    /**
     * Exactly one video plays at once without a dialog. Any other count, including zero, opens the
     * picker with the list.
     */
    fun onBookVideoInfoList(bookVideoList: List<EBookVideo>) {
        this.bookVideoList = bookVideoList
        if (bookVideoList.size == 1){
            playVideo(this.bookVideoList[0])
            return
        }
        EBookVideoListDialog(this,this.bookVideoList){
            playVideo(it)
        }.show()
    }
    fun onBookVideoList(bookVideoList: List<EBookVideo>) {
        this.bookVideoList = bookVideoList
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun initView() {
        // Before restyling, the current position is read from the page view and written back into
        // mEBookMainModel, and isFirstSkip is re-armed. After the content reloads,
        // contentLoadFinish then returns to the same chapter, model and content index.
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
        mBinding.menuBookMain.onMenuOutEnd = {
        }
        mBinding.menuBookMain.onItemOnClick = {
            when(it){
                EBookBottomType.CATALOGUE ->{
                    StudyARouterTurn.goToEBookCatalog(
                            this,
                            mEBookUserProductProgress.productEbookId,
                            mEBookMainModel.userProductId, Subject.ENGLISH.displayName
                    )
                }
                EBookBottomType.STUDY ->{
                    StudyARouterTurn.goToEbookStudyTableOfContents(this,
                        mEBookUserProductProgress.productEbookId,
                        mEBookMainModel.userProductId,
                        styleTemplate = mEBookMainModel.styleTemplate)
                }
                // Notes and bookmarks open the same annotations screen, told apart by the item
                // title passed as action.
                EBookBottomType.NOTE,
                EBookBottomType.BOOKMARK ->{
                    StudyARouterTurn.goToEBookAnnotations(
                        this,
                        action = it.title,
                        productId = mEBookUserProductProgress.productId,
                        userProductId = mEBookMainModel.userProductId, styleTemplate = Subject.ENGLISH.displayName,
                        bookId = mEBookUserProductProgress.productEbookId)
                }
                EBookBottomType.ADD_MARK ->{
                    mViewModel.addBookMark(mBinding.pageView)
                }
                EBookBottomType.REMOVE_MARK ->{
                    mViewModel.removeBookmark(mBinding.pageView,mEBookMainModel.userProductId)
                }
                EBookBottomType.NEW_WORD_BOOK ->{
                    // Nothing happens while no book is loaded. A word book id of 0 shows a toast
                    // instead of opening the new-word screen.
                    ReadBook.book?.let {book->
                        val id = book.wordBookId
                        if (id == 0) {
                            ArkToastUtils.showToast("暂无生词本～")
                        } else {
                            StudyARouterTurn.goToEbookEnglishNewWord(mContext, ReadBook.book!!.wordBookId)
                        }
                    }

                }
                // Listening, underline, settings and paper download are politics-reader entries.
                else -> {}
            }
        }
    }


    /**
     * Kept so that the next start and onDestroy can cancel the running spin.
     */
    private var rotateAnimator: ObjectAnimator? = null

    /**
     * The animation turns 360 degrees per second, forever. Each call cancels the previous animator
     * and starts a new one on the view.
     */
    fun startRotateAnimation(imageView: ImageView) {
        rotateAnimator?.cancel()
        val animator =
            ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f)
        animator.duration = 1000
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        animator.start()
        rotateAnimator = animator
    }
    /**
     * When isAudio is false, the floating audio button is hidden. When it is true, the button
     * follows whether any audio entry is flagged playing, and the spin restarts on each call. A
     * null audio list leaves the button unchanged.
     */
    fun isShowAudio(isAudio:Boolean = true){

        if (isAudio){
            val audio = ReadBook.bookAudioList
            if (audio != null) {
                if (audio.any { it.isPlaying }){
                    startRotateAnimation(mBinding.ivBookAudioList)
                    mBinding.floatPlayerBookAudio.visible()
                }else{
                    mBinding.floatPlayerBookAudio.gone()
                }
            }
        }else{
            mBinding.floatPlayerBookAudio.gone()
        }

    }
    fun playVideo(bookVideo: EBookVideo, isAudio: Boolean = false) {
        // Pauses the audio panel if the view model reports audio playing, so the new item does not
        // overlap it.
        val playAudio = mViewModel.playAudio
        if (playAudio?.isPlaying == true){
            mBinding.audioPlay.pause()
        }
        //当前视频正在播放
        if (mBinding.playerBookMain.isPlaying()) {
            videoReport(this.bookVideo!!, 5)
        }
        isShowAudio(isAudio)
        //判断播放数据类型是否正确
        if (isAudio != mBinding.playerBookMain.getAudioPlay()){
            mBinding.playerBookMain.setSpeed(1f)
            mBinding.audioPlay.setDefaultSpeed(1f)
            mVideoController?.setDefaultSpeedValue()
        }
        this.bookVideo = bookVideo
        VideoStudyRecordHelper.init()
        val token = mViewModel.getVideoPermissions(this.bookVideo!!.videoId, mEBookUserProductProgress.userProductId)
        // Resume point for this video id. It is the locally stored position, or 0 when none is
        // stored. It is later multiplied by 1000 for skipToPosition, so a stored 75 becomes 75000.
        StudyProgressDbHelper.getLocalLearnProgressToChapterId(
            mEBookUserProductProgress.userProductId,
            this.bookVideo!!.videoId
        )?.run {
            this.position
        }.apply {
            skipPosition = this ?: 0
        }
        mBinding.playerBookMain.setAudioPlay(isAudio)

        // The first play releases the player, configures it, builds the controller with its state
        // listener, attaches it and starts. Later plays keep the player and controller and only
        // load the new item with playNewVideo.
        if (mIsFirst) {
            mIsFirst = false
            mBinding.playerBookMain.release()
            mBinding.playerBookMain.setPlayerType(111)
            mBinding.playerBookMain.setCCVideoData(
                this.bookVideo!!.videoVid,
                token.toString()
            )
            mBinding.playerBookMain.setCurrentMode(12)
            mVideoController = VideoPlayerController(this)
            mVideoController!!.setPlayerStateListener(object :IVideoPlayerStateListener{
                override fun onPlayStart() {
                    videoReport(bookVideo!!, 3, 0)
                }

                override fun onPlayPause() {
                    videoReport(this@EnglishEBookMainActivity.bookVideo!!, 2)
                }

                override fun onPlayDrag() {
                    videoReport(bookVideo!!, if (mBinding.playerBookMain.isPlaying()) 1 else 6)
                }

                // Closing makes the next play rebuild the player, hides the floating video window,
                // and clears the playing flag of every listed video.
                override fun onClosePlay() {
                    mIsFirst = true
                    videoReport(bookVideo!!, 5)
                    mBinding.floatPlayerBook.gone()
                    bookVideoList.forEach {
                        it.isPlaying = false
                    }
                }

                override fun onPlayCompleted() {
                    videoReport(bookVideo!!, 5)
                }
            })
            mVideoController!!.setTinyWindowStyle()
            mBinding.playerBookMain.setController(mVideoController as QHVideoPlayerController)
            mBinding.playerBookMain.skipToPosition = skipPosition * 1000L
            mBinding.playerBookMain.start()
        } else {
            mBinding.playerBookMain.skipToPosition = skipPosition * 1000L
            mBinding.playerBookMain.playNewVideo(
                this.bookVideo!!.videoVid,
                token.toString()
            )
        }

        // mVideoController is set here on every path. The first-time branch creates it, and
        // mIsFirst is false only after that branch has run once.
        mVideoController!!.setTitle(this.bookVideo!!.name)

        GioVideoUtils.recordVideoBuryingPoint(
            this.bookVideo!!.videoVid,
            this.bookVideo!!.name,
            false,
            false,
            mProductDetail.productId.toString(),
            mProductDetail.name,
            "电子书"
        )
        // The first-prepared flag and the controller listener are replaced on every play, so the
        // prepared report follows each new item.
        mVideoController?.mIsFirstPrepared = true
        mVideoController!!.setControllerListener(object : IVideoPlayerControllerListener{

            override fun onFirstPrepared() {
                videoReport(bookVideo!!, 0)
            }

            override fun onPlayingVideo() {

            }

            override fun onExitFullScreen() {
                // After leaving full screen, the status bar is hidden again with a 100 ms delay,
                // and the controller returns to the small-window style.
                ThreadUtils.runOnUiThreadDelay({ScreenUtil.hideStatusBar(this@EnglishEBookMainActivity)}, 100)
                mVideoController!!.setTinyWindowStyle()
                isFullScreen = false
            }

            override fun onEnterFullScreen() {
                isFullScreen = true
            }

        })

        // A video opens the floating player and enters full screen only if the float was hidden.
        // An already visible float keeps its current mode.
        if (mBinding.floatPlayerBook.visibility == View.GONE && !isAudio) {
            mBinding.floatPlayerBook.visible()
            mVideoController?.onEnterFullScreen()
        }
        // Audio hides the video float. Video clears every audio entry's playing flag, so the
        // floating audio button treats none as playing.
        if (isAudio){
            mBinding.floatPlayerBook.gone()
        }else{
            ReadBook.bookAudioList?.forEach {
                it.isPlaying = false
            }
        }
    }
    /**
     * Resume position found by playVideo. It lives only between the database lookup and the
     * skipToPosition assignment.
     */
    var skipPosition = 0


    /**
     * Position and duration are divided by 1000 and truncated, so 125900 becomes 125. Play-start
     * reports pass 0 for the position instead. The listener lets the view model read the live
     * position later.
     */
    fun videoReport(
        bookVideo: EBookVideo,
        timeState: Int,
        currentPosition: Int = (mBinding.playerBookMain.currentPosition / 1000).toInt()
    ) {
        val duration = (mBinding.playerBookMain.duration / 1000).toInt()
        mViewModel.videoReport(bookVideo, mEBookUserProductProgress, timeState, currentPosition, duration,currentTimeListener)
    }


    /**
     * Clamps the live position to the duration before dividing by 1000. A position of 61200 with a
     * duration of 60000 therefore gives 60.
     */
    private val currentTimeListener = object : VideoStudyRecordHelper.CurrentTimeListener {
        override val currentTime: Int get() {
            var currentPosition = mBinding.playerBookMain.currentPosition
            return (if (currentPosition > mBinding.playerBookMain.duration) mBinding.playerBookMain.duration else currentPosition).div(
                1000
            ).toInt()
        }
    }

    override fun onResume() {
        super.onResume()
        // Audio paused in onPause resumes first through the panel. If the player is in state 0, it
        // is rebuilt and the flagged audio replays without showing the panel. Any other state just
        // restarts.
        if (isPauseAudio){
            mBinding.audioPlay.start()
            if (mBinding.playerBookMain?.currentState == 0){
                mIsFirst = true
                var audio: EBookVideo? = null
                audio = ReadBook.bookAudioList?.find { it.isPlaying }
                // The flag is cleared first because playAudio only starts entries that are not
                // already flagged playing.
                audio?.isPlaying = false
                playAudio(audio,false)
            }else{
                mBinding.playerBookMain?.restart()
            }
            isPauseAudio = false
        }
        if (isPauseVideo){
            // Same two ways back for video: state 0 rebuilds the player and plays bookVideo again,
            // and any other state restarts it.
            if (mBinding.playerBookMain?.currentState == 0){
                mIsFirst = true
                bookVideo?.let { playVideo(it) }
            }else{
                mBinding.playerBookMain?.restart()
            }
            isPauseVideo = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Audio is checked first. When it is playing, both the panel and the player pause, and the
        // method returns with isPauseVideo left false. Otherwise a playing video gets a state-2
        // report and is paused.
        val playAudio = mViewModel.playAudio
        if (playAudio?.isPlaying == true){
            isPauseAudio = true
            mBinding.audioPlay.pause()
            mBinding.playerBookMain.pause()
            return
        }
        if (mBinding.playerBookMain.isPlaying()){
            videoReport(this.bookVideo!!, 2)
            mBinding.playerBookMain.pause()
            isPauseVideo = true
        }
    }

    fun saveProgress() {
        mViewModel.saveProgress(mEBookMainModel, startTime,mBinding.pageView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Progress is saved while the page view and ReadBook data still exist. Only then is
        // ReadBook reset, the last item reported, and the player, animation, page view and
        // coroutine scope released.
        StudyDbManager.db.bookUserOperateRecordDao().deleteEBookUserOperateRecord()
        saveProgress()
        ReadBook.resetData()
        bookVideo?.let { videoReport(it, 5) }
        mBinding.playerBookMain.release()
        rotateAnimator?.cancel()
        mBinding.pageView.onDestroy()
        cancel()
    }

    override fun upContent(relativePosition: Int, resetPageOffset: Boolean) {
        // Launched on the main scope. After each content update, the continue-learning button is
        // re-evaluated.
        launch {
            mBinding.pageView.upContent(relativePosition, resetPageOffset)
            isShowContinueLearning()
        }
    }

    override fun pageChanged() {
        // For each new page, the view model looks up videos in its text lines and the bookmark
        // flag is refreshed. Word highlighting is refreshed after a 50 ms delay.
        mViewModel.getVideoList(pageFactory.currentPage.textLines)
        refBookMark()
        ThreadUtils.runOnUiThreadDelay({refCurPagePlayingState()},50)
    }

    fun refBookContentStyle(){
        ReadBook.loafDurContent()
    }
    fun refBookMark(){
        // The view update is posted through runOnUiThread, so this can be called from the
        // observer, the event handler or pageChanged alike.
        val bookMark = mViewModel.isBookMark(mBinding.pageView, mEBookMainModel.userProductId)
        QHLog.i("isBookMark",bookMark)
        ThreadUtils.runOnUiThread({
            mBinding.pageView.curPage.setBookMark(bookMark)
        })
    }
    override fun contentLoadFinish() {
        // Jumps to the requested page only on the first load after getEBookData, a restyle, or a
        // new course.
        if (isFirstSkip) {
            mViewModel.skipToPage(mBinding.pageView, mEBookMainModel)
            isFirstSkip = false
        }
    }

    override fun upPageAnim() {
        launch { mBinding.pageView.upPageAnim() }
    }

    override fun onBackPressed() {
        // In full screen, back only exits full screen and leaves the activity open.
        if (isFullScreen){
            mVideoController?.onExitFullScreen()
            return
        }
        super.onBackPressed()
    }

    override fun clickCenter() {
        openMenu()
    }
    override fun isInitFinish(): Boolean {
        return true
    }


    override fun upSelectedStart(x: Float, y: Float, top: Float) {
    }
    override fun upSelectedEnd(x: Float, y: Float) {

    }

    override fun onCancelSelect() {}

    override fun nextPage(type: CursorPageType): Boolean {
        return false
    }

    override fun prePage(type: CursorPageType): Boolean {
        return false
    }

    override fun upView() {

    }

    override fun verticalIntercept() {
        // Opens the menu only when it is not already visible, so repeated vertical gestures do not
        // rerun the menu-in animation.
        if (mBinding.menuBookMain.visibility != View.VISIBLE){
            openMenu()
        }
    }

    override fun showTextActionMenu() {

    }
    override fun onOnClickUnderline(tc: TextChar) {

    }
    fun openMenu(){
        // The video and audio entries are rebound every time the menu opens. currentAudio is
        // captured now, so tapping audio plays the item current at that moment. Each entry is
        // shown only when it has something to play.
        val isBookMark = mViewModel.isBookMark(mBinding.pageView, mEBookMainModel.userProductId)
        mBinding.menuBookMain.runMenuIn()
        mBinding.menuBookMain.initMenuData(ReadBook.book?.styleTemplate)
        mBinding.menuBookMain.setIsBookMark(isBookMark)
        mBinding.menuBookMain.binding.menuVideoList.clickWithTrigger {
            mBinding.menuBookMain.runMenuOut()
            mViewModel.getVideoInfoList(bookVideoList)
        }
        val currentAudio = mViewModel.currentAudio
        mBinding.menuBookMain.binding.menuAudioPlay.clickWithTrigger {
            playAudio(currentAudio)
        }
        mBinding.menuBookMain.binding.menuVideoList.visibility = if (bookVideoList.size > 0) View.VISIBLE else View.GONE
        mBinding.menuBookMain.binding.menuAudioPlay.visibility = if (currentAudio==null) View.GONE else View.VISIBLE
    }

    fun playAudio(bookAudio: EBookVideo?,isShowController:Boolean = true ){
        // A null entry only shows a toast.
        if (bookAudio != null){
            mBinding.menuBookMain.runMenuOut()
            // Playback starts only for an entry that is not already flagged playing. playVideo in
            // audio mode stores it in bookVideo, which the report on the next lines uses.
            if (!bookAudio.isPlaying){
                playVideo(bookAudio,true)
                bookAudio.isPlaying = true
                videoReport(bookVideo!!, 3, 0)
            }

            // Every entry whose catalog id matches the chosen one is flagged playing and shown,
            // and all others are cleared. Then the panel opens and the floating button updates.
            ReadBook.bookAudioList.forEach {
                it.isPlaying = (bookAudio?.catalogId == it.catalogId)
                it.isPlayShow = (bookAudio?.catalogId == it.catalogId)
            }
            mBinding.audioPlay.showAudioPlay(bookAudio,isShowController)
            isShowAudio()
        }else{
            ArkToastUtils.showToast("音频为空～")
        }
    }
}
