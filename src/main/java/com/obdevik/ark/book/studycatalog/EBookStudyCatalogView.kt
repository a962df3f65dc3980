/*
 * Draws a study catalog for an e-book with Compose: a row for each catalog node, the paragraph and
 * word entries under it, question-type and star labels, and a filter bar whose two bottom sheets
 * pick star levels and question types. LEVEL_DIRECTORY decides on each tap whether to call the
 * caller's arrowOnClick or to open the book. To open it, it builds an EBookMainModel from
 * getLevelId or getEnglishLevelId (which parse the node's path) and from getJumpType, then hands
 * it to goToBook, which posts a save-progress event before routing. The filter bar reads the
 * selected sets from EBookStudyCatalogViewModel as LiveData. Each sheet edits a local copy of the
 * selection, and confirming or clearing calls the model's toggle method and then initFilter.
 */
package com.obdevik.ark.book.studycatalog

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnotix.compose.theme.AppMain
import com.ixnotix.compose.theme.AppText3
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.appText6
import com.ixnotix.compose.theme.appText9
import com.ixnotix.compose.util.click
import com.obdevik.ark.R
import com.obdevik.ark.book.base.EBookMainModel
import com.obdevik.ark.book.base.JumpType
import com.obdevik.ark.book.event.EBookSkip
import com.obdevik.ark.book.event.EBookSkipState
import com.obdevik.ark.model.book.ChapterContent
import com.obdevik.ark.model.book.EBookCatalog
import com.obdevik.ark.model.book.EBookCatalogWords
import com.obdevik.ark.model.book.ServiceType
import com.obdevik.ark.model.book.Subject
import com.obdevik.ark.router.StudyARouterTurn
import com.obdevik.common.base.BaseApplication
import org.greenrobot.eventbus.EventBus

/**
 * One catalog row: its arrow or placeholder, its title, its type icon, and the
 * paragraph and word content it expands to.
 */
@Composable
fun LEVEL_DIRECTORY(
    modifier: Modifier = Modifier,
    catalog: EBookCatalog = EBookCatalog(),
    rotationAngle: Float,
    level: Int = DirectoryLevel.LEVEL_1.level,
    type: Int = ServiceType.VIDEO_EXPLANATION.code,
    arrowOnClick: () -> Unit = {},
    userProductId: Int,
    styleTemplate: String = ""
) {
    // Start inset by depth: levels 1 and 2 get 20dp, level 3 gets 24dp, level 4 gets 46dp, and any
    // other value gets 20dp. The word rows further down reuse this value as their own start inset.
    val padding = when (level) {
        DirectoryLevel.LEVEL_1.level -> 20.dp
        DirectoryLevel.LEVEL_2.level -> 20.dp
        DirectoryLevel.LEVEL_3.level -> 24.dp
        DirectoryLevel.LEVEL_4.level -> 46.dp
        else -> 20.dp
    }

    // The outer column holds the title row first, then the highlight block or the word list for
    // this node, depending on the service type.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = padding, end = 20.dp, top = 15.dp, bottom = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title row runs left to right: arrow or placeholder, then the title (weighted to fill
        // the space), then an optional content-type icon.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 设置箭头状态
            if (catalog.children.isEmpty() && (catalog.wordsVOList == null || catalog.wordsVOList!!.isEmpty())) {
                // 设置占位符
                if (level == DirectoryLevel.LEVEL_1.level) {
                    // A leaf node (no children and no words) has nothing to expand. At level 1 it
                    // still shows a fixed image the same size as the arrow, so its title lines up
                    // with expandable level-1 rows. Deeper leaves use a 22dp spacer for the same
                    // alignment.
                    Image(
                        painterResource(id = R.mipmap.ic_study_book_1_level_close_unselect),
                        "",
                        modifier = Modifier.size(22.dp)
                    )
                } else {
                    Spacer(modifier = Modifier.width(22.dp))
                }
            } else {
                // Levels 1 to 3 each have their own closed-arrow image; the chosen resource id is
                // passed straight to painterResource.
                val res = when (level) {
                    DirectoryLevel.LEVEL_1.level -> R.mipmap.ic_study_book_1_level_close
                    DirectoryLevel.LEVEL_2.level -> R.mipmap.ic_study_book_2_level_close
                    DirectoryLevel.LEVEL_3.level -> R.mipmap.ic_study_book_3_level_close
                    else -> 0
                }
                // The caller owns the expanded state. It passes rotationAngle in and gets
                // arrowOnClick back, so this row never flips any expansion flag itself. The
                // arrow's click uses time = 0, while the title uses 500 and the type icon uses
                // 200.
                Image(
                    painterResource(id = res), "",
                    modifier = Modifier
                        .click(time = 0) {
                            arrowOnClick.invoke()
                        }
                        .size(22.dp)
                        .graphicsLayer {
                            // The rotation is applied in graphicsLayer, so it turns the drawn
                            // image without changing the 22dp layout box.
                            rotationZ = rotationAngle
                        }
                )
            }
            // 如果有试卷图标
            // 如果有练习图标
            // 如果有视频图标
            // 如果有音频图标
            var typeIconRes = 0
            // The icon is picked by a fixed order: paper, then question, then video, then audio.
            // The first non-empty list wins. For example, a node with both paperIdList and
            // videoVOList gets the paper icon. When all four lists are null or empty, typeIconRes
            // stays 0. The title click reads that 0 as "no openable content".
            if (catalog.paperIdList != null && catalog.paperIdList!!.isNotEmpty()) {
                typeIconRes = R.mipmap.ic_study_book_learning_catalog_paper
            } else if (catalog.questionIdList != null && catalog.questionIdList!!.isNotEmpty()) {
                typeIconRes = R.mipmap.ic_study_book_learning_catalog_test
            } else if (catalog.videoVOList != null && catalog.videoVOList!!.isNotEmpty()) {
                typeIconRes = R.mipmap.ic_study_book_learning_catalog_video
            } else if (catalog.audioVOList != null && catalog.audioVOList!!.isNotEmpty()) {
                typeIconRes = R.mipmap.ic_english_study_catalog_audio_explanation
            }

            // Level-1 titles use 16sp and every other level uses 14sp.
            val fontSize = if (level == DirectoryLevel.LEVEL_1.level) 16.sp else 14.sp
            // 目录名称
            Text(
                text = catalog.name,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .weight(1f)
                    .click(time = 500) {
                        // A userProductId of 0 means the title can only call arrowOnClick and
                        // never opens the book. EBookStudyCatalogView always passes 0.
                        if (userProductId == 0) {
                            arrowOnClick()
                        } else {
                            // 如果有视频解读需要判断是否有视频，有才能点
                            val isVideoType =
                                type == ServiceType.VIDEO_EXPLANATION.code || type == ServiceType.EXERCISE.code || type == ServiceType.EXAM_PAPER.code

                            // For the video-explanation, exercise and exam-paper types, a node
                            // with none of the four content lists cannot be opened. Its title tap
                            // falls back to arrowOnClick.
                            if (isVideoType && typeIconRes == 0) {
                                arrowOnClick()
                            } else {
                                // For the highlight type, the title opens the book only when
                                // isShowQuestionTypeStars is true for the node. Otherwise the tap
                                // calls arrowOnClick.
                                if (type == ServiceType.HIGHLIGHT.code && !isShowQuestionTypeStars(catalog)) {
                                    arrowOnClick()
                                } else {
                                    // Every other case opens the book. The chapter id comes from
                                    // the node's path, and the jump type and content id come from
                                    // getJumpType. Because 0 is passed as chapterModelId there,
                                    // any branch that keeps the fallback yields a content id of 0.
                                    val levelId = getLevelId(catalog.path, styleTemplate)
                                    val (jumpType, chapterContentId) =
                                        getJumpType(type, level, 0, catalog)
                                    goToBook(
                                        EBookMainModel(
                                            userProductId = userProductId,
                                            chapterId = levelId,
                                            chapterModelId = chapterContentId,
                                            styleTemplate = styleTemplate,
                                            jumpType = jumpType
                                        )
                                    )
                                }
                            }
                        }
                    },
                color = appText3,
                fontSize = fontSize,
                fontWeight = if (level == DirectoryLevel.LEVEL_4.level) {
                    // Level-4 titles use normal weight; all other levels use medium.
                    FontWeight.Normal
                } else {
                    FontWeight.Medium
                },
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )

            // The type icon is drawn only when one of the four content lists is non-empty. Its
            // click skips the video and highlight checks that the title click makes, and opens the
            // book directly whenever userProductId is non-zero.
            if (typeIconRes != 0) {
                Image(painterResource(id = typeIconRes), "", modifier = Modifier
                    .size(22.dp)
                    .click(time = 200) {
                        if (userProductId == 0) {
                            arrowOnClick()
                        } else {
                            val levelId = getLevelId(catalog.path, styleTemplate)
                            val (jumpType, chapterContentId) =
                                getJumpType(type, level, 0, catalog)
                            goToBook(
                                EBookMainModel(
                                    userProductId = userProductId,
                                    chapterId = levelId,
                                    chapterModelId = chapterContentId,
                                    styleTemplate = styleTemplate,
                                    jumpType = jumpType
                                )
                            )
                        }
                    })
            }
        }

        // The highlight block is drawn without checking catalog.isExpanded. Its stars row and
        // paragraphs show whenever the type matches.
        if (type == ServiceType.HIGHLIGHT.code) {
            if (isShowQuestionTypeStars(catalog)) {
                // The placeholder here checks only children, not wordsVOList. It keeps the stars
                // aligned with the title text of a leaf row.
                Row(verticalAlignment = Alignment.Top) {
                    // 如果该部分有子集那就没有占位图
                    if (catalog.children.isEmpty()) {
                        // 设置占位符
                        if (level == DirectoryLevel.LEVEL_1.level) {
                            Image(
                                painterResource(id = R.mipmap.ic_study_book_1_level_close_unselect),
                                "",
                                modifier = Modifier.size(22.dp)
                            )
                        } else {
                            Spacer(modifier = Modifier.width(22.dp))
                        }
                    }
                    // The starLabel!! cannot fail here, because isShowQuestionTypeStars returned
                    // true only after checking that starLabel is non-null and greater than 0.
                    QuestionTypeStars(
                        catalog.questionTypeLabel,
                        catalog.starLabel!!,
                        styleTemplate
                    )
                }
            }

            // Each chapter content item becomes a paragraph. Tapping one opens the book at that
            // item's contentId, with no jumpType given. When userProductId is 0, the tap does
            // nothing.
            if (!catalog.chapterContentVOList.isNullOrEmpty()) {
                catalog.chapterContentVOList?.forEach {
                    paragraphsView(styleTemplate, it) {
                        // 直接跳转到内容条目
                        if (userProductId == 0) {
                        } else {
                            // Paragraph taps resolve the chapter from the parent node's path with
                            // the current styleTemplate, the same way the title does.
                            val levelId = getLevelId(catalog.path, styleTemplate)
                            goToBook(
                                EBookMainModel(
                                    userProductId = userProductId,
                                    chapterId = levelId,
                                    chapterModelId = it.contentId,
                                    styleTemplate = styleTemplate
                                )
                            )
                        }
                    }
                }
            }
        }

        // 单元词汇
        if (type == ServiceType.HIGH_FREQUENCY_WORDS.code) {

            // Words are listed only when the node is expanded and wordsVOList is non-null and
            // non-empty. Unlike the highlight block, this one depends on isExpanded. A level-1
            // leaf gets a 0dp start inset, so its words line up with its title.
            if (catalog.isExpanded && catalog.wordsVOList != null && catalog.wordsVOList!!.isNotEmpty()) {
                catalog.wordsVOList!!.forEach { words ->
                    EBookEnglishStudyCatalogWordView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = if (level == DirectoryLevel.LEVEL_1.level && catalog.children.isEmpty()) 0.dp else padding,
                                top = 16.dp,
                                bottom = 16.dp
                            ),
                        eBookWordsVO = words
                    ) {
                        // A word tap ignores the styleTemplate passed in. It always uses the
                        // English display name, and it takes the chapter from the first path
                        // segment via getEnglishLevelId.
                        if (userProductId == 0) {
                        } else {
                            val levelId = getEnglishLevelId(catalog.path)
                            goToBook(
                                EBookMainModel(
                                    userProductId = userProductId,
                                    chapterId = levelId,
                                    chapterModelId = words.contentId,
                                    styleTemplate = Subject.ENGLISH.displayName
                                )
                            )
                        }
                    }
                }
            }

        }
    }
}

/**
 * Returns a pair of jump type and content id. Exercise gives EXERCISE, using node.contentId only
 * above level 2 and chapterModelId otherwise. Exam paper gives TEST_PAPER and keeps
 * chapterModelId. Any other type gives DEFAULT, using node.contentId from level 2 down. Example:
 * exercise at level 2 with chapterModelId 0 gives (EXERCISE, 0); at level 3 with contentId 57 it
 * gives (EXERCISE, 57).
 */
private fun getJumpType(
    type: Int = ServiceType.VIDEO_EXPLANATION.code,
    level: Int,
    chapterModelId: Int,
    node: EBookCatalog,
): Pair<JumpType, Int> {
    var studyCatalogId = chapterModelId
    var jumpType = JumpType.DEFAULT
    if (type == ServiceType.EXERCISE.code) {
        studyCatalogId =
            if (level > DirectoryLevel.LEVEL_2.level) node.contentId else chapterModelId
        jumpType = JumpType.EXERCISE
    } else if (type == ServiceType.EXAM_PAPER.code) {
        jumpType = JumpType.TEST_PAPER
    } else {
        studyCatalogId = if (level >= DirectoryLevel.LEVEL_2.level)
            node.contentId else chapterModelId
    }

    return Pair(jumpType, studyCatalogId)
}

/**
 * Posts a SAVE_PROGRESS EBookSkip on the default EventBus first, then routes to the e-book main
 * screen using the application context. So no Activity or Compose context is needed from the
 * caller.
 */
fun goToBook(
    bookMainModel: EBookMainModel
) {
    EventBus.getDefault().post(EBookSkip(EBookSkipState.SAVE_PROGRESS.value))
    StudyARouterTurn.goToEBookMain(BaseApplication.appContext, bookMainModel)
}

/**
 * Returns true only when isFiltered is true and starLabel is non-null and greater than 0. A null
 * starLabel, a zero starLabel, or an unfiltered node all give false. For example, starLabel 3 with
 * isFiltered false gives false.
 */
fun isShowQuestionTypeStars(
    node: EBookCatalog
): Boolean {
    return kotlin.run {
        if (node.starLabel != null && node.starLabel == 0) {
            false
        } else if (node.isFiltered && node.starLabel != null && node.starLabel!! > 0) {
            true
        } else {
            false
        }
    }
}

/**
 * Splits the trimmed path on slashes, drops empty segments, and parses the first segment as an
 * Int. For example, "/12/34/" gives 12. An empty path or a non-numeric first segment gives 0.
 */
fun getEnglishLevelId(
    path: String
): Int {
    val parts = path.trim().split("/").filter { it.isNotEmpty() }

    return parts.getOrNull(0)?.toIntOrNull() ?: 0
}

/**
 * For the English template, the first path segment is the chapter. For every other template, it is
 * the second segment when there are at least two, else the first. For example, "/12/34/56" gives
 * 34 and "12" gives 12. For "x/y" the result is 0: the second segment fails to parse, and there is
 * no fallback to the first.
 */
fun getLevelId(
    path: String,
    styleTemplate: String
): Int {

    if (styleTemplate == Subject.ENGLISH.displayName) {
        val parts = path.trim().split("/").filter { it.isNotEmpty() }

        return parts.getOrNull(0)?.toIntOrNull() ?: 0
    }
    val parts: List<String> = path.trim().split("/").filter { it.isNotEmpty() }

    return when {
        parts.size >= 2 -> parts[1].toIntOrNull() ?: 0
        else -> parts.getOrNull(0)?.toIntOrNull() ?: 0
    }
}

/**
 * One word entry: the word, phonetic symbol and interpretation as one text, with a frequency badge
 * at the end. Tapping the whole row calls heightWordOnClick.
 */
@Composable
fun EBookEnglishStudyCatalogWordView(
    modifier: Modifier = Modifier,
    eBookWordsVO: EBookCatalogWords = EBookCatalogWords(10, "\u6d4b\u8bd5", "[I'nerbl]", "test"),
    heightWordOnClick: () -> Unit = {}
) {
    // Passing this interaction source with a null indication makes the row clickable without
    // drawing a ripple or pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    // The last accepted click time is remembered per row instance. It starts at 0, so the first
    // tap always passes the interval check.
    val lastClickTime = remember {
        mutableStateOf(0L)
    }
    val myModifier: Modifier = modifier.clickable(
        enabled = true,
        interactionSource = interactionSource,
        indication = null,
        onClick = {
            // Ignore clicks that come within 500 ms of the last accepted one
            val currentTime = System.currentTimeMillis()
            if (currentTime - 500 >= lastClickTime.value) {
                // The callback runs before the timestamp is stored. The check uses >=, so a tap
                // exactly 500ms later is accepted. For example, after an accepted tap at 1000, a
                // tap at 1400 is ignored and one at 1500 is accepted.
                heightWordOnClick()
                lastClickTime.value = currentTime
            }
        }
    )
    // The word text takes the weighted width and wraps to as many lines as it needs. The badge
    // keeps its own width at the end of the row.
    Row(
        modifier = myModifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // 左：单词
        Text(
            modifier = Modifier.weight(1f),
            text = buildString {
                // The three fields are joined by single spaces in this fixed order.
                append(eBookWordsVO.word)
                append(" ")
                append(eBookWordsVO.phoneticSymbol)
                append(" ")
                append(eBookWordsVO.interpretation)
            },
            color = appText3,
            fontSize = 14.sp,
            textAlign = TextAlign.Left,
            overflow = TextOverflow.Ellipsis,
        )


        // The frequency is shown as plain text on a light rounded background, with 4dp of
        // horizontal padding inside it.
        Text(
            text = eBookWordsVO.frequency.toString(),
            color = Color(0xFF6191F2),
            fontSize = 12.sp,
            textAlign = TextAlign.Left,
            modifier = Modifier
                .background(
                    color = Color(0xFFF5F9FF),
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(start = 4.dp, end = 4.dp)
        )
    }
}

// 段落视图
@Composable
internal fun paragraphsView(
    styleTemplate: String = "",
    contentMark: ChapterContent = ChapterContent("段落内容"),
    paragraphsOnClick: () -> Unit = {}
) {

    // This uses the same no-ripple, time-gated click as the word row, but stores the timestamp in
    // a delegated var instead of reading .value.
    val interactionSource = remember { MutableInteractionSource() }
    var lastClickTime by remember { mutableStateOf(0L) }
    // The 22dp start inset matches the width of the arrow or placeholder in the catalog row.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 22.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                onClick = {
                    // 500ms 内的重复点击被忽略
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - 500 >= lastClickTime) {
                        paragraphsOnClick()
                        lastClickTime = currentTime
                    }
                },
            ),
    ) {
        // Paragraph text is capped at two lines and ends with an ellipsis when it is longer.
        Text(
            modifier = Modifier
                .padding(top = 12.dp),
            text = contentMark.content,
            textAlign = TextAlign.Left,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            fontSize = 14.sp,
            color = appText9,
        )
        // 显示题型信息
        if (contentMark.starLabel > 0) {
            // Here stars show whenever starLabel is positive. Catalog rows, by contrast, also
            // require isFiltered.
            QuestionTypeStars(contentMark.questionTypeLabel, contentMark.starLabel,styleTemplate)
        }
    }
}

/**
 * 根据题型范围字符串获取题型标签
 * @param typeString 题型字符串，如 "1" 表示选择题, "2" 表示分析题, "1,2" 表示选择和分析
 * @return 题型标签字符串，如 "选择" 或 "分析" 或 "选择,分析"
 */
internal fun getQuestionTypeLabel(typeString: String): String {
    // Only the codes "1" and "2" have labels.
    val typeMap = mapOf(
        "1" to "选择",
        "2" to "分析"
    )
    
    // Each comma-separated code is trimmed and looked up. Unknown codes are dropped, and the
    // labels keep the input order. For example, "2, 1" gives the label for 2, then the label for
    // 1, while "3" or an empty string gives "".
    return typeString
        .split(",")
        .mapNotNull { typeMap[it.trim()] }
        .joinToString(",")
}

// Draws the question type label, the star images and, for the matching subject, the new-syllabus tag.
@Composable
fun QuestionTypeStars(questionType: String?="1,2", starNum: Int=3,styleTemplate: String?="") {
    // One row holds the optional type label, then the stars, then the optional new-syllabus tag.
    Row(
        modifier = Modifier.padding(top = 3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 题型标签
        if (questionType != null) {
            // The label is drawn whenever questionType is non-null, even when getQuestionTypeLabel
            // returns an empty string. In that case only the padded background is drawn.
            Text(
                text = getQuestionTypeLabel(questionType),
                modifier = Modifier
                    .padding(start = 3.dp, end = 12.dp)
                    .background(
                        color = Color(0xFFF5F9FF),
                        shape = RoundedCornerShape(2.dp)
                    )
                    .padding(start = 3.dp, end = 3.dp),
                color = Color(0xFF6191F2),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                lineHeight = 17.sp,
            )
        }



        // 星星列表
        Row(
            modifier = Modifier.padding(start = 3.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.Top
        ) {
            // One star image is drawn per count. A starNum of 0 or less draws no stars.
            repeat(starNum) {
                Image(
                    painter = painterResource(R.mipmap.ic_study_book_learning_catalog_start),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp)
                )
            }
        }

        // 新大纲标签
        if (styleTemplate == Subject.POLITICS_WJ.displayName && starNum==5){
            // The extra tag appears only for the POLITICS_WJ template and only when starNum is
            // exactly 5.
            Text(
                text = "新大纲",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .background(
                        color = Color(0xFFF5F9FF),
                        shape = RoundedCornerShape(2.dp)
                    )
                    .padding(start = 3.dp, end = 3.dp),
                color = Color(0xFF6191F2),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                lineHeight = 17.sp
            )
        }
    }

}

/**
 * The filter bar: a question-type button and a star-level button, each opening its own bottom
 * sheet. The question-type button is left out for the POLITICS_WJ template.
 */
@Composable
fun highlightFilter(model: EBookStudyCatalogViewModel = EBookStudyCatalogViewModel(), styleTemplate: String = "") {
    Row(
        Modifier
            .background(appMainBackGround)
            .padding(start = 20.dp, top = 4.dp, end = 20.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Whether each sheet is open lives only in this composable. The chosen filters themselves
        // come from the view model.
        val isExpandedQuestionType = remember { mutableStateOf(false) } // 题型
        // Until the LiveData emits, the selection reads as an empty set, so both labels start in
        // the unselected color.
        val selectedQuestionTypes by model.selectedQuestionTypes.observeAsState(initial = mutableSetOf())


        val isExpandedStarRating = remember { mutableStateOf(false) } // 重点级别
        val selectedLevels by model.selectedLevels.observeAsState(initial = mutableSetOf())

        // rotation angle state for the arrow
        val rotationAngleQuestionType by animateFloatAsState(
            // rotate by 180 degree when expanded and 0 degree when collapsed
            targetValue = if (isExpandedQuestionType.value) 180f else 0f,
            label = "ArrowRotation",
        )

        // This sheet is composed only while the flag is true, and every callback clears the flag
        // first. Confirm passes the picked levels to toggleLevel, and clear passes an empty set.
        // Both then call initFilter, always after toggleLevel.
        if (isExpandedStarRating.value) {
            StarLevelBottomSheet(
                selectedLevels,
                {
                    isExpandedStarRating.value = false
                    model.toggleLevel(it)
                    model.initFilter()
                },
                {
                    isExpandedStarRating.value = false
                    model.toggleLevel(mutableSetOf())
                    model.initFilter()
                },
                {
                    isExpandedStarRating.value = false
                }
            )
        }

        // Same flow as the star sheet, but for question types, through toggleQuestionType.
        if (isExpandedQuestionType.value)
            QuestionTypeBottomSheet(
                selectedQuestionTypes,
                {
                    isExpandedQuestionType.value = false
                    model.toggleQuestionType(it)
                    model.initFilter()
                },
                {
                    isExpandedQuestionType.value = false
                    model.toggleQuestionType(mutableSetOf())
                    model.initFilter()
                },
                {
                    isExpandedQuestionType.value = false
                }
            )

        // When this button is left out, the star-level box is the only weighted child, so it takes
        // the full row width.
        if (styleTemplate != Subject.POLITICS_WJ.displayName) {
            Box(
                Modifier
                    .weight(1f)
                    .padding(end = 5.dp)
                    .height(44.dp)
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .clickable {
                        isExpandedQuestionType.value = true
                    }
            ) {
                // The label turns to the main color once any question type is selected; otherwise
                // it uses appText6.
                Text(
                    text = "题型",
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .align(Alignment.CenterStart),
                    color = if (selectedQuestionTypes.isNotEmpty()) appMain else appText6,
                    fontSize = 14.sp,
                )
                Image(
                    painter = painterResource(id = R.mipmap.ic_study_book_learning_catalog_arrow),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .align(Alignment.CenterEnd)
                        .size(12.dp)
                        .graphicsLayer {
                            // The arrow turns 180 degrees while the question-type sheet is open
                            // and animates back to 0 when it closes.
                            rotationZ = rotationAngleQuestionType
                        }
                )
            }
        }


        // rotation angle state for the arrow
        val rotationAngleStarRating by animateFloatAsState(
            // rotate by 180 degree when expanded and 0 degree when collapsed
            targetValue = if (isExpandedStarRating.value) 180f else 0f,
            label = "ArrowRotation",
        )

        // The star-level button opens its sheet by setting the flag read at the top of this row.
        Box(
            Modifier
                .weight(1f)
                .padding(start = 5.dp)
                .height(44.dp)
                .background(Color.White, RoundedCornerShape(8.dp))
                .clickable {
                    isExpandedStarRating.value = true
                }
        ) {
            // The label uses the main color when at least one level is selected.
            Text(
                text = "重点等级",
                modifier = Modifier
                    .padding(start = 16.dp)
                    .align(Alignment.CenterStart),
                color = if (selectedLevels.isNotEmpty()) appMain else appText6,
                fontSize = 14.sp,
            )

            Image(
                painter = painterResource(id = R.mipmap.ic_study_book_learning_catalog_arrow),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.CenterEnd)
                    .size(12.dp)
                    .graphicsLayer {
                        // The arrow animates to 180 degrees while the star sheet is open.
                        rotationZ = rotationAngleStarRating
                    }
            )
        }
    }
}

// Star-level bottom sheet: lets the user pick levels, confirm or clear them,
// and dismiss the sheet.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StarLevelBottomSheet(
    selectedLevels: Set<Int>,
    onConfirm: (Set<Int>) -> Unit,
    onClear: () -> Unit,
    onDismiss: () -> Unit
) {
    // The sheet copies the incoming levels once, when it first enters composition. Edits stay
    // local until confirm. Dismissing drops them, because the sheet leaves composition once the
    // flag is cleared.
    val selectSet = remember { mutableStateListOf<Int>().also { it.addAll(selectedLevels) } }
    // The sheet height is fixed at 390dp, which holds the five level rows plus the buttons.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.height(390.dp),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = Color.White
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = 30.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(28.dp))
            // Indexes 0 to 4 stand for levels 1 to 5, and row n draws n stars.
            repeat(5) { index ->
                val interactionSource = remember { MutableInteractionSource() }
                // Time of the last accepted click, used to debounce taps on a row
                val lastClickTime = remember { mutableStateOf(0L) }
                // With an interval of 0, the elapsed time is always at least 0 for real clock
                // readings, so every tap toggles the level.
                val clickIntervalMillis = 0
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clickable(interactionSource = interactionSource, indication = null, onClick = {
                        val now = System.currentTimeMillis()
                        if (now - lastClickTime.value >= clickIntervalMillis) {
                            lastClickTime.value = now
                            // A tap toggles the level in or out. Unlike the question-type sheet,
                            // every level can be deselected, and confirming with an empty set is
                            // allowed.
                            if (selectSet.contains(index + 1)) {
                                selectSet.remove(index + 1)
                            } else {
                                selectSet.add(index + 1)
                            }
                        }
                    }), verticalAlignment = Alignment.CenterVertically) {

                    Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        repeat(index + 1) {
                            Image(
                                modifier = Modifier.size(20.dp),
                                painter = painterResource(id = R.mipmap.ic_study_book_learning_catalog_start),
                                contentDescription = null
                            )
                        }
                    }
                    // The checkbox image follows the local selection, not the view model's set.
                    Image(
                        modifier = Modifier.size(16.dp),
                        painter = painterResource(id = if (selectSet.contains(index + 1)) R.mipmap.ic_study_book_learning_catalog_select else R.mipmap.ic_study_book_learning_catalog_no_select),
                        contentDescription = null
                    )
                }
            }
            // The spacer separates the level rows from the clear and confirm buttons.
            Spacer(modifier = Modifier.height(32.dp))
            // 按钮区域
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // 清空按钮
                OutlinedButton(
                    onClick = { onClear() },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(50),
                    border = BorderStroke(1.dp, appMain)
                ) {
                    // Clear calls onClear without touching the local list. The caller closes the
                    // sheet, which drops that list.
                    Text(
                        text = "清空",
                        color = appMain
                    )
                }
                
                // 确定按钮
                Button(
                    onClick = { onConfirm(selectSet.toSet()) },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(containerColor = appMain)
                ) {
                    // Confirm hands over a snapshot set of the local list, so later edits to the
                    // list do not reach the caller.
                    Text(
                        text = "确定",
                        color = Color.White
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuestionTypeBottomSheet(
    selectedQuestionTypes: Set<String>,
    onConfirm: (Set<String>) -> Unit,
    onClear: () -> Unit,
    onDismiss: () -> Unit
) {

    // Local copy of the incoming question types, taken once, following the same rules as the star
    // sheet's selectSet.
    val cacheSelect = remember { mutableStateListOf<String>().apply {
        addAll(selectedQuestionTypes)
    } }
    // The sheet height is fixed at 240dp, which holds the two type rows and the buttons.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.height(240.dp),
        shape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        ),
        containerColor = Color.White
    ) {
        Column(modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(bottom = 30.dp)
        ) {
            Spacer(modifier = Modifier.height(28.dp))
            // 题型列表
            for (index in 1..2) {
                // Each loop pass calls remember at a different place in the composition, so each
                // row keeps its own interaction source and click time.
                val interactionSource = remember { MutableInteractionSource() }
                val lastClickTime = remember { mutableStateOf(0L) }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                        ) {
                            // 防重复点击处理
                            val currentTime = System.currentTimeMillis()
                            // This sheet gates taps at 300ms, compared with 500ms in the word and
                            // paragraph rows.
                            if (currentTime - lastClickTime.value >= 300) {
                                lastClickTime.value = currentTime

                                val type = index.toString()
                                // A selected type is removed only while more than one is selected,
                                // so taps cannot empty a non-empty selection. For example, with
                                // {"1"} a tap on type 1 leaves {"1"}. A sheet that opens with an
                                // empty set can still be confirmed empty.
                                if (cacheSelect.contains(type)) {
                                    // 如果已选中，则取消选中（但至少保留一个）
                                    if (cacheSelect.size > 1) {
                                        cacheSelect.remove(type)
                                    }
                                } else {
                                    // 如果未选中，则添加选中
                                    cacheSelect.add(type)
                                }
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 题型文本
                    Text(
                        text = "${getQuestionTypeLabel(index.toString())}题",
                        modifier = Modifier.weight(1f),
                        color = AppText3,
                        fontSize = 14.sp
                    )

                    // 选中状态图标
                    Image(
                        painterResource(if(cacheSelect.contains(index.toString())) R.mipmap.ic_study_book_learning_catalog_select else R.mipmap.ic_study_book_learning_catalog_no_select),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
            // The spacer separates the type rows from the buttons.
            Spacer(modifier = Modifier.height(32.dp))
            // 底部按钮
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // 取消按钮
                OutlinedButton(
                    onClick = {
                        onClear.invoke()
                    },
                    modifier = Modifier.weight(1f),
                    border = BorderStroke(1.dp, AppMain),
                    shape = RoundedCornerShape(50)
                ) {
                    // Clear leaves cacheSelect as it is. The caller passes an empty set to the
                    // view model and closes the sheet.
                    Text(
                        text = "清空",
                        color = AppMain
                    )
                }

                // 确定按钮
                Button(
                    onClick = {
                        onConfirm(cacheSelect.toSet())
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppMain
                    )
                ) {
                    // Confirm passes a snapshot set of cacheSelect.
                    Text(
                        text = "确定",
                        color = Color.White
                    )
                }
            }
        }
    }
}

/** The catalog as level-1 rows, each with its level-2 rows below. */
@Composable
fun EBookStudyCatalogView(list: List<EBookCatalog>) {
    // Every row gets rotation 0, userProductId 0 and the default service type. So the highlight
    // and word sections are never drawn, and taps reach only the default no-op arrowOnClick.
    Column {
        list.forEach { level1 ->
            LEVEL_DIRECTORY(catalog = level1, rotationAngle = 0f, userProductId = 0)
            // Only the direct children are drawn, at level 2. Deeper descendants are not rendered
            // here.
            level1.children.forEach {
                LEVEL_DIRECTORY(catalog = it, rotationAngle = 0f, level = DirectoryLevel.LEVEL_2.level, userProductId = 0)
            }
        }
    }
}
