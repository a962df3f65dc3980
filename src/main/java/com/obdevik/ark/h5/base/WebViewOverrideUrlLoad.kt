/*
 * Parses a URL's query string into the shared mapRequest and decides from those parameters how a
 * WebView URL load is handled. urlSplit must run for a URL before onOverrideUrlLoad, because the
 * override and every getter read only the map that the last urlSplit call left behind. A
 * customerservice parameter opens a course page or a common WebView page, hiddennavigationbar
 * toggles the host activity's title bar, and a .pdf URL goes to the PDF viewer. Keys and values
 * come out lowercase because the URL is lowercased before parsing.
 */
package com.obdevik.ark.h5.base

import com.obdevik.ark.h5.WebViewService
import com.obdevik.common.config.NetworkConfig
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.qh.tool.log.QHLog

object WebViewOverrideUrlLoad {
    var H5_COURSE_DETAIL:String = NetworkConfig.HOST +"course/courseconter?id="
    /**
     * Shared by every caller of this object; urlSplit clears and refills it, so it holds only the
     * parameters of the last parsed URL.
     */
    val mapRequest: MutableMap<String, String> = HashMap()
    val appUrlTypeCourse = "1"
    val appUrlTypeSpecial = "2"
    val appUrlTypeOther = "3"

    fun onOverrideUrlLoad(
        url: String,
        context: ArkBaseH5Activity,
    ): Boolean {
        QHLog.i("onOverrideUrlLoad", "onOverrideUrlLoad:$url")
        // Becomes true only when the iscustomerservice key is present, even with an empty value;
        // the return value then reports the load as taken over.
        var isUpUrl = false
        if (mapRequest["iscustomerservice"] != null) {
            isUpUrl = true

            // An appurltype of "1" opens the course detail page with the courseid value, or ""
            // when courseid is absent; any other or missing type reopens the same URL in the
            // common WebView page.
            if (getAppUrlType() == appUrlTypeCourse) {
                //课程
                WebViewService().goToCourseDetailActivity(context, get23CourseId())
            } else {
                WebViewService().goToCommonWebviewActivity(context, "", url)
            }
        }
        if (mapRequest["hiddennavigationbar"] != null) {
            context.hindTitleBar(isHiddenNavigationBar())
        }
        //pdf 链接跳转到 pdf 页面
        if (url.lastIndexOf(".pdf") > 0) {
            // Matches ".pdf" anywhere after the first character, not only at the end, and returns
            // false even if a page was already opened above.
            VideoServiceARouterTurn.videoService.goToPdfActivity(context, "", url)
            return false
        }
        return isUpUrl
    }


    /**
     * 是否隐藏导航栏
     *
     * @return 1 ：隐藏，其它值不隐藏
     */
    fun isHiddenNavigationBar(): Boolean {
        // True only for the value "1"; a missing key or any other value, including "", gives
        // false.
        return (mapRequest.isNotEmpty() && mapRequest["hiddennavigationbar"] != null && mapRequest["hiddennavigationbar"] == "1")
    }

    /**
     * 获取课程ID
     *
     * @return 课程id
     */
    fun get23CourseId(): String {
        return if (mapRequest.isNotEmpty() && mapRequest["courseid"] != null) {
            mapRequest["courseid"]!!
        } else ""
    }

    /**
     * 获取课程ID
     *
     * @return 课程id
     */
    fun get22CourseId(): String {
        return if (mapRequest.isNotEmpty() && mapRequest["id"] != null) {
            mapRequest["id"]!!
        } else ""
    }

    /**
     * 获取App端跳转拦截参数类型
     *
     * @return 1 ：跳转课程 2：跳转专项
     */
    fun getAppUrlType(): String {
        return if (mapRequest.isNotEmpty() && mapRequest["appurltype"] != null) {
            mapRequest["appurltype"]!!
        } else ""
    }

    /**
     * 获取App端跳转考试类型
     *
     * @return 考试类型
     */
    fun getAppExamType(): String {
        return if (mapRequest.isNotEmpty() && mapRequest["appexamtype"] != null) {
            mapRequest["appexamtype"]!!
        } else ""
    }

    /**
     * Returns the text after the last "?" of the trimmed, lowercased URL, or null when there is no
     * "?" or the URL has at most one character; for example, "A.com/p?x=1?y=2" gives "y=2".
     */
    private fun TruncateUrlPage(strURL: String): String? {
        var strURL = strURL
        var strAllParam: String? = null
        strURL = strURL.trim { it <= ' ' }.lowercase()
        val arrSplit = strURL.split("?").toTypedArray()
        if (strURL.length > 1 && arrSplit.size > 1) {
            for (i in 1 until arrSplit.size) {
                strAllParam = arrSplit[i]
            }
        }
        return strAllParam
    }

    /**
     * 解析参数 抽离出来 存到 map里面
     *
     * @param URL
     */
    fun urlSplit(URL: String): Map<String, String> {
        // Cleared first so parameters from the previous URL never carry over, even when this URL
        // has no query.
        mapRequest.clear()
        val paramsTemp = TruncateUrlPage(URL)
            ?: //没有参数 结束解析
            return mapRequest
        val paramsAll = paramsTemp.split("&").toTypedArray()
        for (s in paramsAll) {
            // "a=b=c" splits into three parts and stores a→b; "flag" alone is stored as flag→"";
            // empty pieces from "&&" are skipped.
            val mapsize = s.split("=").toTypedArray()
            if (mapsize.size > 1) {
                mapRequest[mapsize[0]] = mapsize[1]
            } else {
                if (mapsize[0] != "") {
                    mapRequest[mapsize[0]] = ""
                }
            }
        }
        return mapRequest
    }
}
