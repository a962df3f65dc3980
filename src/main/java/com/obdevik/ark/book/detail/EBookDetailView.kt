package com.obdevik.ark.book.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.ixnotix.compose.theme.appBgEEEEEE
import com.ixnotix.compose.theme.appBgF6F6F6
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.appText6
import com.ixnotix.compose.theme.appText9
import com.obdevik.ark.book.base.EBookMainModel
import com.obdevik.ark.book.studycatalog.DirectoryLevel
import com.obdevik.ark.book.studycatalog.getLevelId
import com.obdevik.ark.book.studycatalog.goToBook
import com.obdevik.ark.model.book.EBookCatalog
import com.obdevik.ark.model.book.EBookDetail
import com.obdevik.ark.model.book.EBookServiceType
import com.obdevik.ark.model.book.Subject
import com.obdevik.common.bean.CommonTeacher
import com.obdevik.common.utils.formatDurationFromSeconds

/** Skeleton of the detail screen while the course loads. */
@Composable
fun EBookDetailSkeleton() {
    // The gradient begins and ends on appBgEEEEEE with appBgF6F6F6 between, so both edges of the
    // brush share one color.
    shimmerSkeletonLambda(Brush.linearGradient(listOf(appBgEEEEEE, appBgF6F6F6, appBgEEEEEE)))
}

/**
 * Uses the one brush for every placeholder shape. The first shape matches the 90 by 120 dp cover
 * of BookDetailTop, and the two bars beside it stand for the name and the line below it.
 */
@Composable
fun BookDetailShimmerSkeleton(brush: Brush) {
    Column(modifier = Modifier.fillMaxSize().padding(start = 15.dp, top = 90.dp, end = 15.dp)) {
        Row {
            Spacer(Modifier.size(width = 90.dp, height = 120.dp).clip(RoundedCornerShape(4.dp)).background(brush))
            // weight(1f) gives this column all the row width left after the cover, so the
            // full-width bars stop at the screen padding.
            Column(Modifier.padding(start = 32.dp).weight(1f)) {
                Spacer(Modifier.fillMaxWidth().height(20.dp).background(brush))
                Spacer(Modifier.height(10.dp))
                // At 0.6 of the column width, this bar is shorter than the one above it.
                Spacer(Modifier.fillMaxWidth(0.6f).height(14.dp).background(brush))
            }
        }
        Spacer(Modifier.height(20.dp))
        Spacer(Modifier.fillMaxWidth().height(60.dp).clip(RoundedCornerShape(8.dp)).background(brush))
        Spacer(Modifier.height(20.dp))
        Spacer(Modifier.fillMaxWidth().height(200.dp).clip(RoundedCornerShape(8.dp)).background(brush))
    }
}

/**
 * Cover, name, authors and validity beside it; the reading times and one entry per study service
 * type below. A service entry opens the study catalog at its index.
 */
@Composable
fun BookDetailTop(
    bookDetail: EBookDetail,
    authorList: List<CommonTeacher>,
    onClickListener: (EBookServiceType, Int) -> Unit = BookDetailTopNoOpServiceClick
) {
    // The state is remembered across recompositions and is created once per header. Every service
    // entry gets this same instance, together with 500, when its click handler is built.
    val lastClickTime = remember { mutableStateOf(0L) }
    ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(start = 15.dp, top = 10.dp, end = 15.dp)) {
        // Destructures six constraint references. Each is handed to one of the constraint helpers
        // below, so a child can be placed relative to another (name relative to image, time
        // relative to image, services relative to time).
        val (image, name, authors, validity, time, services) = createRefs()
        AsyncImage(
            model = bookDetail.cover,
            contentDescription = bookDetail.name,
            modifier = Modifier.size(width = 90.dp, height = 120.dp).clip(RoundedCornerShape(4.dp))
                .background(appBgEEEEEE).constrainAs(image, BookDetailTopParentConstraint)
        )
        Text(
            text = bookDetail.name, color = appText3, fontSize = 18.sp, fontWeight = FontWeight.Medium,
            modifier = Modifier.constrainAs(name, BookDetailTopImageConstraint(image))
        )
        // All authors share one Row in list order with 8 dp after each name. Each name's click is
        // built from that teacher and the whole book detail. An empty authorList leaves the row
        // empty, but it still takes its constrained place.
        Row(modifier = Modifier.constrainAs(authors, BookDetailTopNameConstraint(name))) {
            authorList.forEach { teacher ->
                Text(
                    text = teacher.realName, color = appText6, fontSize = 13.sp,
                    modifier = Modifier.padding(end = 8.dp).clickable(onClick = OpenTeacherDetail(teacher, bookDetail))
                )
            }
        }
        // Validity is placed by both the image and name references. The date string is shown as
        // the detail gives it, with no formatting.
        Text(
            text = bookDetail.expirationDate, color = appText9, fontSize = 12.sp,
            modifier = Modifier.constrainAs(validity, BookDetailTopBesideImageConstraint(image, name))
        )
        Row(modifier = Modifier.constrainAs(time, BookImageConstraint(image))) {
            // bookTime and studyVideoTime both go through formatDurationFromSeconds before being
            // joined to their labels.
            Text(text = "阅读时长 " + bookDetail.bookTime.formatDurationFromSeconds(), color = appText6, fontSize = 13.sp)
            Spacer(Modifier.width(20.dp))
            Text(text = "视频时长 " + bookDetail.studyVideoTime.formatDurationFromSeconds(), color = appText6, fontSize = 13.sp)
        }
        // SpaceBetween pushes the first and last entries to the row edges and spreads the rest
        // evenly between them; a single entry sits at the start.
        Row(
            modifier = Modifier.fillMaxWidth().constrainAs(services, BookTimeConstraint(time)),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The index passed on is the entry's position in serviceTypeList, paired with its
            // type. A caller that opens the catalog at that index relies on the list order staying
            // the same.
            bookDetail.serviceTypeList.forEachIndexed { index, serviceType ->
                Column(
                    modifier = Modifier.clickable(
                        onClick = DebouncedDirectoryClick(500, lastClickTime, onClickListener, serviceType, index)
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(painter = painterResource(id = serviceType.res), contentDescription = null, modifier = Modifier.size(36.dp))
                    Text(text = serviceType.name, color = appText3, fontSize = 12.sp, modifier = Modifier.padding(top = 4.dp))
                }
            }
        }
    }
}

@Composable
fun BookDetailTabBar(pagerState: PagerState) {
    // The scope is tied to this composable's lifetime and is handed to each tab's click action.
    // The pager is scrolled from that scope, not from the composition.
    val scope = rememberCoroutineScope()
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = Color.White,
        contentColor = appMain,
        divider = dividerLambda
    ) {
        // Tab i is marked selected when pagerState.currentPage equals i. The entries of
        // eBookDetailTitle must therefore be in the same order as the pager's pages.
        eBookDetailTitle.forEachIndexed { index, section ->
            Tab(selected = pagerState.currentPage == index, onClick = TabScrollAction(scope, pagerState, index)) {
                with(BookSectionTabTitle(section, pagerState, index)) { Tab() }
            }
        }
    }
}

@Composable
fun BookDetailSummary(bookDetail: EBookDetail) {
    Text(
        text = bookDetail.summary, color = appText3, fontSize = 14.sp, lineHeight = 22.sp,
        modifier = Modifier.padding(15.dp)
    )
}

@Composable
fun BookDetailTableOfContents(chapters: List<EBookCatalog>, userProductId: Int, styleTemplate: String) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        chapters.forEach { BookDetailTreeView(node = it, userProductId = userProductId, styleTemplate = styleTemplate) }
    }
}

@Composable
fun BookDetailCopyrightInfo(bookDetail: EBookDetail) {
    Column(modifier = Modifier.padding(15.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Each pair becomes one row, with the label in a fixed 90 dp column so the values line up.
        listOf(
            "书名" to bookDetail.name,
            "字数" to bookDetail.numberOfWords,
            "出版时间" to bookDetail.publishingTime,
            "出版公司" to bookDetail.publishingCompany,
            "ISBN" to bookDetail.isbn,
            "集团唯一码" to bookDetail.groupUniqueCode
        ).forEach { (label, value) ->
            Row {
                Text(text = label, color = appText9, fontSize = 14.sp, modifier = Modifier.width(90.dp))
                Text(text = value, color = appText3, fontSize = 14.sp)
            }
        }
    }
}

/**
 * Bottom bar: the study actions of the book's template (English books get the word book) and the
 * read button.
 */
@Composable
fun BookDetailBottomBar(
    modifier: Modifier = Modifier,
    onClickListener: (StudyAction) -> Unit = BookDetailBottomBarNoOpActionClick,
    onStartStudyClickListener: () -> Unit = BookDetailBottomBarNoOpStartStudyClick,
    bookDetail: EBookDetail
) {
    // Only an exact match of the style template with Subject.ENGLISH.displayName picks the English
    // bar; any other value gets the politics bar.
    val actions = if (bookDetail.productSkuEbookStyleTemplate == Subject.ENGLISH.displayName)
        eBookEnglishDetailBottomActionBar else eBookPoliticsDetailBottomActionBar
    Row(
        modifier = modifier.fillMaxWidth().height(70.dp).background(Color.White).padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each action click passes the action object itself to onClickListener. The bar does not
        // tell the actions apart.
        actions.forEach { action ->
            Column(
                modifier = Modifier.padding(end = 20.dp).clickable { onClickListener(action) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = painterResource(id = action.res), contentDescription = null, modifier = Modifier.size(22.dp))
                Text(text = action.label, color = appText6, fontSize = 11.sp)
            }
        }
        // weight(1f) lets the read button take all width left after the action columns.
        Button(
            onClick = onStartStudyClickListener,
            modifier = Modifier.weight(1f).height(44.dp),
            shape = RoundedCornerShape(22.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = appMain),
            content = readButtonLambda
        )
    }
}

/**
 * One catalog node with its children indented below it. Tapping a node opens the reader at it;
 * without a user product (not bought) the rows only show.
 */
@Composable
fun BookDetailTreeView(node: EBookCatalog, userProductId: Int, styleTemplate: String) {
    // A userProductId of 0 picks a level-specific no-op click, so the rows still render but
    // opening the reader is skipped. Any other id opens the reader at this node.
    val onClick: () -> Unit = if (userProductId == 0) {
        when (node.level) {
            DirectoryLevel.LEVEL_1.level -> BookDetailLevel1DirectoryNoOpClick
            DirectoryLevel.LEVEL_2.level -> BookDetailLevel2DirectoryNoOpClick
            else -> BookDetailLevel3DirectoryNoOpClick
        }
    } else {
        {
            goToBook(
                EBookMainModel(
                    userProductId = userProductId,
                    chapterId = getLevelId(node.path, styleTemplate),
                    chapterModelId = node.contentId,
                    styleTemplate = styleTemplate
                )
            )
        }
    }
    Column {
        Box(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)
                .padding(start = (15 + (node.level - 1) * 16).dp, top = 10.dp, end = 15.dp, bottom = 10.dp)
        ) {
            // Only level-1 nodes get the darker color, the larger size and the medium weight;
            // every deeper level shares the smaller style.
            Text(
                text = node.name,
                color = if (node.level == DirectoryLevel.LEVEL_1.level) appText3 else appText6,
                fontSize = if (node.level == DirectoryLevel.LEVEL_1.level) 16.sp else 14.sp,
                fontWeight = if (node.level == DirectoryLevel.LEVEL_1.level) FontWeight.Medium else FontWeight.Normal
            )
        }
        // The children are drawn under their parent's row in the same Column, depth first, so the
        // on-screen order follows the catalog's pre-order.
        node.children.forEach { BookDetailTreeView(node = it, userProductId = userProductId, styleTemplate = styleTemplate) }
    }
}
