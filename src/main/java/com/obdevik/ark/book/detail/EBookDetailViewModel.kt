/*
 * Builds the e-book detail screen state from one course response. getEBookCourse copies progress,
 * product, SKU, introduction and attribute fields into a fresh EBookDetail. Along the way it
 * starts the chapter-list load and, for each teacher attribute, a separate teacher lookup. Each
 * result reaches the UI through a read-only LiveData that mirrors a private mutable field, while
 * loadState tracks the loading, success and error states. The chapter tree is trimmed to two or
 * three levels depending on the book's style template, and service types get an icon resource
 * assigned in place before they are stored on the detail.
 */
package com.obdevik.ark.book.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixnotix.compose.view.LoadState
import com.obdevik.ark.R.mipmap
import com.obdevik.ark.book.EBookRepository
import com.obdevik.ark.book.studycatalog.DirectoryLevel
import com.obdevik.ark.model.book.EBookCatalog
import com.obdevik.ark.model.book.EBookDetail
import com.obdevik.ark.model.book.EBookServiceType
import com.obdevik.ark.model.book.EBookUserProductProgress
import com.obdevik.ark.model.book.ServiceType
import com.obdevik.ark.model.book.Subject
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.CommonTeacher
import com.obdevik.common.bean.reommend.AttributeValueType
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getYMD4

/**
 * Sections of the detail page, in the order listed.
 */
val eBookDetailTitle = listOf(
    BookSection.SUMMARY,
    BookSection.TABLE_OF_CONTENTS,
    BookSection.COPYRIGHT_INFO
)

/**政治书底部操作栏*/
val eBookPoliticsDetailBottomActionBar = listOf(
    StudyAction.NOTE,
    StudyAction.BOOKMARK,
    StudyAction.UNDERLINE
)

/**英语书底部操作栏*/
val eBookEnglishDetailBottomActionBar = listOf(
    StudyAction.NOTE,
    StudyAction.BOOKMARK,
    StudyAction.NEW_WORD
)

class EBookDetailViewModel : BaseViewModel() {

    // Created on first access and then reused for the life of this ViewModel.
    val eBookRepository: EBookRepository by lazy { EBookRepository() }

    //创建私有可变的LiveData对象_loadState来存储UI状态
    //使用LiveData对外暴露只读对象供UI层更改UI
    private val _loadState = MutableLiveData<LoadState>()
    val loadState: LiveData<LoadState> = _loadState

    private val _bookDetail = MutableLiveData<EBookDetail>()
    val bookDetail: LiveData<EBookDetail> = _bookDetail

    private val _bookUserProductProgress = MutableLiveData<EBookUserProductProgress>()
    val bookUserProductProgress: LiveData<EBookUserProductProgress> = _bookUserProductProgress

    private var _teacherList = MutableLiveData<List<CommonTeacher>>()
    val teacherList: LiveData<List<CommonTeacher>> = _teacherList

    private val _bookChapterList = MutableLiveData<List<EBookCatalog>>()
    val bookChapterList: LiveData<List<EBookCatalog>> = _bookChapterList

    // Loads the course for userProductId. With isLoadSkeleton true, loadState goes to Loading
    // first so the skeleton shows. With false it is set to Success at once, so no skeleton
    // appears.
    fun getEBookCourse(userProductId: Int, isLoadSkeleton: Boolean) {
        if (isLoadSkeleton) {
            _loadState.value = LoadState.Loading //设置UI为加载中(骨架屏)状态
        } else {
            _loadState.value = LoadState.Success
        }
        // On failure, a non-null message is both shown as a toast and put into an Error state; a
        // null message leaves loadState as it was.
        launchUI(error = { _, msg ->
            msg?.let {
                postShowToastViewEvent(it) //展示提示
                _loadState.value = LoadState.Error(msg) //设置UI失败状态
            }
        }) {
            val eBookCourse = eBookRepository.getEBookCourse(userProductId)
            // Success is set before the null check, so an empty response still ends the loading
            // state, but no detail is posted.
            _loadState.value = LoadState.Success
            if (eBookCourse == null) {
                return@launchUI
            }
            val eBookDetail = EBookDetail()
            // Progress is published right away, while the detail itself is posted only at the end.
            _bookUserProductProgress.value = eBookCourse!!.userProductProgressRespVO
            // bookTime takes realLearnDuration and studyVideoTime takes learnDuration, both
            // widened to Long.
            eBookDetail.bookTime = eBookCourse!!.userProductProgressRespVO.realLearnDuration.toLong()
            eBookDetail.studyVideoTime = eBookCourse!!.userProductProgressRespVO.learnDuration.toLong()
            val productDetailWebRespVO = eBookCourse!!.productDetailWebRespVO
            eBookDetail.productId = productDetailWebRespVO.productId
            eBookDetail.name = productDetailWebRespVO.name
            eBookDetail.cover = productDetailWebRespVO.coverMobile
            // Every SKU overwrites the same three fields, so with several SKUs the last one wins.
            // With none, bookId, template and wordBookId keep EBookDetail's defaults. A null
            // template falls back to the politics subject name.
            productDetailWebRespVO.productSkuRespVOList.forEach {
                eBookDetail.bookId = it.productSkuEbookId
                eBookDetail.productSkuEbookStyleTemplate =
                    it.productSkuEbookStyleTemplate ?: Subject.POLITICS.displayName
                eBookDetail.wordBookId = it.wordBookId
            }
            // Started before the rest of the detail is filled in, using the SKU's bookId and
            // template; it posts to bookChapterList on its own, separately from bookDetail.
            getEbookChapterList(eBookDetail.bookId, eBookDetail.productSkuEbookStyleTemplate)
            var summary = ""
            // Only introductions with terminalType 1 count. If several match, the last one wins,
            // and if none match the summary stays an empty string.
            productDetailWebRespVO.productIntroductionRespVOList.forEach {
                if (it.terminalType == 1) {
                    summary = it.introduction ?: ""
                }
            }
            val productAttributeRespVOS = productDetailWebRespVO.productAttributeRespVOS
            // Teacher attributes carry a JSON array of ids. Text and number attributes are routed
            // to detail fields by their attribute name, and other value types are ignored.
            productAttributeRespVOS.forEach {
                if (it.valueType == AttributeValueType.TEACHER.typeCode) {
                    // For example, dataJson [3, 7] parses to listOf(3, 7), which is passed as an
                    // int array to the teacher lookup.
                    val teacherList: List<Int> = Gson().fromJson<List<Int>>(
                        it.dataJson, object :
                            TypeToken<List<Int>>() {}.type
                    )
                    println(teacherList)
                    // Nested launch whose error handler does nothing. A null result leaves
                    // teacherList untouched, and with several teacher attributes each one launches
                    // its own lookup.
                    launchUI(error = { _, _ -> }) {
                        val albumTeacherListByAuthorIds =
                            eBookRepository.getCommonTeacherList(teacherList.toIntArray())
                        albumTeacherListByAuthorIds?.let { custom ->
                            _teacherList.value = custom
                        }
                    }
                } else if (it.valueType == AttributeValueType.TEXT.typeCode || it.valueType == AttributeValueType.NUMBER.typeCode) {
                    // Names not listed here are skipped. Each match stores dataJson converted to a
                    // string.
                    when (it.extendAttributeName) {
                        "\u5b57\u6570" -> eBookDetail.numberOfWords = it.dataJson.toString()

                        "\u51fa\u7248\u65f6\u95f4" -> eBookDetail.publishingTime = it.dataJson.toString()

                        "\u51fa\u7248\u516c\u53f8" -> eBookDetail.publishingCompany = it.dataJson.toString()

                        "ISBN" -> eBookDetail.isbn = it.dataJson.toString()

                        "\u96c6\u56e2\u552f\u4e00\u7801" -> eBookDetail.groupUniqueCode = it.dataJson.toString()
                    }
                }
            }
            // A validPeriodType of 2 builds a text from fixed prefix and suffix strings around
            // validDuration, for example the prefix, then 30, then the suffix. Any other type
            // formats invalidTime, converted to a long, with the pattern returned by getYMD4.
            eBookDetail.expirationDate =
                if (productDetailWebRespVO.validPeriodType == 2) "\u6709\u6548\u671f" + productDetailWebRespVO.validDuration + "\u5929" else
                    DateUtils.getDateTimeFormat(
                        getYMD4().toString(),
                        changeToYMDHMSLong(productDetailWebRespVO.invalidTime)
                    )
            eBookDetail.summary = summary
            val bookId = eBookDetail.bookId
            // Fetched after all other fields are set. Icons are assigned on the returned items
            // before they are copied into a mutable list, and a null result becomes an empty list.
            val serviceTypeList = eBookRepository.getEBookServiceTypeList(bookId)
            setServiceTypeImageRes(serviceTypeList)
            eBookDetail.serviceTypeList = serviceTypeList?.toMutableList() ?: mutableListOf<EBookServiceType>()
            // Posted last, so observers receive a detail that already carries the summary, expiry
            // and service types.
            _bookDetail.value = eBookDetail
        }
    }

    // Sets each item's res in place from its type code. Unknown codes fall back to the exercise
    // icon, and a null list does nothing.
    fun setServiceTypeImageRes(serviceTypeList: List<EBookServiceType>?) {
        serviceTypeList?.forEachIndexed { index, eBookServiceType ->
            val type = eBookServiceType.type
            when (type) {
                ServiceType.VIDEO_EXPLANATION.code -> eBookServiceType.res =
                    mipmap.ic_study_book_detail_video
                ServiceType.EXERCISE.code -> eBookServiceType.res =
                    mipmap.ic_study_book_detail_exercise
                ServiceType.EXAM_PAPER.code -> eBookServiceType.res =
                    mipmap.ic_study_book_detail_test_paper
                ServiceType.HIGHLIGHT.code -> eBookServiceType.res =
                    mipmap.ic_study_book_detail_highlight
                ServiceType.AUDIO_EXPLANATION.code -> eBookServiceType.res =
                    mipmap.ic_study_book_detail_audio
                ServiceType.HIGH_FREQUENCY_WORDS.code -> eBookServiceType.res =
                    mipmap.ic_study_book_detail_english_word
                ServiceType.ELECTRONIC_HANDOUT.code -> eBookServiceType.res =
                    mipmap.ic_study_book_detail_pdf
                else -> eBookServiceType.res = mipmap.ic_study_book_detail_exercise
            }
        }
    }

    // Loads the catalog for bookId and trims it: the POLITICS_WJ template keeps three levels and
    // any other template keeps two. A null result leaves bookChapterList unchanged, and errors
    // only show their message.
    fun getEbookChapterList(bookId: Int, styleTemplate: String) {
        launchUI(error = { _, msg -> msg?.let { postShowToastViewEvent(it) } }) {
            val ebookChapterList = eBookRepository.getEbookChapterList(bookId)
            ebookChapterList?.let {
                if (styleTemplate == Subject.POLITICS_WJ.displayName) {
                    _bookChapterList.value = filterToLevel3Only(it).toMutableList()
                } else {
                    _bookChapterList.value = filterToLevel2Only(it).toMutableList()
                }
            }

        }
    }

    // Returns copies of the level-1 roots, each holding only its level-2 children, and each of
    // those holding only its level-3 children with emptied child lists. For example, [L1 with [L2
    // with [L3 with [L4]], L3]] becomes [L1 with [L2 with [L3]]]. Roots that are not level 1 are
    // dropped through the null return.
    fun filterToLevel3Only(catalogList: List<EBookCatalog>): List<EBookCatalog> {
        return catalogList.mapNotNull { level1 ->
            if (level1.level != DirectoryLevel.LEVEL_1.level) return@mapNotNull null
            val level2List = level1.children
                .filter { it.level == DirectoryLevel.LEVEL_2.level }
                .map { level2 ->
                    val level3List = level2.children.filter { it.level == DirectoryLevel.LEVEL_3.level }
                        .map { level3 ->
                            // 清空子章节列表
                            level3.copy(children = mutableListOf())
                        }
                    // 保留第2级，但只保留子章节中的第3级，并清空children
                    level2.copy(children = level3List.toMutableList())
                }

            // 第1级只保留过滤后的第2级
            level1.copy(children = level2List.toMutableList())
        }
    }

    // Same as filterToLevel3Only, but it stops at level 2. For example, L1 with [L2 with [L3], L3]
    // becomes L1 with [L2 with an empty list].
    fun filterToLevel2Only(catalogList: List<EBookCatalog>): List<EBookCatalog> {
        return catalogList.mapNotNull { level1 ->
            if (level1.level != DirectoryLevel.LEVEL_1.level) return@mapNotNull null
            val level2List = level1.children
                .filter { it.level == DirectoryLevel.LEVEL_2.level }
                .map { level2 ->
                    // 清空第2级的 children
                    level2.copy(children = mutableListOf())
                }
            // 第1级只保留过滤后的第2级
            level1.copy(children = level2List.toMutableList())
        }
    }
}
