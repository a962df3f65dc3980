/*
 * Loads the AI study-assistant data for a video one tab at a time from VideoRepository and
 * publishes each kind of result through its own LiveData. Callers go through
 * requestAiDataIfNeeded, which fetches each tab at most once for a given (businessId, type) and
 * then calls getAiStudentAssistance. That method runs the tab's repository call inside launchUI,
 * stores the result and reports progress in loadCatalogState. Every tab shares that one load
 * state, so the most recent request to change it decides what observers see.
 */
package com.obdevik.ccvideo.fragment.ai

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obdevik.api.VideoRepository
import com.obdevik.ccvideo.model.AiAssistantPPTPreViewData
import com.obdevik.ccvideo.model.AutoChaptersRespVO
import com.obdevik.ccvideo.model.CourseSummary
import com.obdevik.ccvideo.model.ManuscriptVO
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.ixnotix.compose.view.LoadState

class AiStudentAssistanceViewModel : BaseViewModel() {

    val videoRepository by lazy {
        VideoRepository()
    }

    /**
     * Shared by every tab, so overlapping requests for different tabs overwrite each other's
     * Loading, Error or Success.
     */
    val _loadCatalogState = MutableLiveData<LoadState>()

    val loadCatalogState: LiveData<LoadState> = _loadCatalogState

    /**
     * Written only through setCurrentPosition and exposed read-only as currentPositionLiveData.
     */
    val _currentPosition = MutableLiveData<Long>()

    val _courseSummary = MutableLiveData<CourseSummary>()

    val currentPositionLiveData: LiveData<Long>
        get() = _currentPosition

    val courseSummaryLiveData: LiveData<CourseSummary>
        get() = _courseSummary

    fun setCurrentPosition(position: Long) {
        _currentPosition.value = position
    }

    /**
     * Starts as an empty list, so observers get a non-null value before anything loads; the PPT
     * and manuscript lists do the same.
     */
    private val _aiAutoChaptersList = MutableLiveData<List<AutoChaptersRespVO>>(arrayListOf())

    val aiAutoChaptersList: LiveData<List<AutoChaptersRespVO>> = _aiAutoChaptersList

    private val _aiAssistantPPTList = MutableLiveData<List<AiAssistantPPTPreViewData>>(arrayListOf())

    val aiAssistantPPTList: LiveData<List<AiAssistantPPTPreViewData>> = _aiAssistantPPTList


    private val _manuScriptList = MutableLiveData<List<ManuscriptVO>>(arrayListOf())

    val manuScriptList: LiveData<List<ManuscriptVO>> = _manuScriptList

    /**
     * Kept per ViewModel instance, so each tab loads at most once per video; another video clears it.
     */
    private val requestedTabs = mutableSetOf<CourseTabType>()
    /**
     * Starts as (0, 0); a first request for that pair does not clear requestedTabs, which is
     * harmless because the set starts empty.
     */
    private var requestedVideo = Pair(0, 0)

    /**
     * 获取对应tab的AI信息，已经请求过的tab不再重复请求。
     */
    fun requestAiDataIfNeeded(businessId: Int, type: Int, tab: CourseTabType) {
        // Example: (12, 1, SUMMARY) twice fetches once; then (13, 1, SUMMARY) clears the set and
        // fetches again.
        if (requestedVideo != Pair(businessId, type)) {
            requestedVideo = Pair(businessId, type)
            requestedTabs.clear()
        }
        if (requestedTabs.contains(tab)) return
        // The tab is marked before the request finishes, so a failed load is not retried for the
        // same video.
        requestedTabs.add(tab)
        getAiStudentAssistance(businessId, type, tab)
    }

    /**
     * 获取AI学习助手
     */
    fun getAiStudentAssistance(
        businessId: Int,
        type: Int,
        tabType: CourseTabType,
    ) {
        // Error is always set; a null message is passed on as an empty one.
        launchUI(error = { _, errorMsg ->
            _loadCatalogState.value = LoadState.Error(errorMsg ?: "")
        }) {
            // Set inside the launched block.
            _loadCatalogState.value = LoadState.Loading
            when (tabType) {
                CourseTabType.SUMMARY -> {
                    val courseSummary = videoRepository.getCourseSummary(businessId, type)
                    // A null summary leaves the previous value in place, and the state still ends
                    // as Success.
                    courseSummary?.run {
                        _courseSummary.value = this
                    }
                }

                CourseTabType.CHAPTER_OVERVIEW -> {
                    videoRepository.getAiAssistantAutoChapters(
                        businessId, type
                    )?.run {
                        // A missing chapter list is published as an empty list.
                        _aiAutoChaptersList.value = autoChaptersRespVOList ?: arrayListOf()
                    }

                }

                CourseTabType.COURSEWARE -> {
                    val aiAssistantPPTExtraction =
                        videoRepository.getAiAssistantPPTExtraction(businessId, type)
                    val list =
                        arrayListOf<AiAssistantPPTPreViewData>()
                    aiAssistantPPTExtraction?.run {
                        autoChapterVOS?.forEach { defaultPicChapterVO ->
                            list.add(
                                AiAssistantPPTPreViewData(
                                    defaultPicChapterVO.start,
                                    defaultPicChapterVO.end,
                                    defaultPicChapterVO.headline ?: "",
                                    "",
                                    0
                                )
                            )
                            defaultPicChapterVO.pptExtractionVOList.forEach { pptExtractionVO ->
                                list.add(
                                    AiAssistantPPTPreViewData(
                                        pptExtractionVO.start,
                                        pptExtractionVO.end,
                                        pptExtractionVO.summary ?: "",
                                        pptExtractionVO.fileUrl ?: "",
                                        1,
                                        defaultPicChapterVO.pptExtractionVOList.indexOf(
                                            pptExtractionVO
                                        ) == defaultPicChapterVO.pptExtractionVOList.size - 1
                                    )
                                )
                            }
                        }
                        // isDataLast goes only on the final row of the whole list, which may be a
                        // header if the last chapter has no slides.
                        if (list.size > 0) {
                            list[list.size - 1].isDataLast = true
                        }
                        // Published only when the extraction response is non-null, so a null
                        // response leaves the old list.
                        _aiAssistantPPTList.value = list
                    }

                }

                CourseTabType.MANUSCRIPT -> {
                    videoRepository.getAiAssistantManuscript(
                        businessId, type
                    )?.run {
                        // Assigned directly, without the empty-list fallback used for chapters.
                        _manuScriptList.value = manuscriptRespVOList
                    }
                }

                else -> {

                }
            }
            // Reached after every branch, including the else branch and null responses; only a
            // failure inside launchUI sets Error instead.
            _loadCatalogState.value = LoadState.Success

        }
    }
}
