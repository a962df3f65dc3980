package com.obdevik.ark.book.detail

import android.app.Activity
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obdevik.ark.R
import com.obdevik.ark.book.base.EBookMainModel
import com.obdevik.ark.model.book.EBookDetail
import com.obdevik.ark.model.book.EBookUserProductProgress
import com.obdevik.ark.router.StudyARouterTurn
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.common.utils.bar.StatusBarUtil
import com.ixnotix.compose.coordinatorlayout.CoordinatorLayout
import com.ixnotix.compose.coordinatorlayout.rememberCoordinatorState
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.theme.translate
import com.ixnotix.compose.view.LoadState
import com.ixnotix.compose.view.SkeletonScreen
import com.ixnotix.compose.view.Title

class EBookDetailActivity : BaseComposeActivity<EBookDetailViewModel>() {
    /**
     * Read from the "user_product_id" intent extra in onCreate. It stays 0 when the extra is
     * missing, and that value is still passed to every load and navigation call.
     */
    var mUserProductId: Int = 0

    /**
     * Replaced by each value the view model posts on bookUserProductProgress, through the observer
     * set up in initViewObservable.
     */
    var mUserProductProgressRespVO: EBookUserProductProgress = EBookUserProductProgress()

    //是否加载骨架屏
    var isLoadSkeleton = true

    /**
     * Tells the base activity which view model class to create for mViewModel.
     */
    override fun onBindViewModel(): Class<EBookDetailViewModel> {
        return EBookDetailViewModel::class.java
    }

    override fun initViewObservable() {
        observe(mViewModel.bookUserProductProgress) {
            mUserProductProgressRespVO = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setLightMode(this)
        // getIntExtra returns the default of 0 when the launching intent has no such extra.
        mUserProductId = intent.getIntExtra("user_product_id", 0)
    }

    /**
     * Reloads on every resume, so the page refreshes after returning from a screen it opened. Only
     * the first call passes true for the skeleton: the first onResume sends true and clears the
     * flag, and every later onResume sends false.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getEBookCourse(mUserProductId, isLoadSkeleton)
        if (isLoadSkeleton) {
            isLoadSkeleton = false
        }
    }

    @Composable
    override fun pageContent() {
        // Starts as Loading until the view model posts a state, so the skeleton is shown on first
        // composition. The retry callback always passes true, so a retry shows the skeleton again.
        val loadState by mViewModel.loadState.observeAsState(LoadState.Loading)
        SkeletonScreen(
            loadState = loadState,
            repeatCall = { mViewModel.getEBookCourse(mUserProductId, true) },
            skeletonContent = { EBookDetailSkeleton() },
            content = { BookDetail() }
        )

    }

    @Composable
    fun BookDetail() {
        // The three states start with an empty EBookDetail and empty lists, so the content can
        // compose before any data arrives.
        val bookDetail by mViewModel.bookDetail.observeAsState(EBookDetail())
        val teacherList by mViewModel.teacherList.observeAsState(arrayListOf())
        val bookChapterList by mViewModel.bookChapterList.observeAsState(arrayListOf())
        val scrollState = rememberScrollState()
        val coordinatorState = rememberCoordinatorState()
        // The page count is the size of eBookDetailTitle, and each pager page indexes that same
        // list to pick its section.
        val pagerState = rememberPagerState(pageCount = { eBookDetailTitle.size })
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = appMainBackGround),
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn first in the Box, so the Column and the bottom bar are painted over this
            // background image.
            Image(
                painter = painterResource(id = R.mipmap.ic_study_book_detail_bg_top),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopStart),
                contentScale = ContentScale.FillWidth
            )
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Turns white only once the header is fully collapsed and is translate otherwise,
                // so the background image shows behind the title while the header is open. The
                // shared coordinatorState drives this.
                Title(
                    modifier = Modifier
                        .background(
                            color = if (coordinatorState.isFullyCollapsed) Color.White else translate
                        )
                        .padding(start = 15.dp, top = 30.dp, end = 15.dp)
                        .height(44.dp),
                    titleName = "",
                    onResetClick = { mViewModel.postFinishActivityEvent() }
                )
                // The header and the tab area scroll through the same coordinatorState that the
                // Title reads. The outer scrollState is passed in as a lambda.
                CoordinatorLayout(
                    scrollState = { scrollState },
                    header = {
                        BookDetailTop(
                            bookDetail = bookDetail,
                            authorList = teacherList,
                            onClickListener = { eBookServiceType, index ->
                                StudyARouterTurn.goToEbookStudyTableOfContents(
                                    mContext,
                                    bookDetail.bookId,
                                    mUserProductId,
                                    index,
                                    bookDetail.productSkuEbookStyleTemplate,
                                )
                            })
                    },
                    modifier = Modifier.fillMaxSize(),
                    coordinatorState = coordinatorState,
                    bottomContent = {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            BookDetailTabBar(pagerState = pagerState)
                            // The bottom padding keeps room for the area where BookDetailBottomBar
                            // is drawn over the Box.
                            HorizontalPager(
                                state = pagerState,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color.White)
                                    .padding(bottom = 70.dp)
                            ) { page ->

                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .verticalScroll(rememberScrollState()),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // Each page makes its own rememberScrollState, so pages scroll
                                    // independently. Any section that matches none of the three
                                    // cases falls back to the summary.
                                    if (eBookDetailTitle[page] == BookSection.SUMMARY) {
                                        BookDetailSummary(bookDetail)
                                    } else if (eBookDetailTitle[page] == BookSection.TABLE_OF_CONTENTS) {
                                        BookDetailTableOfContents(
                                            bookChapterList,
                                            mUserProductId,
                                            bookDetail.productSkuEbookStyleTemplate
                                        )
                                    } else if (eBookDetailTitle[page] == BookSection.COPYRIGHT_INFO) {
                                        BookDetailCopyrightInfo(bookDetail)
                                    } else {
                                        BookDetailSummary(bookDetail)
                                    }
                                }
                            }
                        }
                    })

            }
            // Placed last in the Box and aligned to its bottom, so it draws above the pager.
            // NEW_WORD opens the word book by wordBookId. Every other action passes its label to
            // the annotations screen. Start study opens the main reader with the user product id
            // and the style template.
            BookDetailBottomBar(
                modifier = Modifier.align(Alignment.BottomStart),
                onClickListener = {
                    if (it == StudyAction.NEW_WORD) {
                        StudyARouterTurn.goToEbookEnglishNewWord(mContext, bookDetail.wordBookId)
                    } else {
                        StudyARouterTurn.goToEBookAnnotations(
                            mContext,
                            it.label,
                            bookDetail.productId,
                            mUserProductId,
                            bookDetail.productSkuEbookStyleTemplate,
                            bookDetail.bookId
                        )
                    }
                },
                onStartStudyClickListener = {
                    StudyARouterTurn.goToEBookMain(
                        mContext,
                        EBookMainModel(
                            userProductId = mUserProductId,
                            styleTemplate = bookDetail.productSkuEbookStyleTemplate
                        )
                    )
                },
                bookDetail = bookDetail
            )
        }


    }

    /**
     * Left empty. Loading is triggered from onResume instead.
     */
    override fun initData() {}
}
