/*
 * Shows an e-book's study catalog as a tabbed pager with one page per service type returned for
 * the book. onCreate stores the launch extras and asks the view model for the service type list,
 * whose LiveData sets the pager size. Each page, the first time it becomes current, requests its
 * chapter list by service type. The matching LiveData list is flattened into a tree shown in a
 * LazyColumn, and expand toggles flatten it again. Handout pages list PDF entries instead, and a
 * page with nothing to show displays an empty view once loading ends.
 */
package com.obdevik.ark.book.studycatalog

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obdevik.ark.R
import com.obdevik.ark.model.book.EBookCatalog
import com.obdevik.ark.model.book.ServiceType
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.view.EmptyView
import com.ixnotix.compose.view.Title

/**
 * The fields below are filled from intent extras in onCreate and read during composition by
 * pageContent.
 */
class EBookStudyCatalogActivity : BaseComposeActivity<EBookStudyCatalogViewModel>() {

    /**
     * Initial pager page, counted into the service type list, so 2 opens the third tab.
     */
    var mIndex = 0
    var mBookId = 0
    var mUserProductId = 0
    /**
     * Passed unchanged to the highlight filter, the catalog rows and the PDF rows.
     */
    var mStyleTemplate: String = ""

    override fun onBindViewModel(): Class<EBookStudyCatalogViewModel> {
        return EBookStudyCatalogViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mIndex = intent.getIntExtra("EXTRA_EBOOK_STUDY_TABLE_OF_CONTENTS_INDEX", 0)
        mBookId = intent.getIntExtra("EXTRA_EBOOK_ID", 0)
        mUserProductId = intent.getIntExtra("user_product_id", 0)
        // The int extras fall back to 0, but this one has no default: getStringExtra returns null
        // when the extra is missing, and the !! then throws.
        mStyleTemplate = intent.getStringExtra("EXTRA_EBOOK_STYLE_TEMPLATE")!!
        // Only the service type list is requested here; chapter lists are requested page by page
        // from pageContent.
        mViewModel.getServiceTypeList(mBookId)
    }

    override fun initData() {
    }

    override fun initViewObservable() {
    }

    @Composable
    override fun pageContent() {
        // Starts as true so the empty view stays hidden until the view model reports that loading
        // has finished.
        val isLoading = mViewModel.isLoading.observeAsState(true)
        // The empty initial list keeps the pager hidden until the service types arrive.
        val bookServiceTypeList = mViewModel.bookServiceTypeList.observeAsState(ArrayList())
        val bookVideoCatalogList = mViewModel.bookVideoCatalogList.observeAsState()
        val bookAudioCatalogList = mViewModel.bookAudioCatalogList.observeAsState()
        val bookHighEndVocabularyCatalogList = mViewModel.bookHighEndVocabularyCatalogList.observeAsState()
        val bookExerciseCatalogList = mViewModel.bookExerciseCatalogList.observeAsState()
        val bookTestPaperCatalogList = mViewModel.bookTestPaperCatalogList.observeAsState()
        val bookHighLightFilterCatalogList = mViewModel.bookHighLightCatalogFilterList.observeAsState()
        val bookPdfCatalogList = mViewModel.bookPdfCatalogList.observeAsState()
        val bookHighLightAllList = mViewModel.bookHighLightCatalogList.observeAsState()

        // Indices of pages whose chapter list has already been requested. The set is remembered
        // across recompositions, so swiping back to a page does not fetch it again.
        val loadedPages = remember { mutableStateListOf<Int>() }
        Column {
            Title(
                title = "",
                onReturnClick = { mViewModel.postFinishActivityEvent() },

                )
            // pageCount is a lambda, so the pager reads the current list size each time it needs
            // it.
            val pagerState = rememberPagerState(
                initialPage = mIndex,
                pageCount = { bookServiceTypeList.value.size }
            )
            // This size check keeps the per-page index lookups below from running against an empty
            // list.
            if (bookServiceTypeList.value.size > 0) {
                Column {
                    EBookStudyTitleBar(pagerState, bookServiceTypeList.value)
                    HorizontalDivider(thickness = 12.dp, color = appMainBackGround)
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White)
                            .padding(bottom = 12.dp)
                    ) { index ->

                        // Request the chapter list of a page only the first time it becomes current
                        LaunchedEffect(pagerState.currentPage) {
                            // The effect is keyed on the current page rather than on index, and
                            // every composed page runs it, so this set check stops neighbouring
                            // pages from repeating the request. Example: opening on page 2
                            // requests the chapters for entry 2 and records 2; swiping to 3 and
                            // back to 2 issues only the request for 3.
                            if (!loadedPages.contains(pagerState.currentPage)) {
                                mViewModel.getEbookStudyServiceChapterList(mBookId, bookServiceTypeList.value[pagerState.currentPage].type)
                                loadedPages.add(pagerState.currentPage)
                            }
                        }

                        // The service type code selects the catalog LiveData and the empty-tip
                        // label for this page.
                        val serviceType = bookServiceTypeList.value[index].type
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            var bookCatalogList: List<EBookCatalog>
                            var errorTitle: String
                            if (serviceType == ServiceType.VIDEO_EXPLANATION.code) {
                                errorTitle = "视频讲解"
                                bookCatalogList = bookVideoCatalogList.value!!
                            } else if (serviceType == ServiceType.AUDIO_EXPLANATION.code) {
                                errorTitle = "音频讲解"
                                bookCatalogList = bookAudioCatalogList.value!!
                            } else if (serviceType == ServiceType.EXERCISE.code) {
                                errorTitle = "试题练习"
                                bookCatalogList = bookExerciseCatalogList.value!!
                            } else if (serviceType == ServiceType.HIGH_FREQUENCY_WORDS.code) {
                                errorTitle = "高频词汇"
                                bookCatalogList = bookHighEndVocabularyCatalogList.value!!
                            } else if (serviceType == ServiceType.EXAM_PAPER.code) {
                                errorTitle = "配套试卷"
                                bookCatalogList = bookTestPaperCatalogList.value!!
                            } else if (serviceType == ServiceType.HIGHLIGHT.code) {
                                errorTitle = "重点标记"
                                bookCatalogList = bookHighLightFilterCatalogList.value!!
                            } else if (serviceType == ServiceType.ELECTRONIC_HANDOUT.code) {
                                errorTitle = "配套讲义"
                                bookCatalogList = ArrayList()
                            } else {
                                bookCatalogList = ArrayList()
                                errorTitle = ""
                            }
                            // The filter is shown whenever any highlight exists, checked on the
                            // unfiltered list. This holds even when the current filter leaves the
                            // filtered catalog empty.
                            if (serviceType == ServiceType.HIGHLIGHT.code) {
                                val isNotEmpty = bookHighLightAllList.value!!.size > 0
                                if (isNotEmpty) {
                                    highlightFilter(mViewModel,mStyleTemplate)
                                }
                            }

                            if (bookCatalogList.size > 0) {
                                // The flattened list is remembered per catalog instance. A new
                                // list from the view model rebuilds it, while expand toggles
                                // rebuild it only through the click handler.
                                val catalogInfoList = remember(bookCatalogList) { mutableStateOf(mViewModel.flattenTree(bookCatalogList)) }
                                LazyColumn(modifier = Modifier.padding(top = 12.dp)) {
                                    // Node ids are the item keys, so they have to be unique within
                                    // the flattened list. Rows then keep their identity when an
                                    // expansion inserts children above them.
                                    items(catalogInfoList.value.size,
                                        key = { index ->
                                            catalogInfoList.value[index].node.id
                                        }) { index ->
                                        val catalogItem = catalogInfoList.value[index]
                                        TreeNodeItem(
                                            node = catalogItem.node,
                                            level = catalogItem.level,
                                            mUserProductId,
                                            serviceType,
                                            mStyleTemplate
                                        ) {
                                            // Expansion state is stored on the node objects, so
                                            // the toggle changes the shared catalog. Assigning a
                                            // fresh flatten makes Compose recompose with the
                                            // children shown or hidden.
                                            catalogItem.node.isExpanded = !catalogItem.node.isExpanded
                                            catalogInfoList.value = mViewModel.flattenTree(bookCatalogList)
                                        }
                                    }
                                }
                            } else {
                                // This branch is reached whenever the chosen catalog is empty. The
                                // PDF list is checked for every such page, but only handout pages
                                // render it.
                                val isNotEmpty = bookPdfCatalogList.value!!.size > 0
                                if (isNotEmpty && serviceType == ServiceType.ELECTRONIC_HANDOUT.code) {
                                    // A scrolling Column composes every PDF row at once, unlike
                                    // the lazy list above.
                                    Column(
                                        modifier = Modifier
                                            .padding(top = 12.dp)
                                            .verticalScroll(rememberScrollState())
                                    ) {
                                        for (bookPdfCatalogItem in bookPdfCatalogList.value!!) {
                                            EnglishStudyCatalogPdf(
                                                bookPdfCatalogItem,
                                                mUserProductId
                                            )
                                        }
                                    }
                                } else {
                                    // While loading is still true nothing is drawn, so an empty
                                    // page stays blank until loading ends.
                                    if (!isLoading.value) {
                                        EmptyView(
                                            Modifier.padding(top = 20.dp, bottom = 20.dp),
                                            100.dp,
                                            emptyIcon = R.mipmap.ic_study_book_no_data,
                                            emptyTip = "暂无" + errorTitle + "哦～"
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
