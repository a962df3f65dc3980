/*
 * Builds one JSON string that describes a course for a page. The course detail is fetched first
 * and stored under "courseDetail". Only after that call succeeds is the catalog tree fetched,
 * flattened into one list with parent ids, and serialized. getCourseCatalog is the entry point: it
 * resets the shared state (the flat list and the JSON object) and chains the two network requests.
 * The result or an error reaches the caller through ICourseCatalogToJsonSuccess. Because the state
 * lives on the singleton, each call overwrites the previous course's data.
 */
package com.talrivel.qh.controller

import com.obdevik.common.utils.RxUtils
import com.obdevik.network.NetWorkManager
import com.obdevik.network.callback.SingleCallback
import com.obdevik.network.observer.BaseObserver
import com.talrivel.qh.bean.course.CourseInfoDetailBean
import com.talrivel.qh.bean.coursecatalog.CourseCatalogRoot
import com.talrivel.qh.bean.coursecatalog.VideoAndHandout
import com.talrivel.qh.networkImpl.CommonApi
import com.talrivel.qh.networkImpl.CourseServiceImpl
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONObject

/**
 * Describe : 课程目录转换成json
 *
 */
object CourseCatalogToJson {

    /**
     * Flat list of catalog nodes, filled by getCatalog and setSubordinate with descendants added
     * before their ancestors; pid holds the parent's catalogId, or "-1" for a top-level node.
     */
    var mCourseCatalogRoot: MutableList<CourseCatalogRoot> = mutableListOf()
    /**
     * Accumulated result: "courseDetail", "categoryData" and one video array per catalogId;
     * replaced by a fresh object at the start of each getCourseCatalog.
     */
    var jsonObject: JSONObject = JSONObject() //json对象
    val playback: String = "0"
    /**
     * 直播状态
     */
    val live: String = "1"
    val notes: String = "2"

    /**
     * @param courseId
     * 把课程详情和课程目录json数据包装在一起
     */
    @JvmStatic
	fun getCourseCatalog(courseId: String, iCourseCatalogToJsonSuccess: ICourseCatalogToJsonSuccess) {
        jsonObject = JSONObject()
        mCourseCatalogRoot.clear()
        //请求课程详情
        CourseServiceImpl()
                .getCourseDetail(
                        courseId,
                        object : SingleCallback<CourseInfoDetailBean> {
                            override fun onSuccess(result: CourseInfoDetailBean?) {
                                setCourseDetail(result)
                                getCatalog(courseId, iCourseCatalogToJsonSuccess)
                            }

                            // A detail failure ends the chain: the catalog is never requested, and
                            // the second argument is the error message rather than JSON.
                            override fun onError(msg: String) {
                                iCourseCatalogToJsonSuccess.getCourseCatalogToJsonSuccess(false, msg)
                            }
                        })
    }

    /**
     * @param courseId
     * 请求课程目录并把数据进行拼接
     */
    fun getCatalog(
            courseId: String,
            iCourseCatalogToJsonSuccess: ICourseCatalogToJsonSuccess
    ) {
        NetWorkManager.getInstance()
                .getService(CommonApi::class.java)
                .catalog(courseId)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseObserver<List<CourseCatalogRoot>?>() {
                    override fun onFailure(
                            msg: String,
                            status: Int
                    ) {
                        // Reached through getCourseCatalog, the list is still empty here, so this
                        // JSON carries only the courseDetail stored by setCourseDetail.
                        iCourseCatalogToJsonSuccess.getCourseCatalogToJsonSuccess(
                                false,
                                toCourseCatalogJson()
                        )
                    }

                    override fun onSuccess(mCourseCatalogRootList: List<CourseCatalogRoot>?) {
                        // A null or empty catalog leaves the list empty, so success is reported
                        // with JSON that has no categoryData key.
                        if (mCourseCatalogRootList != null && mCourseCatalogRootList.isNotEmpty()) {
                            mCourseCatalogRoot.clear() //返回了课程目录
                            val size = mCourseCatalogRootList.size
                            for (i in 0 until size) {
                                val root: CourseCatalogRoot = mCourseCatalogRootList[i]
                                if (root.subordinate != null && root.subordinate!!.isNotEmpty()) {
                                    for (mSubordinate in root.subordinate!!) {
                                        // Example: top node A has child B, and B has child C.
                                        // setSubordinate(B) adds C with pid B, then B is added
                                        // with pid A, then A with pid "-1", giving the order [C,
                                        // B, A].
                                        setSubordinate(mSubordinate)
                                        mSubordinate.pid = root.catalogId
                                        mCourseCatalogRoot.add(mSubordinate)
                                    }
                                }
                                root.pid="-1"
                                mCourseCatalogRoot.add(root)
                            }
                        }
                        iCourseCatalogToJsonSuccess.getCourseCatalogToJsonSuccess(
                                true,
                                toCourseCatalogJson()
                        )
                    }
                })
    }

    /**
     * @param mSubordinate
     * 对json数据进行整理，递归分配章节下面的小节
     */
    fun setSubordinate(mSubordinate: CourseCatalogRoot) {
        // Each child is added, and then its own descendants are added, with pid set to the
        // parent's catalogId; recursion depth follows the depth of the catalog.
        if (mSubordinate.subordinate != null && mSubordinate.subordinate!!.size != 0) { //有小目录
            for (root in mSubordinate.subordinate!!) {
                root.pid=mSubordinate.catalogId
                mCourseCatalogRoot.add(root)
                setSubordinate(root)
            }
        } else { //最小目录分组有视频
            if (mSubordinate.videoAndHandout != null && mSubordinate.videoAndHandout!!.isNotEmpty()) { //有视频
                // A node with no children but with videos copies its videoAndHandout onto every
                // entry already in the list that has the same catalogId; for a direct child of a
                // top-level node this runs before that child is added, so the child itself is not
                // yet in the list.
                for (root in mCourseCatalogRoot) {
                    if (root.catalogId == mSubordinate.catalogId) root.videoAndHandout = mSubordinate.videoAndHandout
                }
            }
        }
    }

    /**
     * @param bean
     * 组装课程详情json
     */
    fun setCourseDetail(bean: CourseInfoDetailBean?) {
        // A null field, or every field when bean is null, is left out of the object, because
        // org.json removes a key that is put with a null value.
        val mCourseDetailJSObj = JSONObject()
        mCourseDetailJSObj.put(
                "courseDelTime",
                bean?.delTime
        )
        mCourseDetailJSObj.put("courseId", bean?.courseId)
        mCourseDetailJSObj.put(
                "courseClasshour",
                bean?.classHour
        )
        mCourseDetailJSObj.put(
                "courseCatalogId",
                bean?.categoryId
        )
        mCourseDetailJSObj.put(
                "courseCategoryId",
                bean?.categoryId
        )
        mCourseDetailJSObj.put(
                "courseImageUrl",
                bean?.mobileDetailsImageUrl
        )
        mCourseDetailJSObj.put("courseName", bean?.courseName)
        jsonObject.put("courseDetail", mCourseDetailJSObj)
    }

    /**
     * @return String
     * 组装课程目录json成到一个String里面，返回到页面展示
     */
    fun toCourseCatalogJson(): String {
        // With an empty list, only the keys already present, such as courseDetail, are serialized.
        if (mCourseCatalogRoot.size > 0) {
            val msCourseCatalog = JSONArray()
            for (root in mCourseCatalogRoot) {
                msCourseCatalog.put(setCourseCatalogJson(root)) //组装课程目录
                val msVideoAndHandout = JSONArray() //组装视频和资料
                if (root.videoAndHandout != null && root.videoAndHandout!!.isNotEmpty()) {
                    for (handout in root.videoAndHandout!!) {
                        msVideoAndHandout.put(setVideoDetailJson(handout))
                    }
                }
                // Each node gets a key equal to its catalogId, holding an empty array when it has
                // no videos; a repeated catalogId overwrites the earlier array.
                jsonObject.put(root.catalogId, msVideoAndHandout)
            }
            jsonObject.put("categoryData", msCourseCatalog) //课程目录
        }
        return jsonObject.toString()
    }

    /**
     * @param courseCatalogRoot
     * @return JSONObject
     * 组装课程目录json
     */
    fun setCourseCatalogJson(courseCatalogRoot: CourseCatalogRoot): JSONObject {
        val msCatalogJSObj = JSONObject()
        // pid and id let the page rebuild the tree from the flat categoryData array.
        msCatalogJSObj.put("pid", courseCatalogRoot.pid)
        msCatalogJSObj.put("sourceSort", courseCatalogRoot.sort)
        msCatalogJSObj.put("name", courseCatalogRoot.catalogName)
        msCatalogJSObj.put("id", courseCatalogRoot.catalogId)
        return msCatalogJSObj
    }

    /**
     * @param video
     * @return JSONObject
     * 组装视频和资料json
     */
    fun setVideoDetailJson(video: VideoAndHandout): JSONObject {
        val msVideoDetailJSObj = JSONObject()
        msVideoDetailJSObj.put("videoId", video.id)
        msVideoDetailJSObj.put("videoName", video.name)
        msVideoDetailJSObj.put("videoType", video.videoType)
        msVideoDetailJSObj.put("videoContent", video.content)
        msVideoDetailJSObj.put("liveId", video.liveId)
        msVideoDetailJSObj.put("startTime", video.startTime)
        msVideoDetailJSObj.put("endTime", video.endTime)
        msVideoDetailJSObj.put("datatype", video.datatype)
        msVideoDetailJSObj.put("videoSort", video.sort)
        return msVideoDetailJSObj
    }

    /**
     * Declared as a fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface ICourseCatalogToJsonSuccess {
        fun getCourseCatalogToJsonSuccess(isSuccess: Boolean, json: String)
    }
}
