/*
 * Reports a course play event through GIOUtils.listenCourse after loading the course's detail by
 * id. GioCCPaly fetches the raw detail JSON. It walks each category's catalog entries to find the
 * recorded or live item that matches videoId, then reports that item's id, name and type with the
 * course id and name. GioCCPaly2 fetches a typed detail bean and reports the video fields the
 * caller passes in, taking only the course id and name from the response. Both report from an
 * asynchronous callback, so the report is sent after the call returns, and only on success.
 */
package com.talrivel.qh.controller

import com.obdevik.network.callback.SingleCallback
import com.talrivel.qh.api.aqh.CourseDetailApi
import com.talrivel.qh.api.aqh.ResponseCallBack
import com.talrivel.qh.bean.course.CourseInfoDetailBean
import com.talrivel.qh.bean.course.VideoMenuBean
import com.talrivel.qh.bean.course.item.CourseDetail
import com.talrivel.qh.bean.course.item.CourseItemChildBean
import com.talrivel.qh.networkImpl.CourseServiceImpl
import com.talrivel.qh.utils.GIOUtils
import com.talrivel.qh.utils.GsonUtils
import com.talrivel.qh.utils.StringUtil

import kotlin.jvm.JvmStatic

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object PlayGioUtil {
    /**
     * 处理GIO课程播放
     */
    @JvmStatic
    fun GioCCPaly(courseId: String, videoId: String, isAudition: Boolean = false) {
        // 根据课程ID获取课程数据
        CourseDetailApi.requestCourseDetailJson(courseId, object : ResponseCallBack {
            override fun success(code: Int, response: Any) {
                val data = GsonUtils.fromJsonToMapJSONObject(response.toString())
                // The courseDetail entry is turned back into JSON and then parsed into
                // CourseDetail. Its courseId and courseName go into the report.
                val courseDetail = GsonUtils.fromJson(GsonUtils.toJson(data["courseDetail"]), CourseDetail::class.java)
                // 是否为试听课
                val IsAudition = if (isAudition) "是" else "否"
                // 查找课程对应的videoId和videoName
                var videoIDStr = ""
                // If no catalog item matches, the id, name and type stay empty strings, and the
                // report is still sent with them.
                var videoNameStr = ""
                var videoType = ""
                // If categoryData fails to parse, it becomes an empty array, so the search loop
                // runs zero times.
                val categoryData: JSONArray? = try {
                    JSONArray(GsonUtils.toJson(data["categoryData"]))
                } catch (e: JSONException) {
                    e.printStackTrace()
                    JSONArray()
                }
                //循环遍历查找对应的课程播放数据
                val lengthCourseKind = categoryData!!.length()
                for (j in 0 until lengthCourseKind) {
                    val videoMenuBean = GsonUtils.fromJson((categoryData[j] as JSONObject).toString(), VideoMenuBean::class.java)
                    val catalogData: JSONArray? = try {
                        // Each category's entries are stored in the same response map under that
                        // category's id. A category whose entries fail to parse is skipped.
                        JSONArray(GsonUtils.toJson(data[videoMenuBean.id]))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        null
                    }
                    if (catalogData == null)
                        continue
                    val catalogDataLength = catalogData.length()
                    // The break in either branch only leaves this inner loop. The outer loop keeps
                    // scanning categories, so a later match overwrites the fields found earlier.
                    for (k in 0 until catalogDataLength) {
                        // An entry that fails to convert or compare is passed over silently, and
                        // the scan continues with the next one.
                        try {
                            // 获取子菜单
                            val courseCatalogChild = GsonUtils.fromJson(catalogData[k].toString(), CourseItemChildBean::class.java)
                            try {
                                // 判断菜单类型
                                if (courseCatalogChild.datatype == CourseCatalogToJson.playback) {
                                    // A recorded item matches only when its videoContent equals
                                    // videoId exactly. The continue moves on to the next catalog
                                    // entry.
                                    if (courseCatalogChild.videoContent != videoId)
                                        continue
                                    videoIDStr = courseCatalogChild.videoId
                                    videoNameStr = courseCatalogChild.videoName
                                    videoType = "录播"
                                    // 所属菜单须有名称
                                    val menuName: String = videoMenuBean.name
                                    break
                                } else if (courseCatalogChild.datatype == CourseCatalogToJson.live) {
                                    // A live item matches on the roomid value read from
                                    // videoContent, which defaults to an empty string. For videoId
                                    // "123", only an item whose roomid reads "123" is taken.
                                    val roomId = StringUtil.getParameter(courseCatalogChild.videoContent, "roomid", "")
                                    if (roomId != videoId)
                                        continue
                                    videoIDStr = courseCatalogChild.videoId
                                    videoNameStr = courseCatalogChild.videoName
                                    videoType = "直播"
                                    // 所属菜单须有名称
                                    val menuName: String = videoMenuBean.name
                                    break
                                }
                            } catch (e: Exception) {
                            }

                        } catch (e: Exception) {
                        }

                    }
                }
                // 开始上报GIO
                GIOUtils.listenCourse(videoIDStr, videoNameStr, videoType, "",
                        IsAudition, courseDetail.courseId, courseDetail.courseName, "")
            }

            // A failed request sends no report.
            override fun failed(code: Int, message: String) {
            }
        })
    }

    /**
     * 处理GIO课程播放2
     * (使用公用的课程详情获取方法)
     */
    @JvmStatic
    fun GioCCPaly2(courseId: String, videoId: String, videoName: String, videoType: String, isAudition: Boolean = false) {
        // No catalog search happens here. The video id, name and type are reported exactly as
        // given.
        CourseServiceImpl().getCourseDetail(courseId, object : SingleCallback<CourseInfoDetailBean> {
            override fun onSuccess(result: CourseInfoDetailBean?) {
                // A null detail sends no report.
                if (result != null) {
                    // 是否为试听课
                    val IsAudition = if (isAudition) "是" else "否"
                    // 上报GIO
                    GIOUtils.listenCourse(videoId, videoName, videoType, "",
                            IsAudition,result.courseId,result.courseName,"")
                }
            }

            override fun onError(msg: String?) {

            }
        })

    }
}
