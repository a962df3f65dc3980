package com.obdevik.ark.tutorial

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.alibaba.fastjson.JSONObject
import com.obdevik.ark.R
import com.obdevik.ark.course.CourseRepository
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.advertpopup.GuidanceLearnAdvertisingContent
import com.obdevik.common.bean.advertpopup.LearnPageRecommendDetailRespVOList
import com.obdevik.common.bean.arkcatalog.DailyTask
import com.obdevik.common.bean.enumbean.AdvertSkipTypeEnum
import com.obdevik.common.bean.study.CalendarCourseLiveInfo
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.bean.study.CourseCorrect
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.LearnQuestionnaire
import com.obdevik.common.bean.study.ProductStudyToolInfo
import org.json.JSONArray

class GuidanceLearningModel(state: SavedStateHandle) : BaseViewModel() {

    val savedStateHandle = state

    /**
     * Created on first access, so the repository is only built once one of the request methods
     * below runs.
     */
    val courseRepository by lazy { CourseRepository() }

    /**
     * Each MutableLiveData here is paired with a read-only LiveData getter that returns the same
     * object, so observers and writers share one value.
     */
    val liveList = MutableLiveData<List<CalendarCourseLiveInfo>>()
    val liveListLiveData: LiveData<List<CalendarCourseLiveInfo>> get() = liveList
    val intStrBeanList = MutableLiveData<ArrayList<ProductStudyToolInfo>>()
    val intStrBeanListLiveData: LiveData<ArrayList<ProductStudyToolInfo>> get() = intStrBeanList

    val courseDetailInfo = MutableLiveData<CourseDetailInfo>()
    val courseDetailInfoLiveData: LiveData<CourseDetailInfo> get() = courseDetailInfo



    /**
     * 广告信息
     */
    val guidanceLearnAdvertisingContent = MutableLiveData<GuidanceLearnAdvertisingContent>()
    val guidanceLearnAdvertisingContentLiveData: LiveData<GuidanceLearnAdvertisingContent>
        get() = guidanceLearnAdvertisingContent

    /**
     * 社群信息
     */
    val guidanceLearnCommunityInfo = MutableLiveData<CommunityInfo>()
    val guidanceLearnCommunityInfoLiveData: LiveData<CommunityInfo>
        get() = guidanceLearnCommunityInfo

    /**
     * 调查问卷
     */
    val guidanceLearnLearnQuestionnaire = MutableLiveData<LearnQuestionnaire>()
    val guidanceLearnLearnQuestionnaireLiveData: LiveData<LearnQuestionnaire>
        get() = guidanceLearnLearnQuestionnaire


    /**
     * 批改信息
     */
    val guidanceLearnCourseCorrect = MutableLiveData<CourseCorrect>()
    val guidanceLearnCourseCorrectLiveData: LiveData<CourseCorrect>
        get() = guidanceLearnCourseCorrect


    /**
     * 每日任务
     */
    val dailyTask = MutableLiveData<DailyTask>()
    val dailyTaskLiveData: LiveData<DailyTask>
        get() = dailyTask


    /**
     * 更多直播
     */
    fun getMoreLiveList(courseId: Int) {
        // A failure only surfaces as a toast, and only when the error block gets a non-null
        // message; liveList keeps its previous value.
        launchUI(errorBlock = { _, msg ->
            msg?.let {
                postShowToastViewEvent(it)
            }
        }) {
            val result = courseRepository.getLiveBroadcasting(courseId)
            result?.let {
                // toMutableList copies the result into a new list before posting, and a null
                // result posts nothing.
                liveList.value = it.toMutableList()
            }
        }
    }



    /**
     * 获取课程详情数据
     */
    fun getCourseDetailInfo(courseId: Int) {
        // When the request succeeds, courseDetailInfo and the derived tool list are posted
        // together, and a null result gives a fixed toast instead.
        launchUI(errorBlock = { _, msg ->
            msg?.let {
                postShowToastViewEvent(it)
            }
        }) {
            val result = courseRepository.getCourseDetailInfo(courseId)
            result?.let {
                // Builds skuName from the spec array. Only entries whose id is non-empty and not
                // "0" take part, and their values are joined with commas after any skuName already
                // present. Example:
                // [{"id":"3","value":"A"},{"id":"0","value":"B"},{"id":"5","value":"C"}] with an
                // empty skuName gives "A,C", and with skuName "X" it gives "X,A,C".
                if (!TextUtils.isEmpty(result.productSkuBaseInfoRespVO.specJson)) {
                    // Any exception while parsing ends the loop early. Values appended before it
                    // stay in skuName, and the detail is still posted below.
                    try {
                        val specJson = JSONArray(result.productSkuBaseInfoRespVO.specJson)
                        for (i in 0 until specJson.length()) {
                            val jsonObject = JSONObject.parseObject(
                                specJson.get(i).toString()
                            )
                            val id = jsonObject.getString("id")
                            val jvalue = jsonObject.getString("value")
                            if (!TextUtils.isEmpty(id) && id != "0") {
                                if (TextUtils.isEmpty(result.skuName)) {
                                    result.skuName = jvalue!!
                                } else {
                                    result.skuName = result.skuName + "," + jvalue
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // 规格数据解析失败时忽略
                    }
                }

                // The detail is posted before the tool list, and both come from the same result
                // object, including the skuName edited above.
                courseDetailInfo.value = result
                intStrBeanList.value = getFunctionList(result)
            } ?: kotlin.run {
                postShowToastViewEvent("获取用户课程信息失败")
            }
        }
    }

    /**
     * 学习工具列表
     */
    fun getFunctionList(courseDetailInfo: CourseDetailInfo): ArrayList<ProductStudyToolInfo> {
        val list = ArrayList<ProductStudyToolInfo>()
        if (courseDetailInfo.isContainLecture == 1) {//1-是  0-否
            list.add(
                ProductStudyToolInfo(
                    iconInt = R.mipmap.ic_guidance_lectures,
                    name = "讲义"
                )
            )
        }
        if (courseDetailInfo.isContainAnswerQuestions == 1) {//1-是  0-否
            list.add(
                ProductStudyToolInfo(
                    iconInt = R.mipmap.ic_guidance_answer,
                    name = "答疑"
                )
            )
        }
        if (courseDetailInfo.isContainExamination == 1) {//1-是  0-否
            list.add(
                ProductStudyToolInfo(
                    iconInt = R.mipmap.ic_study_admission_info,
                    name = "入学信息"
                )
            )
        }
        if (courseDetailInfo.isContainExam == 1) {//1-是  0-否
            list.add(
                ProductStudyToolInfo(
                    iconInt = R.mipmap.ic_study_admission_test,
                    name = "入学测试"
                )
            )
        }
        if (courseDetailInfo.isContainStageTest == 1) {//1-是  0-否
            list.add(
                ProductStudyToolInfo(
                    iconInt = R.mipmap.ic_study_stage_test,
                    name = "阶段测试"
                )
            )
        }
        if (courseDetailInfo.isContainHomeWork == 1) {//1-是  0-否
            list.add(
                ProductStudyToolInfo(
                    iconInt = R.mipmap.ic_study_correct,
                    name = "批改"
                )
            )
        }
        if (courseDetailInfo.isContainCommunity == 1) {//1-是  0-否
            list.add(
                ProductStudyToolInfo(
                    iconInt = R.mipmap.ic_guidance_group,
                    name = "一键加群"
                )
            )
        }
        if (courseDetailInfo.isContainStudyReport == 1) {//1-是  0-否
            list.add(
                ProductStudyToolInfo(
                    iconInt = R.mipmap.ic_study_report,
                    name = "学习报告"
                )
            )
        }
        if (courseDetailInfo.isContainQuestionBank == 1) {//1-是  0-否
            list.add(
                ProductStudyToolInfo(
                    iconInt = R.mipmap.ic_study_question_bank,
                    name = "题库"
                )
            )
        }
        // Added unconditionally, so it always follows the flag-driven entries above and comes
        // before the server-supplied tools.
        list.add(
            ProductStudyToolInfo(
                iconInt = R.mipmap.ic_guidance_note,
                name = "笔记"
            )
        )

        // Server-supplied tools are inserted in their received order between the note entry and
        // the check-in and agreement entries.
        if (!courseDetailInfo.productSkuBaseInfoRespVO.productStudyToolInfoRespVOList.isNullOrEmpty()) {
            list.addAll(courseDetailInfo.productSkuBaseInfoRespVO.productStudyToolInfoRespVOList!!)
        }

        if (courseDetailInfo.isContainDaka == 1) {//1-是  0-否
            list.add(
                ProductStudyToolInfo(
                    iconInt = R.mipmap.ic_punch_the_clock_entry,
                    name = "打卡课"
                )
            )
        }
        if (courseDetailInfo.isContainAgreement == 1) {//1-是  0-否
            list.add(
                ProductStudyToolInfo(
                    iconInt = R.mipmap.ic_guidance_agreement,
                    name = "协议"
                )
            )
        }
        // Added unconditionally and always last.
        list.add(
            ProductStudyToolInfo(
                iconInt = R.mipmap.ic_guidance_course_evaluate,
                name = "评价"
            )
        )
        return list
    }




    /**
     * 获取课程广告
     */
    fun getCourseAdvertising(productId: Int, productSkuId: Int) {
        // Only a non-null result is posted, and a null result leaves
        // guidanceLearnAdvertisingContent unchanged without a toast.
        launchUI(errorBlock = { _, msg ->
            msg?.let {
                postShowToastViewEvent(it)
            }
        }) {
            val result = courseRepository.getCourseRecommend(productId, productSkuId)
            result?.let {
                // For the product-detail and package skip types, productId is replaced by the
                // businessId of the first recommendation entry, turned into a string. Later
                // entries are ignored, and an empty list keeps the existing productId.
                if (it.skipType == AdvertSkipTypeEnum.SKIP_TYPE_PRODUCT_DETAIL.type ||
                    it.skipType == AdvertSkipTypeEnum.SKIP_TYPE_PACKAGE.type) {
                    if (it.learnPageRecommendDetailRespVOList.isNotEmpty()) {
                         val learnPageRecommendDetailRespVOList = it.learnPageRecommendDetailRespVOList
                        var learnPageRecommendDetailRespVO:LearnPageRecommendDetailRespVOList = learnPageRecommendDetailRespVOList[0]
                        it.productId = learnPageRecommendDetailRespVO.businessId.toString()
                    }
                }

                // productAttributeJson takes specJson only when specJson is non-null, and
                // otherwise keeps whatever value it already had.
                if (it.specJson != null) {
                    it.productAttributeJson = it.specJson
                }

                guidanceLearnAdvertisingContent.value = it
            }
        }
    }



    /**
     * 获取社群信息
     */
    fun getCommunityInfo(productId: Int, productSkuId: Int) {
        // The loading indicator is turned on before the request starts. The success path always
        // turns it off after handling the result, but the error block does so only when it gets a
        // non-null message.
        postShowTransLoadingViewEvent(true)
        launchUI(errorBlock = { _, msg ->
            msg?.let {
                postShowToastViewEvent(it)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            val result = courseRepository.getCommunityInfo(productId, productSkuId)
            result?.let {
                guidanceLearnCommunityInfo.value = it
            } ?: kotlin.run {
                postShowToastViewEvent("获取社群信息失败")
            }
            postShowTransLoadingViewEvent(false)
        }
    }


    /**
     * 获取批改机会
     */
    fun getCorrectByProduct(productId: Int, productSkuId: Int) {
        // Uses the same loading on/off pattern as getCommunityInfo.
        postShowTransLoadingViewEvent(true)
        launchUI(errorBlock = { _, msg ->
            msg?.let {
                postShowToastViewEvent(it)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            val result = courseRepository.getCorrectByProduct(productId, productSkuId)
            // A null result is dropped without a toast, so observers see no update.
            result?.let {
                guidanceLearnCourseCorrect.value = it
            }
            postShowTransLoadingViewEvent(false)
        }
    }



    /**
     * 获取每日任务
     */
    fun getDailyTaskList(curriculumId: Int, productId: Int, productSkuId: Int, userProductId: Int, queryDate: String) {
        // Unlike the other requests, an error with a non-null message shows no toast. Instead it
        // posts DailyTask(false), so observers still get a value.
        launchUI(errorBlock = { _, msg ->
            msg?.let {
                dailyTask.value = DailyTask(false)
            }
        }) {
            // The repository takes queryDate before userProductId, which is the reverse of this
            // method's own parameter order, so keep the arguments matched by position when editing
            // either side.
            val result = courseRepository.getDailyTaskList(curriculumId, productId, productSkuId, queryDate, userProductId)
            result?.let {
                // isHaveTask is set locally to mark a real result. A null response gets a DailyTask
                // built with false instead.
                it.isHaveTask = true
                dailyTask.value = it
            } ?: kotlin.run {
                // Posting a placeholder here means observers always get a value and never have to
                // handle a null DailyTask.
                dailyTask.value = DailyTask(false)
            }
        }
    }






    /**
     * 获取调查问卷
     */
    fun getLearnQuestionnaire(courseId: Int) {
        // Uses the same loading on/off pattern as getCommunityInfo, and a null questionnaire posts
        // nothing and shows no toast.
        postShowTransLoadingViewEvent(true)
        launchUI(errorBlock = { _, msg ->
            msg?.let {
                postShowToastViewEvent(it)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            val result = courseRepository.getLearnQuestionnaire(courseId)
            result?.let {
                guidanceLearnLearnQuestionnaire.value = it
            }
            postShowTransLoadingViewEvent(false)
        }
    }

}
