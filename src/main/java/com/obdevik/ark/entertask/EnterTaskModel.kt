/*
 * Loads the data for the course entry-task screen and exposes it as read-only LiveData.
 * loadEnterTask asks CourseRepository for the unbound-address count and the learning
 * questionnaire, turns them into an ordered list of EnterTaskData rows and publishes that list.
 * getCourseDetailInfo and getCommunityInfo each fetch one object. Every loader runs its repository
 * calls inside launchUI, passing a message handler first and the work block second. loadEnterTask
 * and getCommunityInfo show the loading overlay before they start and hide it at the end of the
 * block, or from the handler when it receives a message.
 */
package com.obdevik.ark.entertask

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obdevik.ark.R
import com.obdevik.ark.course.CourseRepository
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.bean.study.CourseDetailInfo

class EnterTaskModel : BaseViewModel() {

    /**
     * The repository is created on first use and shared by all three loaders.
     */
    val courseRepository: CourseRepository by lazy { CourseRepository() }

    /**
     * Only loadEnterTask writes this backing holder; observers read it through
     * enterTaskDataListLiveData.
     */
    val enterTaskDataList = MutableLiveData<List<EnterTaskData>>()

    val enterTaskDataListLiveData: LiveData<List<EnterTaskData>>
        get() = enterTaskDataList

    /**
     * This is written only when getCourseDetailInfo gets a non-null result.
     */
    val courseDetailInfo = MutableLiveData<CourseDetailInfo>()

    val courseDetailInfoLiveData: LiveData<CourseDetailInfo> get() = courseDetailInfo

    /**
     * 社群信息
     */
    val communityInfo = MutableLiveData<CommunityInfo>()
    val communityInfoLiveData: LiveData<CommunityInfo> get() = communityInfo

    /**
     * Both repository results are fetched before any row is built, so the list is published once
     * rather than step by step.
     */
    fun loadEnterTask(userProductId: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            { _, msg ->
                postShowTransLoadingViewEvent(false)
                if (msg != null) {
                    postShowToastViewEvent(msg)
                }
            },
            {
                val noBindAddressNum = courseRepository.getNoBindAddressNum()
                val questionnaire = courseRepository.getLearnQuestionnaire(userProductId)

                // Rows are appended in a fixed order (agreement, info, test, address), so the list
                // order is the display order. For example, agreementId 5, examinationFlag 0,
                // examId 12 with examDone true, and an address count of 2 give three rows:
                // agreement, then test with examId 12 and isFinish true, then address.
                val enterTaskDatas: MutableList<EnterTaskData> = ArrayList()
                var data: EnterTaskData
                // A null questionnaire skips the first three steps, so only the address row can
                // appear.
                if (null != questionnaire) {
                    // A zero id or flag means the step is not offered and no row is added. The
                    // matching done flag picks the status label and sets isFinish.
                    if (questionnaire.agreementId != 0) {

                        var status = "去签署"
                        if (questionnaire.agreementDone) {
                            status = "查看协议"
                        }

                        data = EnterTaskData(
                            EnterTaskData.ENTER_TASK_AGREEMENT,
                            "签署入学协议",
                            status,
                            R.mipmap.ic_study_enter_task_step1,
                            isFinish = questionnaire.agreementDone
                        )
                        enterTaskDatas.add(data)
                    }

                    if (questionnaire.examinationFlag != 0) {

                        var status = "去填写"
                        if (questionnaire.examinationDone) {
                            status = "去修改"
                        }

                        data = EnterTaskData(
                            EnterTaskData.ENTER_TASK_INFO,
                            "填写入学信息",
                            status,
                            R.mipmap.ic_study_enter_task_step2,
                            isFinish = questionnaire.examinationDone
                        )
                        enterTaskDatas.add(data)
                    }

                    if (questionnaire.examId != 0) {

                        var status = "去测试"
                        if (questionnaire.examDone) {
                            status = "查看成绩"
                        }

                        // Only the test row passes examId, given by position; the other rows keep
                        // the default 0.
                        data = EnterTaskData(
                            EnterTaskData.ENTER_TASK_TEST,
                            "进行入学测试",
                            status,
                            R.mipmap.ic_study_enter_task_step3,
                            questionnaire.examId,
                            questionnaire.examDone
                        )
                        enterTaskDatas.add(data)
                    }
                }

                // 没填写地址的，肯定需要填写地址
                if (noBindAddressNum != null && noBindAddressNum > 0) {
                    var status = "已填写"
                    if (noBindAddressNum > 0) {
                        status = "去填写"
                    }

                    data = EnterTaskData(
                        EnterTaskData.ENTER_TASK_ADDRESS,
                        "填写收货地址",
                        status,
                        R.mipmap.ic_study_enter_task_step4,
                        isFinish = noBindAddressNum == 0
                    )
                    enterTaskDatas.add(data)
                }

                // This uses setValue, which LiveData allows only on the main thread. An empty list
                // is still published when no step applies.
                enterTaskDataList.value = enterTaskDatas
                postShowTransLoadingViewEvent(false)
            }
        )
    }

    /**
     * There is no loading overlay and the message handler is empty. A null result leaves
     * courseDetailInfo unchanged.
     */
    fun getCourseDetailInfo(courseId: Int) {
        launchUI(
            { _, _ ->

            },
            {
                val detailInfo = courseRepository.getCourseDetailInfo(courseId)
                if (null != detailInfo) {
                    courseDetailInfo.value = detailInfo
                }
            }
        )
    }

    /**
     * Fetches community data for the product and SKU and publishes it; a null result shows a fixed
     * toast instead.
     */
    fun getCommunityInfo(productId: Int, productSkuId: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            { _, msg ->
                if (msg != null) {
                    postShowToastViewEvent(msg)
                    postShowTransLoadingViewEvent(false)
                }
            },
            {
                val data = courseRepository.getCommunityInfo(
                    productId,
                    productSkuId
                )
                if (data != null) {
                    communityInfo.value = data
                } else {
                    postShowToastViewEvent("获取社群信息失败")
                }
                postShowTransLoadingViewEvent(false)
            }
        )
    }
}
