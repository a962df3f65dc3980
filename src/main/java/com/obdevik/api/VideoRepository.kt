/*
 * Wraps the app's video, live, course catalog, note, AI assistant, upload and recommendation
 * endpoints as suspend functions that must run in a coroutine. Each method builds any request body
 * it needs and passes a lambda calling VideoApiManager.api to the inherited requestResponse, whose
 * result becomes the method's declared return type. The class keeps no fields of its own, and its
 * methods do not depend on one another. Bodies are built in four ways: jsonBody or jsonArrayBody
 * helpers, a multipart form for image upload, and raw JSON text for product and package lists.
 */
package com.obdevik.api

import android.graphics.Bitmap
import com.obdevik.ccvideo.model.AiAssistantAutoChapters
import com.obdevik.ccvideo.model.AiAssistantManuscript
import com.obdevik.ccvideo.model.AiAssistantPPTExtraction
import com.obdevik.ccvideo.model.AiAssistantStatus
import com.obdevik.ccvideo.model.CourseSummary
import com.obdevik.ccvideo.model.CourseVideoMark
import com.obdevik.ccvideo.model.LiveInfo
import com.obdevik.common.bean.TokenDetail
import com.obdevik.ccvideo.model.KnowledgeRoot
import com.obdevik.common.bean.arkcatalog.ArkCatalogRoot
import com.obdevik.common.bean.arkcatalog.CourseNodes
import com.obdevik.common.bean.arkcatalog.CurriculumNodeLeanDetail
import com.obdevik.common.bean.arkcatalog.DailyTask
import com.obdevik.common.bean.arkcatalog.ReplayRecord
import com.obdevik.common.bean.feedback.FeedBack
import com.obdevik.common.bean.reommend.AlertRecommend
import com.obdevik.common.bean.reommend.LiveDetail
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.reommend.RecommendReceiveCoupon
import com.obdevik.common.bean.study.BjyInfo
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.CourseResourceInfo
import com.obdevik.common.bean.video.VideoMark
import com.obdevik.common.constants.AppConstants
import com.obdevik.common.utils.ext.jsonArrayBody
import com.obdevik.common.utils.ext.jsonBody
import com.obdevik.network.repository.BaseRepository
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class VideoRepository : BaseRepository() {
    //获取商品详情
    suspend fun getProductDetail(productId: Int): ProductDetail = requestResponse {
        VideoApiManager.api.getProductDetail(productId)
    }

    //获取关联课程
    suspend fun getCourseDetailInfo(id: Int): CourseDetailInfo = requestResponse {
        VideoApiManager.api.getCourseDetailInfo(id)
    }

    //获取课程资源列表
    suspend fun getCourseResourceList(nodeId: Int): List<CourseResourceInfo> = requestResponse {
        VideoApiManager.api.getCourseResourceList(nodeId)
    }

    //获取回放记录
    suspend fun getUserReplay(liveId: Int): ReplayRecord = requestResponse {
        VideoApiManager.api.getUserReplay(liveId)
    }

    suspend fun postCourseResourceBJY(roomId: String, userProductId: Int): BjyInfo = requestResponse {
        VideoApiManager.api.postCourseResourceBJY(roomId, userProductId)
    }

    //做笔记列表
    suspend fun getVideoMarkNotes(nodeId: Int, userProductId: Int): List<VideoMark> = requestResponse {
        VideoApiManager.api.getVideoMarkNotes(nodeId, userProductId)
    }

    //获取课程总结
    suspend fun getCourseSummary(businessId: Int, type: Int): CourseSummary = requestResponse {
        VideoApiManager.api.getCourseSummary(businessId, type)
    }

    /**
     * Unlike the other AI assistant calls below, this one also takes an id alongside businessId
     * and type, and passes all three through in that order.
     */
    suspend fun getAiAssistantStatus(id: Int, businessId: Int, type: Int): AiAssistantStatus = requestResponse {
        VideoApiManager.api.getAiAssistantStatus(id, businessId, type)
    }


    //获取智能章节
    suspend fun getAiAssistantAutoChapters(businessId: Int, type: Int): AiAssistantAutoChapters = requestResponse {
        VideoApiManager.api.getAiAssistantAutoChapters(businessId, type)
    }

    //获取智能ppt
    suspend fun getAiAssistantPPTExtraction(businessId: Int, type: Int): AiAssistantPPTExtraction = requestResponse {
        VideoApiManager.api.getAiAssistantPPTExtraction(businessId, type)
    }

    //获取完整讲稿
    suspend fun getAiAssistantManuscript(businessId: Int, type: Int): AiAssistantManuscript = requestResponse {
        VideoApiManager.api.getAiAssistantManuscript(businessId, type)
    }

    //点播做笔记
    suspend fun getCourseVideoMark(businessId: Int, type: Int): List<CourseVideoMark> = requestResponse {
        VideoApiManager.api.getCourseVideoMark(businessId, type)
    }

    /**
     * 删除笔记
     */
    suspend fun deleteVideoMark(id: Int): Any? = requestResponse {
        VideoApiManager.api.deleteVideoMark(id)
    }

    /**
     * 更新笔记
     */
    suspend fun putVideoMark(id: Int, content: String): Any? {
        // The note id travels inside the JSON body together with the new content, not as a
        // separate argument to the API method.
        val json = jsonBody {
            put("id", id)
            put("content", content)
        }
        return requestResponse {
            VideoApiManager.api.putVideoMark(json)
        }
    }

    /**
     * 添加笔记
     */
    suspend fun postVideoMark(videoMark: VideoMark): Any? = requestResponse {
        VideoApiManager.api.postVideoMark(videoMark)
    }

    //获取bjy token
    suspend fun getBjyToken(
        vid: String,
        id: Int,
        userProductId: Int,
        isAllowAudition: Int,
    ): TokenDetail = requestResponse {
        VideoApiManager.api.getBjyToken(vid, id, userProductId, isAllowAudition)
    }

    //获取bjy token (回放使用)
    suspend fun getPlayBackBjyToken(userProductId: Int, roomId: String): TokenDetail = requestResponse {
        VideoApiManager.api.getBjyTokenList(userProductId, roomId)
    }

    /*添加建议反馈*/
    suspend fun addFeedBack(feedBack: FeedBack): Int = requestResponse {
        VideoApiManager.api.addFeedBack(feedBack)
    }

    /**
     * Holds the whole image in memory: the bitmap is encoded to JPEG at quality 100 into a byte
     * array before anything is sent, so large bitmaps cost a matching amount of heap.
     */
    suspend fun uploadFile(file: Bitmap, fileName: String): String {
        val baos = ByteArrayOutputStream();
        (file).compress(Bitmap.CompressFormat.JPEG, 100, baos);
        val buffer = baos.toByteArray()
        // The JPEG bytes are labelled as application/octet-stream rather than an image type.
        val requestBody = RequestBody.create(
            "application/octet-stream".toMediaTypeOrNull(),
            buffer
        )

        // The form field is named file, and .jpg is always appended to the given name, so callers
        // pass a name without an extension; for example, avatar is uploaded as avatar.jpg.
        val multipartBody = MultipartBody.Part.createFormData("file", fileName + ".jpg", requestBody)
        // A second plain-text part carrying the word image is sent as the first argument to the
        // API's uploadFile, next to the file part.
        val typeBody =
            RequestBody.create("text/plain".toMediaTypeOrNull(), "image")
        return requestResponse {
            VideoApiManager.api.uploadFile(typeBody, multipartBody)
        }
    }

    suspend fun getLiveDetail(liveId: Int): LiveDetail = requestResponse {
        VideoApiManager.api.getLiveDetail(liveId)
    }

    suspend fun getCommunityInfo(productId: Int, productSkuId: Int): CommunityInfo = requestResponse {
        VideoApiManager.api.getCommunityInfo(productId, productSkuId)
    }

    suspend fun getLiveInfo(id: Int): LiveInfo = requestResponse {
        VideoApiManager.api.getLiveInfo(id)
    }

    suspend fun getAlertRecommend(liveId: Int): AlertRecommend = requestResponse {
        VideoApiManager.api.getAlertRecommend(liveId)
    }

    suspend fun getProductList(productList: String?): List<ProductDetail> {
        // Worked example: "12,34" splits to [12, 34], and that list's toString, "[12, 34]",
        // becomes the body text. Spaces are not trimmed, so "12, 34" keeps the space inside the
        // second element. An empty string yields "[]", and a null input leaves list null so the
        // body is the text null.
        val list = productList?.split(",")
        val body: RequestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), list.toString())
        return requestResponse {
            // The first argument is a fixed 1 on every call; only the body depends on the input.
            VideoApiManager.api.getProductList(1, body)
        }
    }

    suspend fun getPackageList(productList: String?): List<PackageDetail> {
        // Builds the body the same way as getProductList: the comma-separated ids are split and
        // the list's toString is sent as JSON text, with the same null and empty-string outcomes.
        val packageList = productList?.split(",")
        val body: RequestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), packageList.toString())
        return requestResponse {
            VideoApiManager.api.getPackageList(1, body)
        }
    }

    suspend fun getRecommendReceiveCoupon(liveId: Int): RecommendReceiveCoupon = requestResponse {
        VideoApiManager.api.getRecommendReceiveCoupon(liveId)
    }

    suspend fun postCoupon(couponId: String): Any? {
        // Only couponId varies. fitEndPoint 2, isLink 0 and the terminal mark from AppConstants
        // are sent unchanged with every claim.
        val dataMap = jsonBody {
            put("couponId", couponId)
            put("fitEndPoint", 2)
            put("isLink", 0)
            put("terminalMark", AppConstants.TERMINAL_MARK)
        }
        return requestResponse {
            VideoApiManager.api.postCoupon(dataMap)
        }
    }

    //课程目录（课程目录页、下载管理）
    suspend fun getCatalog(curriculumId: String): ArkCatalogRoot? = requestResponse {
        VideoApiManager.api.getCatalog(curriculumId)
    }

    /**
     * The curriculum id is an Int here but a String in getCatalog above, so callers may need to
     * convert between the two forms.
     */
    suspend fun getCatalogChildren(curriculumId: Int, nodeId: Int, learningForm: Int): List<CourseNodes>? =
        requestResponse {
            VideoApiManager.api.getCatalogChildren(curriculumId, nodeId, learningForm)
        }

    suspend fun getPdfCatalog(curriculumId: Int): List<CourseNodes>? = requestResponse {
        VideoApiManager.api.getPdfCatalog(curriculumId)
    }

    suspend fun getCurriculumLearningProgress(productCurriculumId: Int, userProductId: Int): List<CurriculumNodeLeanDetail>? =
        requestResponse {
            VideoApiManager.api.getCurriculumLearningProgress(productCurriculumId, userProductId)
        }

    suspend fun postExamAnalysisVideoList(examId: Int, knowledgeIds: List<Int>): List<KnowledgeRoot>? {
        // Ids are added in list order, so for example [3, 7] is sent as the JSON array [3,7]; an
        // empty list sends an empty array and the request still goes out.
        val body = jsonArrayBody { knowledgeIds.forEach { add(it) } }
        return requestResponse {
            VideoApiManager.api.postExamAnalysisVideoList(examId, body)
        }
    }

    /**
     * queryDate is passed through unchanged, so its format must already match what the API
     * expects; no parsing or formatting happens here.
     */
    suspend fun getDailyTaskList(
        curriculumId: Int, productId: Int, productSkuId: Int, queryDate: String, userProductId: Int
    ): DailyTask? = requestResponse {
        VideoApiManager.api.getDailyTaskList(curriculumId, productId, productSkuId, queryDate, userProductId)
    }
}
