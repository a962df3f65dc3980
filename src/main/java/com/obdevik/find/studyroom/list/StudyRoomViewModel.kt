/*
 * Holds the study room screen state as LiveData: the paged recommend and joined room lists, the
 * profile, the online count, room detail, partners, study session results and adverts. Each loader
 * runs a coroutine through launchUI and, on success, writes into its private MutableLiveData. On
 * error, a loader either resets its value to a default or shows a toast. The two paged loaders
 * keep a StudyRoomPagingState whose in-flight flags block duplicate calls. The recommend list also
 * counts requests, so a response that arrives after a newer request has started is dropped. The
 * session actions (start, pause, resume, end) report their outcome through optional callbacks.
 */
package com.obdevik.find.studyroom.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.find.api.FindRepository
import com.obdevik.find.studyroom.detail.StudyHeartbeatResponse
import com.obdevik.find.studyroom.detail.StudyRoomOnlineResponse
import com.obdevik.find.studyroom.detail.StudySessionStatus
import com.obdevik.find.studyroom.detail.StudyTimerNotificationService
import com.obdevik.find.studyroom.profile.StudyRoomProfileResponse

/**
 * Page size sent with every page request, for both the recommend list and the joined list.
 */
private const val STUDY_ROOM_PAGE_SIZE = 20

class StudyRoomViewModel(
    state: SavedStateHandle
) : BaseViewModel() {

    //Repository
    val findRepository by lazy {
        FindRepository()
    }

    //Advert
    val studyRoomAdvertDate = MutableLiveData<List<AdvertPopupWindowDetail>>()

    val studyRoomAdvertDateLiveData: LiveData<List<AdvertPopupWindowDetail>>
        get() = studyRoomAdvertDate

    private var recommendSubject: Int? = null

    /**
     * Incremented for every accepted recommend request. A result or error only takes effect if its
     * captured id still matches. Example: a refresh for subject 1 gets id 3, then a switch to
     * subject 2 gets id 4. When id 3 returns, 3 != 4, so it is discarded.
     */
    private var recommendRequestId = 0

    private val _studyRoomRecommendData = MutableLiveData(StudyRoomPagingState())
    val studyRoomRecommendLiveData: LiveData<StudyRoomPagingState> get() = _studyRoomRecommendData

    private val _joinedStudyRoomData = MutableLiveData(StudyRoomPagingState())
    val joinedStudyRoomLiveData: LiveData<StudyRoomPagingState> get() = _joinedStudyRoomData

    private val _profileData = MutableLiveData(StudyRoomProfileResponse())
    val profileLiveData: LiveData<StudyRoomProfileResponse> get() = _profileData

    private val _onlineData = MutableLiveData(StudyRoomOnlineResponse())
    val onlineLiveData: LiveData<StudyRoomOnlineResponse> get() = _onlineData

    private val _detailData = MutableLiveData<StudyRoomResponse>()
    val detailLiveData: LiveData<StudyRoomResponse> get() = _detailData

    private val _studyRoomMiniProgramData = MutableLiveData<List<StudyRoomMiniProgramConfig>>(emptyList())
    val studyRoomMiniProgramLiveData: LiveData<List<StudyRoomMiniProgramConfig>> get() = _studyRoomMiniProgramData

    private val _allPartnerData = MutableLiveData<List<StudyRoomPartnerResponse>>(emptyList())
    val allPartnerLiveData: LiveData<List<StudyRoomPartnerResponse>> get() = _allPartnerData

    /**
     * Null means no end result is pending; consumeStudyEndResult clears it once the UI has handled
     * it.
     */
    private val _studyEndData = MutableLiveData<StudyHeartbeatResponse?>()
    val studyEndLiveData: LiveData<StudyHeartbeatResponse?> get() = _studyEndData

    private val _timerStatusData = MutableLiveData<StudySessionStatus?>()
    val timerStatusLiveData: LiveData<StudySessionStatus?> get() = _timerStatusData

    fun getStudyRoomRecommendList(
        subject: Int? = null,
        loadMore: Boolean = false,
        showSkeleton: Boolean = true
    ) {
        val currentState = _studyRoomRecommendData.value ?: StudyRoomPagingState()
        // True only for a refresh whose subject differs from the stored one. Example: stored null
        // and a refresh with subject 5 gives true; a refresh with null gives false.
        val subjectChanged = !loadMore && subject != recommendSubject
        // Drops the call while any request is in flight unless a refresh switches the subject, and
        // drops load-more once the last page is reached. A refresh still runs when hasMore is false.
        if (!subjectChanged && (currentState.isRefreshing || currentState.isLoadingMore || loadMore && !currentState.hasMore)) {
            return
        }
        // Only refreshes store the subject; otherwise a load-more with its default null would wipe
        // the current filter.
        if (!loadMore) recommendSubject = subject
        val requestId = ++recommendRequestId
        // A refresh always asks for page 1. A load-more after pageNum 2 asks for page 3.
        val requestPage = if (loadMore) currentState.pageNum + 1 else 1
        // The flags are set before launching, so any call made while this request runs hits the
        // guard above. The old data stays visible, and the skeleton shows only on a refresh that
        // asks for it.
        _studyRoomRecommendData.value = currentState.copy(
            isRefreshing = !loadMore,
            isLoadingMore = loadMore,
            showSkeleton = !loadMore && showSkeleton
        )
        launchUI(
            error = { _, _ ->
                if (requestId == recommendRequestId) {
                    // Restores the snapshot taken before this request, keeping its data and
                    // pageNum, but only while this is still the latest request.
                    _studyRoomRecommendData.value = currentState.copy(
                        isRefreshing = false,
                        isLoadingMore = false,
                        showSkeleton = false
                    )
                }
            }
        ) {
            val response = findRepository.getStudyRoomRecommendList(recommendSubject, requestPage, STUDY_ROOM_PAGE_SIZE)
            // Drops a stale response so it cannot overwrite the list of a newer subject.
            if (requestId != recommendRequestId) return@launchUI
            val responseData = response?.data ?: emptyList()
            // Builds a fresh state: a refresh replaces the data, and a load-more appends to the
            // snapshot. hasMore is pageNum < pages. For example, page 2 of 3 gives true, and page
            // 3 of 3 or a null response gives false.
            _studyRoomRecommendData.value = StudyRoomPagingState(
                data = if (loadMore) currentState.data + responseData else responseData,
                pageNum = response?.pageNum ?: requestPage,
                isRefreshing = false,
                isLoadingMore = false,
                showSkeleton = false,
                hasMore = response?.let { it.pageNum < it.pages } ?: false
            )
        }
    }

    fun loadMoreStudyRoomRecommendList() {
        getStudyRoomRecommendList(loadMore = true, showSkeleton = false)
    }

    fun getJoinedStudyRoomList(
        loadMore: Boolean = false,
        showSkeleton: Boolean = true
    ) {
        // When logged out, the list is reset to empty with hasMore false and no request is made.
        if (!UserInfoHolder.isUserLogin()) {
            _joinedStudyRoomData.value = StudyRoomPagingState(hasMore = false)
            return
        }
        val currentState = _joinedStudyRoomData.value ?: StudyRoomPagingState()
        // There is no subject or request counter here, so once a request is running its response
        // is always applied.
        if (currentState.isRefreshing || currentState.isLoadingMore || loadMore && !currentState.hasMore) {
            return
        }
        val requestPage = if (loadMore) currentState.pageNum + 1 else 1
        _joinedStudyRoomData.value = currentState.copy(
            isRefreshing = !loadMore,
            isLoadingMore = loadMore,
            showSkeleton = !loadMore && showSkeleton
        )
        launchUI(
            error = { _, _ ->
                _joinedStudyRoomData.value = currentState.copy(
                    isRefreshing = false,
                    isLoadingMore = false,
                    showSkeleton = false
                )
            }
        ) {
            val response = findRepository.getJoinedStudyRoomList(requestPage, STUDY_ROOM_PAGE_SIZE)
            val responseData = response?.data ?: emptyList()
            _joinedStudyRoomData.value = StudyRoomPagingState(
                data = if (loadMore) currentState.data + responseData else responseData,
                pageNum = response?.pageNum ?: requestPage,
                isRefreshing = false,
                isLoadingMore = false,
                showSkeleton = false,
                hasMore = response?.let { it.pageNum < it.pages } ?: false
            )
        }
    }

    fun loadMoreJoinedStudyRoomList() {
        getJoinedStudyRoomList(loadMore = true, showSkeleton = false)
    }

    fun joinStudyRoom(id: Long, onResult: (Boolean) -> Unit = {}) {
        // Shows the server message, or a default text if there is none, then reports false.
        launchUI(error = { _, message ->
            postShowToastViewEvent(message ?: "加入失败，请稍后重试")
            onResult(false)
        }) {
            findRepository.joinStudyRoom(id)
            // Reached only if joinStudyRoom returned without throwing.
            onResult(true)
        }
    }

    fun getStudyRoomProfile() {
        // Both a logged-out user and a failed request leave an empty default profile, so the
        // screen never keeps stale user data.
        if (!UserInfoHolder.isUserLogin()) {
            _profileData.value = StudyRoomProfileResponse()
            return
        }
        launchUI(error = { _, _ ->
            _profileData.value = StudyRoomProfileResponse()
        }) {
            val response = findRepository.getStudyRoomProfile()
            _profileData.value = response ?: StudyRoomProfileResponse()
        }
    }

    fun getStudyRoomOnlineCount(roomId: Long) {
        // Errors are ignored, so the last online count stays in place.
        launchUI(error = { _, _ -> }) {
            val response = findRepository.getStudyRoomOnlineCount(roomId)
            _onlineData.value = response ?: StudyRoomOnlineResponse()
        }
    }

    fun getStudyRoomDetail(roomId: Long) {
        launchUI(error = { _, _ -> }) {
            // Wrapped in runCatching so a config failure leaves an empty list and the detail
            // request below still runs.
            runCatching { findRepository.getStudyRoomMiniProgramConfigs() }
                .onSuccess { _studyRoomMiniProgramData.value = it }
                .onFailure { _studyRoomMiniProgramData.value = emptyList() }

            // A null detail leaves the previously posted room unchanged.
            findRepository.getStudyRoomDetail(roomId)?.let { room ->
                _detailData.value = room
            }
        }
    }

    fun getAllStudyRoomPartners(roomId: Long) {
        launchUI(error = { _, _ -> }) {
            _allPartnerData.value = findRepository.getAllStudyRoomPartners(roomId) ?: emptyList()
        }
    }

    fun startStudy(roomId: Long, onResult: (Boolean) -> Unit = {}) {
        launchUI(error = { _, message ->
            postShowToastViewEvent(message ?: "开始学习失败")
            onResult(false)
        }) {
            // Runs before the server call. If it throws, startStudy is skipped and the error
            // branch reports false.
            StudyTimerNotificationService.endPreviousSession(roomId)
            findRepository.startStudy(roomId)
            onResult(true)
        }
    }

    fun rollbackStartedStudy(roomId: Long) {
        launchUI(error = { _, _ -> }) {
            // Reports zero seconds and ignores any error; no callback or toast follows.
            findRepository.endStudy(roomId, 0L)
        }
    }

    fun endStudy(roomId: Long, totalStudySeconds: Long, onEnded: () -> Unit = {}) {
        launchUI(error = { _, message ->
            postShowToastViewEvent(message ?: "结束学习失败")
        }) {
            val response = findRepository.endStudy(roomId, totalStudySeconds)
            // onEnded runs only after endStudy succeeds and before the result is posted. On
            // failure, only the toast is shown.
            onEnded()
            _studyEndData.value = response
        }
    }

    fun consumeStudyEndResult() {
        _studyEndData.value = null
    }

    fun acceptStudyEndResult(result: StudyHeartbeatResponse) {
        // Lets a result obtained elsewhere be shown through the same LiveData as endStudy.
        _studyEndData.value = result
    }

    fun acceptTimerStatus(status: String?) {
        // Maps the status strings onto the enum; null or any other string gives null.
        _timerStatusData.value = when (status) {
            "not_started" -> StudySessionStatus.NOT_STARTED
            "studying" -> StudySessionStatus.STUDYING
            "resting" -> StudySessionStatus.RESTING
            else -> null
        }
    }

    fun pauseStudy(roomId: Long, onResult: (Boolean) -> Unit = {}) {
        launchUI(error = { _, message ->
            postShowToastViewEvent(message ?: "暂停学习失败")
            onResult(false)
        }) {
            findRepository.pauseStudy(roomId)
            onResult(true)
        }
    }

    fun resumeStudy(roomId: Long, onResult: (Boolean) -> Unit = {}) {
        launchUI(error = { _, message ->
            postShowToastViewEvent(message ?: "恢复学习失败")
            onResult(false)
        }) {
            findRepository.resumeStudy(roomId)
            onResult(true)
        }
    }

    /*
    * 自习室相关接口
    * */
    fun getFindStudyRoomAdvert(){
        // Both the error handler and the empty-response branch post an empty list, so observers
        // receive a list on every completed call.
        launchUI(
            error = { _, _ ->
                studyRoomAdvertDate.value = ArrayList()
            }
        ){
            val response = findRepository.getFindStudyRoomAdvert()
            if (response != null && response.isNotEmpty()){
                studyRoomAdvertDate.value = response
            } else{
                studyRoomAdvertDate.value = ArrayList()
            }
        }
    }
}
