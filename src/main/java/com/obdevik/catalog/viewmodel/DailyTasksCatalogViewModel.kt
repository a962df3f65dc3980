/*
 * Loads the task list for a chosen day and the history-day data for a daily-task catalog screen,
 * and publishes both as LiveData. setSelectDay stores the day and then reloads the list.
 * getDailyTaskList fetches that day's live, recorded and exam entries and writes learn status and
 * local progress into nodeUserDataStore. It then publishes the entries as DailyTaskPreViewNode
 * items. stageTestJump maps a stage test's exam status onto examJump.
 */
package com.obdevik.catalog.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obdevik.catalog.enums.ExamCatalogStatus
import com.obdevik.catalog.enums.ResourceTypeEnum
import com.obdevik.catalog.enums.StudyModuleTypeEnum
import com.obdevik.catalog.model.DailyTaskHistoryDay
import com.obdevik.catalog.model.DailyTaskPreViewNode
import com.obdevik.common.bean.study.StageTestInfo
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.common.utils.getDataYMD
import com.obdevik.database.enums.LearnStatusEnum

class DailyTasksCatalogViewModel : CatalogBaseViewModel() {

    /**
     * Written after each completed load, including an empty list for a null response or a reported
     * error.
     */
    val _dailyTaskList: MutableLiveData<List<DailyTaskPreViewNode>> = MutableLiveData()
    val dailyTaskListLiveData: LiveData<List<DailyTaskPreViewNode>> = _dailyTaskList

    /**
     * Assigned only when the repository returns a non-null history day, so a null result keeps the
     * last value.
     */
    val _dailyTaskHistoryDay: MutableLiveData<DailyTaskHistoryDay> = MutableLiveData()
    val dailyTaskHistoryDayLiveData: LiveData<DailyTaskHistoryDay> = _dailyTaskHistoryDay

    /**
     * The day must be stored before reloading, because getDailyTaskList reads _dailyTaskData to
     * choose the date it requests.
     */
    fun setSelectDay(selectDay: String) {
        _dailyTaskData.value = selectDay
        getDailyTaskList()
    }

    // 觸發階段測試跳轉
    fun stageTestJump(stageTest: StageTestInfo, userProductId: Int) {
        // Nothing happens when the stage test has no exam status, since the jump runs only inside
        // the non-null run block.
        val userExamStatusVO = stageTest.userExamStatusVO
        val h5JumpUrl = stageTest.h5JumpUrl
        userExamStatusVO?.run {
            val status = ExamCatalogStatus.fromCode(userExamStatusVO.status)
            // Any non-zero answerInfoId selects VIEW_SCORE; for example 0 gives TO_LEARN and 17
            // gives VIEW_SCORE.
            val answerStatus = userExamStatusVO.answerInfoId.let {
                if (it != 0) LearnStatusEnum.VIEW_SCORE else LearnStatusEnum.TO_LEARN
            }
            examJump(
                userProductId,
                stageTest.id,
                userExamStatusVO.examName,
                h5JumpUrl,
                userExamStatusVO.startTime,
                status,
                answerStatus,
                StudyModuleTypeEnum.DAILY_TASK
            )
        }
    }

    fun getDailyTaskHistoryDay() {
        // Nothing is requested without a catalog context, and the error handler discards failures,
        // so the history value stays as it was.
        launchUI(
            block = {

                val catalogContext = catalogContext ?: return@launchUI
                val dailyTaskHistoryDay = catalogRepository.getDailyTaskHistoryDay(
                    catalogContext.curriculumId,
                    catalogContext.productSkuId
                )
                if (dailyTaskHistoryDay != null) {
                    // 提交 HistoryDay
                    _dailyTaskHistoryDay.value = dailyTaskHistoryDay
                }
            },
            error = { _, _ -> }
        )
    }

    fun getDailyTaskList() {
        postShowTransLoadingViewEvent(true)
        launchUI(
            block = {
                val catalogContext = catalogContext ?: return@launchUI
                val dailyTaskData =
                    (_dailyTaskData.value ?: getDataYMD())!! // 初始化呼叫時,会获取不到数据,后续呼叫时不影响

                val dailyTaskListResponse = catalogRepository.getDailyTaskList(
                    catalogContext.curriculumId,
                    catalogContext.productId,
                    catalogContext.productSkuId,
                    dailyTaskData,
                    catalogContext.userProductId
                )
                postShowTransLoadingViewEvent(false)
                if (dailyTaskListResponse == null) {
                    // 返回 null
                    _dailyTaskList.value = ArrayList()
                    // A null response publishes an empty list, so the previous day's tasks do not
                    // stay visible.
                    return@launchUI
                }
                val dailyTaskExamList = dailyTaskListResponse.dailyTaskExamList
                // 获取最新学习状态并更新 Node View 节点的狀態,讓 adapter 提供更改 UI 的数据
                if ((dailyTaskExamList?.size ?: 0) > 0) {
                    // Remote progress is fetched only when the day has at least one exam. Each
                    // exam node takes the status of the entry whose id matches, and nodes with no
                    // match keep their stored status.
                    val progressList = catalogRepository.getCurriculumLearningProgress(
                        catalogContext.curriculumId,
                        catalogContext.userProductId
                    )
                    progressList?.let { courseProgress ->
                        dailyTaskExamList?.forEach { node ->
                            val progressDetail = courseProgress.firstOrNull { it.id == node.id }
                            progressDetail?.let {
                                val learnStatusEnum = LearnStatusEnum.fromCode(
                                    progressDetail.learnStatus
                                )
                                // 更新 Node learn
                                nodeUserDataStore.updateLearnStatus(
                                    node.id, learnStatusEnum
                                )
                            }
                        }
                    }
                }
                val liveList = dailyTaskListResponse.dailyTaskLiveList ?: ArrayList()
                val videoList = dailyTaskListResponse.dailyTaskVideoList ?: ArrayList()
                val examList = dailyTaskListResponse.dailyTaskExamList ?: ArrayList()

                // 將直播、錄播、考試課程的資訊轉換成適合運用在 DailyTask list adapter 的格式
                var dailyTaskList = sequenceOf(
                    liveList,
                    videoList,
                    examList
                ).filterNotNull()
                    .flatten()
                    .map {
                        // Live items come first, then recorded videos, then exams, each in
                        // response order.
                        return@map DailyTaskPreViewNode().apply {
                            name = it.name
                            studyResourceType = it.studyResourceType
                            dailyTask = it
                        }
                    }.toMutableList()
                dailyTaskListResponse.userProductStageTestRespVOS?.map {
                    // Stage tests go after all regular tasks. Inside apply, name is the new node's
                    // own name, so a missing exam name keeps the node's default.
                    return@map DailyTaskPreViewNode().apply {
                        name = it.userExamStatusVO?.examName ?: name
                        studyResourceType = ResourceTypeEnum.EXAM.code
                        stageTest = it
                    }
                }?.let {
                    dailyTaskList.addAll(it)
                }
                // 查詢本地學習進度並更新節點完成度
                dailyTaskList.map { item ->
                    item.dailyTask?.let {
                        (StudyProgressDbHelper.getLocalLearnProgressToChapterId(
                            catalogContext.userProductId, it.id
                        )?.learnProgress ?: 0.0).apply {
                            // The stored progress is multiplied by 100 and truncated, so 0.456
                            // becomes 45 and a missing record becomes 0. Stage-test nodes have no
                            // dailyTask and are skipped.
                            nodeUserDataStore.updateProgress(it.id, (this * 100).toInt())
                        }
                    }
                }
                _dailyTaskList.value = dailyTaskList
            },
            error = { _, msg ->
                postShowTransLoadingViewEvent(false)

                if (msg != null) {
                    // The list is cleared only when the error has a message; a null message leaves
                    // the current list shown.
                    _dailyTaskList.value = ArrayList()
                }
            })
    }


}
