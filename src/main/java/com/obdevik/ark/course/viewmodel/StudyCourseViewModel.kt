/*
 * Backs the course study screens: each public method fetches or changes data through
 * CourseRepository, or through CalendarController for the calendar list, and publishes the outcome
 * into a MutableLiveData that is paired with a read-only LiveData view. Most repository calls run
 * inside launchUI with an error lambda that shows the message as a toast. The mutating calls
 * (delete, hide, pin, unpin) also show a transparent loading overlay and hide it again on both the
 * success and error paths. getCourseList enriches the fetched courses with a joined spec string,
 * locally stored study progress and, for marketing courses, activity info, and drops out-of-date
 * responses by using a request counter. The category list gets a leading "all" entry, and
 * setCourseCategorySelect later moves the selection within it.
 */
package com.obdevik.ark.course.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.ark.course.CourseRepository
import com.obdevik.ark.model.TrainingCampCourse
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.study.CourseCategoryInfo
import com.obdevik.common.bean.study.CourseInfo
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.common.helper.CalendarController
import com.obdevik.database.entity.study.VideoStudyRecord
import com.ixnotix.compose.view.LoadState
import java.util.Date
import org.json.JSONArray

class StudyCourseViewModel : BaseViewModel() {

    /**
     * Incremented on every getCourseList call. A response may publish only while the id it
     * captured still equals this value, so a slower earlier request cannot overwrite the result of
     * a newer one.
     */
    private var courseListRequestId = 0

    /**
     * Created on first access and reused by every request this ViewModel makes.
     */
    val courseRepository: CourseRepository by lazy { CourseRepository() }

    private val _loadCourseState = MutableLiveData<LoadState>()
    val loadCourseState: LiveData<LoadState> = _loadCourseState

    private val _loadStudyState = MutableLiveData<LoadState>()
    val loadStudyState: LiveData<LoadState> = _loadStudyState


    //当前所在tab的index
    val currentIndex = MutableLiveData(0)
    val currentIndexLiveData: LiveData<Int> get() = currentIndex

    //继续学习接口
    val onContinueLearningSuccess = MutableLiveData<VideoStudyRecord>()
    val onContinueLearningSuccessLiveData: LiveData<VideoStudyRecord> get() = onContinueLearningSuccess

    //删除过期课程接口
    val onDeleteOutOfDateCourseSuccess = MutableLiveData<Boolean>()
    val onDeleteOutOfDateCourseSuccessLiveData: LiveData<Boolean> get() = onDeleteOutOfDateCourseSuccess

    //更新隐藏课程接口
    val onUpdateHiddenProductSuccess = MutableLiveData<Boolean>()
    val onUpdateHiddenProductSuccessLiveData: LiveData<Boolean> get() = onUpdateHiddenProductSuccess

    //课程列表接口
    val onCourseListSuccess = MutableLiveData<List<CourseInfo>>()
    val onCourseListSuccessLiveData: LiveData<List<CourseInfo>> get() = onCourseListSuccess

    //营课程列表接口
    val onTrainingCampCourseListSuccess = MutableLiveData<List<TrainingCampCourse>>()
    val onTrainingCampCourseListSuccessLiveData: LiveData<List<TrainingCampCourse>>
        get() = onTrainingCampCourseListSuccess

    //营课程列表刷新接口
    val onRefreshTrainingCampCourseListSuccess = MutableLiveData<List<TrainingCampCourse>>()
    val onRefreshTrainingCampCourseListSuccessLiveData: LiveData<List<TrainingCampCourse>>
        get() = onRefreshTrainingCampCourseListSuccess

    //课表默认日期
    val onDefaultDate = MutableLiveData<Date>()
    val onDefaultDateLiveData: LiveData<Date> get() = onDefaultDate;

    //获取课表内是否有直播课程
    val onCourseCalendarHasLiveCourse = MutableLiveData<HashMap<String, Int>>()
    val onCourseCalendarHasLiveCourseLiveData: LiveData<HashMap<String, Int>>
        get() = onCourseCalendarHasLiveCourse

    /**
     * Holds only the dates whose isExistsCourse equals 1. It is filled by getCalendarHasLiveCourse
     * at the same time as the full date map.
     */
    val _onCourseCalendarHasLiveListCourse = MutableLiveData<List<String>>()
    val onCourseCalendarHasLiveListCourse: LiveData<List<String>> get() = _onCourseCalendarHasLiveListCourse

    //获取课表直播课程列表
    val onCourseCalendarLiveCourse = MutableLiveData<List<MultiItemEntity>>()
    val onCourseCalendarLiveCourseLiveData: LiveData<List<MultiItemEntity>>
        get() = onCourseCalendarLiveCourse

    //获取课程分类接口
    val onCourseCategoryListSuccess = MutableLiveData<List<CourseCategoryInfo>>()
    val onCourseCategoryListSuccessLiveData: LiveData<List<CourseCategoryInfo>>
        get() = onCourseCategoryListSuccess

    //课程置顶
    val onPutCourseToTopSuccess = MutableLiveData<Boolean>()
    val onPutCourseToTopSuccessLiveData: LiveData<Boolean> get() = onPutCourseToTopSuccess

    //课程取消置顶
    val onCancelCourseFromTopSuccess = MutableLiveData<Boolean>()
    val onCancelCourseFromTopSuccessLiveData: LiveData<Boolean> get() = onCancelCourseFromTopSuccess

    //隐藏课程
    val onSaveHiddenProductSuccess = MutableLiveData<Boolean>()
    val onSaveHiddenProductSuccessLiveData: LiveData<Boolean> get() = onSaveHiddenProductSuccess


    /**
     *设置课程分类选中状态
     */
    fun setCourseCategorySelect(courseCategoryInfo: CourseCategoryInfo) {
        // Builds copies in which only the entry whose id equals the argument's id is selected. For
        // ids [null, 3, 7], selecting 7 gives false, false, true, and selecting the null-id entry
        // matches the leading "all" entry. If no category list has been published yet, the method
        // returns without doing anything.
        val list = onCourseCategoryListSuccess.value?.map {
            it.copy(isSelect = it.id == courseCategoryInfo.id)
        } ?: return
        // A new list of new objects is assigned, so observers receive a changed value rather than
        // the same list mutated in place.
        onCourseCategoryListSuccess.value = list
    }


    /**
     * 删除过期课程
     */
    fun deleteOverDueCourse() {
        // Shown before the request starts. Both callbacks hide it again, and the error callback
        // does so only when a message is present.
        postShowTransLoadingViewEvent(true)
        launchUI(
            { _, msg ->
                msg?.let {
                    postShowToastViewEvent(it)
                    postShowTransLoadingViewEvent(false)
                    onDeleteOutOfDateCourseSuccess.value = false
                }
            }) {
            courseRepository.deleteOverDueCourse()
            // Set only after the repository call has returned.
            onDeleteOutOfDateCourseSuccess.value = true
            postShowTransLoadingViewEvent(false)
        }
    }

    /**
     * updateHiddenProduct 更新隐藏课程
     * @param courseId
     */
    fun updateHiddenProduct(courseId: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            { _, msg ->
                msg?.let {
                    postShowToastViewEvent(it)
                    postShowTransLoadingViewEvent(false)
                    onUpdateHiddenProductSuccess.value = false
                }
            }) {
            courseRepository.updateHiddenProduct(courseId)
            // Same pattern as deleteOverDueCourse, but it reports through
            // onUpdateHiddenProductSuccess.
            onUpdateHiddenProductSuccess.value = true
            postShowTransLoadingViewEvent(false)
        }
    }


    /**
     * getCourseList 课程列表
     * @param isMarketingCourse 是否营销课  0非营销课  1营销课 2全部
     * @param type 课程类型
     * @param status 课程状态过滤
     */
    fun getCourseList(
        isMarketingCourse: Int,
        productCategoryId: Int?,
        studyFlag: IntArray,
        validFlag: IntArray,
        isShowLoading: Boolean = true
    ) {
        // Pre-increment, so this call's id is the newest one. Any request that is still running
        // now holds a smaller id.
        val requestId = ++courseListRequestId
        if (isShowLoading) {
            _loadCourseState.value = LoadState.Loading
        }
        launchUI({ _, msg ->
            if (requestId != courseListRequestId) return@launchUI
            msg?.let {
                postShowToastViewEvent(it)
                onCourseListSuccess.value = ArrayList()
                _loadCourseState.value = LoadState.Error(message = it)
            }
        }) {
            // Picks the repository overload by whether a category filter was given; a null
            // productCategoryId means all categories.
            val courseList = if (productCategoryId == null) {
                courseRepository.getCourseList(isMarketingCourse, studyFlag, validFlag)
            } else {
                courseRepository.getCourseList(isMarketingCourse, productCategoryId, studyFlag, validFlag)
            }

            // A null response becomes an empty list, which is still published as a success.
            val list: MutableList<CourseInfo> = courseList?.toMutableList() ?: ArrayList()

            initCourseSku(list)

            list.forEach {
                //获取上次学习记录
                val progress = StudyProgressDbHelper.getLocalLearnProgressToId(it.id)
                progress?.apply {
                    it.lastLearningChapterName = chapterName ?: ""
                    it.lastLearningChapterId = chapterId
                }
            }

            // Activity info is requested only for marketing courses (value 1) and only when there
            // is at least one course.
            if (isMarketingCourse == IS_MARKETING_COURSE_OPEN && list.isNotEmpty()) {
                // Product ids are de-duplicated, so courses that share a product produce a single
                // id in the request.
                val productIdArray = list.map { it.productId }.distinct().toIntArray()
                val courseActivityInfoList = courseRepository.getCourseActivity(productIdArray)

                //添加活动信息至产品对象
                val courseActivityInfoMap =
                    (courseActivityInfoList ?: emptyList()).associateBy { it.productId }
                list.forEach {
                    it.courseActivityInfo = courseActivityInfoMap[it.productId]
                }
            }
            //防止有请求过期问题
            if (requestId != courseListRequestId) return@launchUI
            onCourseListSuccess.value = list.toList()
            _loadCourseState.value = LoadState.Success
        }
    }

    //设置sku
    fun initCourseSku(courseList: List<CourseInfo>) {
        //设置sku
        courseList.forEach {
            // specJson is read as a JSON array of objects. The value of every entry whose id is
            // non-empty and not "0" is joined with commas. For example,
            // [{"id":"5","value":"Red"},{"id":"0","value":"X"},{"id":"8","value":"L"}] gives
            // "Red,L".
            val specJson = it.specJson
            if (specJson != null && specJson.isNotEmpty()) {
                try {
                    val mJSONArray = JSONArray(specJson)
                    val specBeans = ArrayList<String>()
                    for (i in 0 until mJSONArray.length()) {
                        // Each array element is parsed again as its own object with fastjson,
                        // while the outer array uses org.json.
                        val `object` = JSONObject.parseObject(mJSONArray.getString(i))
                        val key: String? = `object`.getString("id")
                        val value: String? = `object`.getString("value")
                        if (!key.isNullOrEmpty() && key != "0") {
                            if (!value.isNullOrEmpty()) {
                                specBeans.add(value)
                            }
                        }
                    }
                    // skuString is written only when at least one value survives the filter. If
                    // there is none, or parsing throws, the field keeps whatever it had before.
                    if (specBeans.isNotEmpty()) {
                        val arrs = StringBuilder()
                        var j = 0
                        while (j < specBeans.size) {
                            arrs.append(specBeans[j]).append(",")
                            j++
                        }
                        // Removes the trailing comma appended after the last value.
                        it.skuString = arrs.substring(0, arrs.length - 1)
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * getTrainingCampCourseList 营课程列表
     */
    fun getTrainingCampCourseList(refresh: Boolean = false) {
        // On error, whatever its message, an empty list goes to onTrainingCampCourseListSuccess
        // even when refresh was requested.
        launchUI(
            { _, _ ->
                onTrainingCampCourseListSuccess.value = ArrayList()
            }
        ) {
            val trainingCampCourseList = courseRepository.getTrainingCampCourseList(1)
            // A null response publishes nothing. The refresh flag decides which of the two
            // LiveData fields receives the list.
            trainingCampCourseList?.run {
                if (refresh) {
                    onRefreshTrainingCampCourseListSuccess.value = trainingCampCourseList
                        .toMutableList()
                } else {
                    onTrainingCampCourseListSuccess.value =
                        trainingCampCourseList.toMutableList()
                }
            }
        }
    }

    /**
     * getCalendarHasLiveCourse 获取课表内是否有直播课程
     * @param startDate 开始时间
     * @param endDate 结束时间
     */
    fun getCalendarHasLiveCourse(startDate: String, endDate: String) {
        launchUI(
            { _, msg ->
                msg?.let {
                    postShowToastViewEvent(it)
                }
            }
        ) {
            val getCalendarHasLiveCourses = courseRepository.getCalendarHasLiveCourse(
                startDate,
                endDate
            )
            // Maps every returned date to its flag. For [{d1,1},{d2,0}] the map is {d1:1, d2:0}
            // and the list is [d1].
            val calendarDateMap: HashMap<String, Int> = HashMap()
            getCalendarHasLiveCourses?.forEach {
                calendarDateMap[it.date] = it.isExistsCourse
            }
            val liveCourseDates: ArrayList<String> = ArrayList()
            getCalendarHasLiveCourses?.forEach {
                if (it.isExistsCourse == 1) {
                    liveCourseDates.add(it.date)
                }
            }
            // The list of live dates is published before the map, so observers of the list see it
            // first.
            _onCourseCalendarHasLiveListCourse.value = liveCourseDates
            onCourseCalendarHasLiveCourse.value = calendarDateMap
        }
    }


    /**
     * getCalendarLiveCourseList  获取课表内有直播课的列表
     * @param startDate 开始时间
     * @param endDate 结束时间时间
     */
    fun getCalendarLiveCourseList(startDate: String, endDate: String, isShowLoading: Boolean = false) {
        // Without loading, the state goes straight to Success so the screen does not show a
        // loader. The callback then sets it to Success or Error, and a null error message becomes
        // an empty string.
        _loadStudyState.value = if (isShowLoading) {
            LoadState.Loading
        } else {
            LoadState.Success

        }
        CalendarController.getCalendarDate(startDate, endDate,
            success = {
                _loadStudyState.value = LoadState.Success
                onCourseCalendarLiveCourse.value = it

            },
            error = {
                _loadStudyState.value = LoadState.Error(it ?: "")
            })
    }


    /**
     * getCourseCategoryList 获取课程分类
     */
    fun getCourseCategoryList() {
        launchUI(
            { _, msg ->
                msg?.let {
                    postShowToastViewEvent(it)
                }
            }
        ) {
            // A null response publishes nothing, and an empty list is published without the "all"
            // entry.
            val getCourseCategoryList = courseRepository.getCourseCategoryList()
            getCourseCategoryList?.run {
                val courseCategoryList = getCourseCategoryList.toMutableList()
                //重置状态
                courseCategoryList.forEach {
                    // Selection is cleared in place on the returned objects, unlike
                    // setCourseCategorySelect, which works on copies.
                    it.isSelect = false
                }
                if (courseCategoryList.isNotEmpty()) {
                    // The leading entry is built from null, the label 全部 and true. Its null id is
                    // what setCourseCategorySelect matches when "all" is chosen.
                    courseCategoryList.add(0, CourseCategoryInfo(null, "全部", true))
                }
                onCourseCategoryListSuccess.value = courseCategoryList
            }
        }
    }


    /**
     * putCourseToTop 课程置顶
     * @param courseId 课程id
     */
    fun putCourseToTop(courseId: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            { _, msg ->
                msg?.let {
                    postShowToastViewEvent(it)
                    postShowTransLoadingViewEvent(false)
                    onPutCourseToTopSuccess.value = false
                }
            }
        ) {
            // A null or false result counts as failure: a toast is shown and
            // onPutCourseToTopSuccess is left unchanged. The overlay is hidden on both the success
            // and failure branches.
            val putCourseToTop = courseRepository.putCourseToTop(courseId)
            if (putCourseToTop != null && putCourseToTop) {
                onPutCourseToTopSuccess.value = true
            } else {
                postShowToastViewEvent("置顶失败")
            }
            postShowTransLoadingViewEvent(false)
        }
    }

    /**
     * cancelCourseToTop 取消置顶
     * @param courseId 课程id
     */
    fun cancelCourseToTop(courseId: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            { _, msg ->
                msg?.let {
                    postShowToastViewEvent(it)
                    postShowTransLoadingViewEvent(false)
                    onCancelCourseFromTopSuccess.value = false
                }
            }
        ) {
            // Same rule as putCourseToTop: only an explicit true posts success, and anything else
            // shows the failure toast.
            val cancelCourseToTop = courseRepository.cancelCourseFromTop(courseId)
            if (cancelCourseToTop != null && cancelCourseToTop) {
                onCancelCourseFromTopSuccess.value = true
            } else {
                postShowToastViewEvent("取消置顶失败")
            }
            postShowTransLoadingViewEvent(false)
        }
    }




    /**
     * Marks the course as hidden through saveHiddenProduct. Unlike the other mutating calls, it
     * hides the overlay before posting success.
     */
    fun postHiddenProduct(courseId: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            { _, msg ->
                msg?.let {
                    postShowToastViewEvent(it)
                    postShowTransLoadingViewEvent(false)
                    onSaveHiddenProductSuccess.value = false
                }
            }
        ) {
            courseRepository.saveHiddenProduct(courseId)
            postShowTransLoadingViewEvent(false)
            onSaveHiddenProductSuccess.value = true
        }
    }

    companion object {

        //营销课状态 0非营销课  1营销课 2全部
        const val IS_MARKETING_COURSE_FORMAL = 0
        /**
         * The only marketing value that getCourseList checks, to decide whether to fetch activity
         * info.
         */
        const val IS_MARKETING_COURSE_OPEN = 1
        const val IS_MARKETING_COURSE_ALL = 2

        //课程状态过滤
        const val STATUS_TYPE_ALL = 0   //全部
        const val STATUS_TYPE_STUDYING =
            1    // 已购买，学习中
        const val STATUS_TYPE_CLOSED =
            2
        const val STATUS_TYPE_OUT_OF_DATE = 3 //超过有效期自动下架
        const val STATUS_TYPE_POST_SALE = 4  //手动设置下架
        const val STATUS_TYPE_POST_HIDE = 5

        //课程类型
        const val TYPE_COURSE = 1
        const val TYPE_OTHER = 2
        const val TYPE_EBOOK = 3
    }
}
