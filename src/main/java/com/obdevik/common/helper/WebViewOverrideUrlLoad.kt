/*
 * Intercepts WebView URL loads by parsing the URL's query into the shared mapRequest and routing
 * to native screens only those URLs that carry an iscustomerservice key. Routing picks the exam
 * type 22 or 23 layout from appexamtype, then a course detail screen or a web view from
 * appurltype. The getters read whatever the last urlSplit left behind, so urlSplit must run first.
 */
package com.obdevik.common.helper

import android.content.Context
import android.util.Log
import com.obdevik.common.config.NetworkConfig
import com.obdevik.common.router.ArouterTurn
import java.util.HashMap

object WebViewOverrideUrlLoad {

    val mapRequest: MutableMap<String?, String?> = HashMap()/*1、存放URL中分割的键值名(就是后面&）*/

    var H5_COURSE_DETAIL = NetworkConfig.HOST+"course/courseconter?id="

    val ExamType22 = "1"
    val ExamType23 = "2"

    val appUrlTypeCourse = "1"
    val appUrlTypeSpecial = "2"
    val appUrlTypeOther = "3"

    fun onOverrideUrlLoad(url: String, context: Context): Boolean {
        var isCustomerservice=false
        // The parse happens inside this log call, and the checks below depend on it filling
        // mapRequest.
        Log.i("zxzx", urlSplit(url).toString())
        // Any value counts, even an empty one from a bare key; the method returns true only in
        // that case.
        if (mapRequest["iscustomerservice"] != null) {
            // 22结构
            if (getAppExamType() == ExamType22) {
                if (getAppUrlType() == appUrlTypeCourse) {
                        ArouterTurn.goToH5CourseDetailActivity(context, H5_COURSE_DETAIL + get22CourseId());
                } else {
                    ArouterTurn.goToTextWebViewActivity(context, url,true);
                }
            } else {// 23结构
                if (getAppUrlType() == appUrlTypeCourse) {
                    ArouterTurn.goToCourseDetailActivity(context, get23CourseId())
                } else {
                    ArouterTurn.goToCommonWebviewActivity(context,"",url)
                }
            }
            isCustomerservice = true;
        }
        return isCustomerservice

    }

    fun get23CourseId(): String {
        var result = ""

        if (!mapRequest.isEmpty() && mapRequest["courseid"] != null) {
            result = mapRequest["courseid"]!!
        }
        return result
    }

    fun get22CourseId(): String {
        var result = ""

        if (!mapRequest.isEmpty() && mapRequest["id"] != null) {
            result = mapRequest["id"]!!
        }
        return result
    }

    fun getAppUrlType(): String {
        var appUrlType = ""
        if (!mapRequest.isEmpty() && mapRequest["appurltype"] != null)
            appUrlType = mapRequest["appurltype"]!!
        return appUrlType
    }

    fun getAppExamType(): String {
        var appExamType = ""
        if (!mapRequest.isEmpty() && mapRequest["appexamtype"] != null) {
            appExamType = mapRequest["appexamtype"]!!
        }
        return appExamType
    }

    private fun TruncateUrlPage(strURL: String): String? {
        var strAllParam: String? = null

        var strURL = strURL
        var arrSplit: Array<String>? = null
        // Lowercasing makes keys match regardless of case, but it also lowercases values such as
        // ids.
        strURL = strURL.trim { it <= ' ' }
        strURL = strURL.lowercase()
        if (strURL.length > 0) {
            arrSplit = strURL.split("?").toTypedArray()//  将url string根据?  分割下个数组存放

            if (strURL.length > 1) {
                if (arrSplit.size > 1) {
                    // Keeps the last piece, so "h/x?a=1?b=2" gives "b=2"; a URL with no "?" gives
                    // null.
                    for (i in 1 until arrSplit.size) {
                        strAllParam = arrSplit[i]
                    }
                }

            }

        }

        return strAllParam// 获得string中一串参数键值对返回

    }

    fun urlSplit(URL: String): Map<String?, String?> {
        var strAllParam: String? = null
        var arrSplit: Array<String>? = null
        var arrSplitEqual: Array<String>? = null
        // Cleared on every call, so the returned map is the same shared instance and earlier
        // results are lost.
        mapRequest.clear()

        strAllParam = TruncateUrlPage(URL)
        if (strAllParam != null) {
            arrSplit = strAllParam.split("&".toRegex()).toTypedArray()
            for (strSplit in arrSplit!!) {

                // Only the first two pieces are used: "a=b=c" stores a→b, a bare "a" stores a→"",
                // and a repeated key keeps its last value.
                arrSplitEqual = strSplit.split("=".toRegex()).toTypedArray()

                if (arrSplitEqual!!.size > 1) {
                    mapRequest.put(arrSplitEqual[0], arrSplitEqual[1])

                } else {
                    if (arrSplitEqual[0] != "")
                        mapRequest.put(arrSplitEqual[0], "")
                }

            }

        }

        return mapRequest
    }


}
