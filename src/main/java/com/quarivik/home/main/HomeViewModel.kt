/*
 * Loads the home page state and publishes it through LiveData for the fragment. getHomeData
 * fetches the app config, installs the parsed exam list into ExamType, chooses an exam code and
 * calls loadHomeRoot. changeExamType skips straight to loadHomeRoot. loadHomeRoot stores the code,
 * builds the tab list from a per-exam dictionary and posts it. Hot titles, unread counts and the
 * notice timestamp are handled on their own.
 */
package com.quarivik.home.main

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quarivik.home.api.HomeRepository
import com.quarivik.home.bean.ExamType
import com.quarivik.home.bean.HomeHotTitle
import com.quarivik.home.bean.HomeRoot
import com.quarivik.home.bean.HomeSubClass
import com.quarivik.home.bean.MessageCount
import com.quarivik.home.bean.RecommendRemark
import com.quarivik.home.bean.Remark
import com.quarivik.home.router.HomeKeyConstants
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.AppConfig
import com.obdevik.common.bean.ExamConfig
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.SpAppUtils

/**
 * 首页：考试类型（app/v1/init 的 examConfig）、该考试下的二级 Tab（字典 HOME_CLASS_考试code，
 * remark 为 [Remark] 的 JSON）、热搜跑马灯、未读消息数与公告弹窗。
 */
class HomeViewModel : BaseViewModel() {

    /**
     * Created on first use and shared by every request in this model.
     */
    val homeRepository: HomeRepository by lazy { HomeRepository() }

    val appConfigLiveData = MutableLiveData<AppConfig>()
    val homeRootLiveData = MutableLiveData<HomeRoot>()
    val hotTitleListLiveData = MutableLiveData<List<HomeHotTitle>>()
    val messageCountLiveData = MutableLiveData<MessageCount>()
    /**
     * Carries the failure message from getHomeData and changeExamType. The hot list and message
     * count requests drop their failures.
     */
    val homeErrorLiveData = MutableLiveData<String>()

    /** 当前选中的考试 code，先取本地保存的选择，没有则取配置中的默认考试 */
    var examCode: String = ""

    /**
     * 拉取首页配置后加载当前考试的 Tab；已登录用户以服务端记录的考试类型为准
     */
    fun getHomeData() {
        launchUI({ _, msg -> homeErrorLiveData.value = msg }) {
            val appConfig = homeRepository.getAppInit().appConfig
            // The exam list must be installed before the default is picked and before any code is
            // checked with getExamConfig below.
            ExamType.examConfigList = parseExamConfig(appConfig.examConfig)
            ExamType.EXAM_DEFAULT_TYPE = ExamType.getDefaultExam()
            appConfigLiveData.value = appConfig
            // Starts from the saved choice. For a logged-in user, the first exam type returned by
            // the server replaces it, and a code with no matching config falls back to the
            // default.
            var code = SpAppUtils.getString(SP_HOME_EXAM_TYPE, "").orEmpty()
            if (UserInfoHolder.isUserLogin()) {
                homeRepository.getExamType().data.firstOrNull()?.let { code = it.examTypeId.toString() }
            }
            if (ExamType.getExamConfig(code) == null) code = ExamType.EXAM_DEFAULT_TYPE
            loadHomeRoot(code)
        }
    }

    /** 切换考试类型（选择考试页返回或下拉刷新） */
    fun changeExamType(code: String) {
        launchUI({ _, msg -> homeErrorLiveData.value = msg }) {
            loadHomeRoot(code)
        }
    }

    private suspend fun loadHomeRoot(code: String) {
        // examCode and the saved choice change before the dictionary request, so they keep the new
        // code even if that request fails.
        examCode = code
        SpAppUtils.putString(SP_HOME_EXAM_TYPE, code)
        val examConfig = ExamType.getExamConfig(code)
        val subClassList = mutableListOf<HomeSubClass>()
        // For example, with featured == 1 and dictionary entries of sort 2 and 1, the tabs become
        // 精选, then the sort-1 entry, then the sort-2 entry.
        if (examConfig?.featured == 1) {
            subClassList.add(HomeSubClass(name = "精选", isSelectCourse = true))
        }
        homeRepository.getDictionaryToType("HOME_CLASS_$code").sortedBy { it.sort }.forEach {
            subClassList.add(toHomeSubClass(it.code, it.value, it.remark))
        }
        // The first tab starts selected. An empty list is posted with no tab selected.
        subClassList.firstOrNull()?.isSelect = true
        homeRootLiveData.value = HomeRoot(
            homeClassName = examConfig?.examName ?: "",
            homeClassCode = code,
            homeSubClass = subClassList
        )
    }

    private fun toHomeSubClass(code: String, name: String, remarkText: String): HomeSubClass {
        // A null parse result and malformed JSON both fall back to a default Remark, so a bad
        // remark never stops the tab list from loading.
        val remark = try {
            Gson().fromJson(remarkText, Remark::class.java) ?: Remark()
        } catch (e: Exception) {
            Remark()
        }
        return HomeSubClass(
            id = code.toIntOrNull() ?: 0,
            name = name,
            bannerCode = remark.bannerCode,
            capsuleOneCode = remark.capsuleOneCode,
            capsuleTwoCode = remark.capsuleTwoCode,
            recommendId = remark.recommendId,
            courseId = remark.courseId,
            redirectUrl = remark.redirectUrl,
            showType = remark.showType,
            recommendList = remark.recommend.map {
                // The numeric recommendId is turned into a string for RecommendRemark.
                RecommendRemark(name = it.name, recommendId = it.recommendId.toString())
            }.toMutableList()
        )
    }

    /** 热搜跑马灯 */
    fun getHotList() {
        launchUI({ _, _ -> }) {
            // Only the titles are kept. A failed request leaves the previous list in place.
            hotTitleListLiveData.value = homeRepository.getHomeHotInfoList().map { HomeHotTitle(name = it.title) }
        }
    }

    /** 未读消息数；间隔 7 天以上时一并返回要弹出的公告 */
    fun getUnReadMsgCount() {
        // Logged-out users get a default MessageCount without any request being made.
        if (!UserInfoHolder.isUserLogin()) {
            messageCountLiveData.value = MessageCount()
            return
        }
        launchUI({ _, _ -> }) {
            messageCountLiveData.value = homeRepository.getUnReadMsgCount()
        }
    }

    /** 公告弹窗已展示，记下时间 */
    fun saveMessageNoticeTime() {
        // The key includes the user id, so each account keeps its own notice timestamp.
        SpAppUtils.putLong(
            HomeKeyConstants.SP_USER_SHOW_MESSAGES_NOTICE + UserInfoHolder.getUserInfo().id,
            System.currentTimeMillis()
        )
    }

    companion object {
        const val SP_HOME_EXAM_TYPE = "sp_home_exam_type"

        fun parseExamConfig(text: String): List<ExamConfig> = try {
            // A null result or malformed JSON gives an empty list rather than an exception.
            Gson().fromJson(text, Array<ExamConfig>::class.java)?.toList() ?: arrayListOf()
        } catch (e: Exception) {
            arrayListOf()
        }

        /** 该考试是否展示精审课专题 */
        @JvmStatic
        fun isShowSelectCourseTopic(code: String): Boolean {
            // Returns false when the code has no config.
            return ExamType.getExamConfig(code)?.selectedTopicCourse == 1
        }
    }
}
