package com.obdevik.ark.book.studycatalog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.ark.R
import com.obdevik.ark.book.base.EBookMainModel
import com.obdevik.ark.model.book.EBookCatalog
import com.obdevik.ark.model.book.ServiceType
import com.obdevik.ark.model.book.Subject
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.util.click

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
    // Start indent grows with depth. Levels 1 and 2 share 20dp, and level 4 jumps to 46dp.
    val padding = when (level) {
        DirectoryLevel.LEVEL_1.level -> 20.dp
        DirectoryLevel.LEVEL_2.level -> 20.dp
        DirectoryLevel.LEVEL_3.level -> 24.dp
        DirectoryLevel.LEVEL_4.level -> 46.dp
        else -> 20.dp
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = padding, end = 20.dp, top = 15.dp, bottom = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 设置箭头状态
            if (catalog.children.isEmpty() && (catalog.wordsVOList == null || catalog.wordsVOList!!.isEmpty())) {
                // 设置占位符
                if (level == DirectoryLevel.LEVEL_1.level) {
                    // The placeholder is the same 22dp as the arrow, so leaf titles line up with
                    // expandable ones.
                    Image(
                        painterResource(id = R.mipmap.ic_study_book_1_level_close_unselect),
                        "",
                        modifier = Modifier.size(22.dp)
                    )
                } else {
                    Spacer(modifier = Modifier.width(22.dp))
                }
            } else {
                // Only levels 1 to 3 map to an arrow image; any other level gets resource id 0
                // here.
                val res = when (level) {
                    DirectoryLevel.LEVEL_1.level -> R.mipmap.ic_study_book_1_level_close
                    DirectoryLevel.LEVEL_2.level -> R.mipmap.ic_study_book_2_level_close
                    DirectoryLevel.LEVEL_3.level -> R.mipmap.ic_study_book_3_level_close
                    else -> 0
                }
                Image(
                    painterResource(id = res), "",
                    modifier = Modifier
                        .click(time = 0) {
                            arrowOnClick.invoke()
                        }
                        .size(22.dp)
                        .graphicsLayer {
                            // The caller sets rotationAngle, so the arrow's open or closed state
                            // comes from outside this view.
                            rotationZ = rotationAngle
                        }
                )
            }
            // 如果有试卷图标
            // 如果有练习图标
            // 如果有视频图标
            // 如果有音频图标
            var typeIconRes = 0
            // The checks run in a fixed order (paper, questions, video, audio), so only the first
            // non-empty list picks the icon. 0 means no icon, and the title click below relies on
            // that.
            if (catalog.paperIdList != null && catalog.paperIdList!!.isNotEmpty()) {
                typeIconRes = R.mipmap.ic_study_book_learning_catalog_paper
            } else if (catalog.questionIdList != null && catalog.questionIdList!!.isNotEmpty()) {
                typeIconRes = R.mipmap.ic_study_book_learning_catalog_test
            } else if (catalog.videoVOList != null && catalog.videoVOList!!.isNotEmpty()) {
                typeIconRes = R.mipmap.ic_study_book_learning_catalog_video
            } else if (catalog.audioVOList != null && catalog.audioVOList!!.isNotEmpty()) {
                typeIconRes = R.mipmap.ic_english_study_catalog_audio_explanation
            }

            // Level 1 titles are larger (16sp), and every deeper level uses 14sp.
            val fontSize = if (level == DirectoryLevel.LEVEL_1.level) 16.sp else 14.sp
            // 目录名称
            Text(
                text = catalog.name,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .weight(1f)
                    .click(time = 500) {
                        // With no product id, tapping the title only does what the arrow does.
                        if (userProductId == 0) {
                            arrowOnClick()
                        } else {
                            // 如果有视频解读需要判断是否有视频，有才能点
                            val isVideoType =
                                type == ServiceType.VIDEO_EXPLANATION.code || type == ServiceType.EXERCISE.code || type == ServiceType.EXAM_PAPER.code

                            // Video, exercise and paper types that have none of the four lists
                            // only toggle and never open the book.
                            if (isVideoType && typeIconRes == 0) {
                                arrowOnClick()
                            } else {
                                // A highlight row with no stars to show only toggles.
                                if (type == ServiceType.HIGHLIGHT.code && !isShowQuestionTypeStars(catalog)) {
                                    arrowOnClick()
                                } else {
                                    val levelId = getLevelId(catalog.path, styleTemplate)
                                    val (jumpType, chapterContentId) =
                                        getJumpType(type, level, 0, catalog)
                                    goToBook(
                                        EBookMainModel(
                                            productDetailId = userProductId,
                                            levelId = levelId,
                                            chapterContentId = chapterContentId,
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
                    // Only level 4 uses normal weight; every other level is medium.
                    FontWeight.Normal
                } else {
                    FontWeight.Medium
                },
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )

            // The icon is drawn only when one of the four lists chose a resource.
            if (typeIconRes != 0) {
                Image(painterResource(id = typeIconRes), "", modifier = Modifier
                    .size(22.dp)
                    .click(time = 200) {
                        if (userProductId == 0) {
                            arrowOnClick()
                        } else {
                            // The icon jumps straight to the book. Unlike the title, it skips the
                            // type checks, because an icon exists only when a content list is
                            // non-empty.
                            val levelId = getLevelId(catalog.path, styleTemplate)
                            val (jumpType, chapterContentId) =
                                getJumpType(type, level, 0, catalog)
                            goToBook(
                                EBookMainModel(
                                    productDetailId = userProductId,
                                    levelId = levelId,
                                    chapterContentId = chapterContentId,
                                    styleTemplate = styleTemplate,
                                    jumpType = jumpType
                                )
                            )
                        }
                    })
            }
        }

        // Highlight rows add a stars line and paragraph entries under the title.
        if (type == ServiceType.HIGHLIGHT.code) {
            if (isShowQuestionTypeStars(catalog)) {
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
                    // Only reached when isShowQuestionTypeStars(catalog) is true; starLabel is
                    // asserted non-null.
                    QuestionTypeStars(
                        catalog.questionTypeLabel,
                        catalog.starLabel!!,
                        styleTemplate
                    )
                }
            }

            if (!catalog.chapterContentVOList.isNullOrEmpty()) {
                // Each paragraph opens its own contentId rather than the catalog row's jump
                // target.
                catalog.chapterContentVOList?.forEach {
                    paragraphsView(styleTemplate, it) {
                        // 直接跳转到内容条目
                        if (userProductId == 0) {
                        } else {
                            // Reached only with a product id; with id 0 a paragraph tap does
                            // nothing.
                            val levelId = getLevelId(catalog.path, styleTemplate)
                            goToBook(
                                EBookMainModel(
                                    productDetailId = userProductId,
                                    levelId = levelId,
                                    chapterContentId = it.contentId,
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

            // The word list shows only while the row is expanded and has at least one word.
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
                        words = words
                    ) {
                        // With no product id, a word tap does nothing.
                        if (userProductId == 0) {
                        } else {
                            // Words use the English level id, which ignores styleTemplate, and
                            // always open with the English style.
                            val levelId = getEnglishLevelId(catalog.path)
                            goToBook(
                                EBookMainModel(
                                    productDetailId = userProductId,
                                    levelId = levelId,
                                    chapterContentId = words.contentId,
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
