/*
 * Holds one course node resource, with its playback flags, its download progress fields and a
 * free-form JSON string in extra. The ccReplayInfo and baiJiaYunInfo properties are views over
 * extra with no backing fields. Each read parses extra afresh through getExtraJson. Each write
 * parses extra, puts its one key and serializes the whole object back into extra, so keys already
 * there are kept when extra parses.
 */
package com.obdevik.database.entity.catalog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

/**
 * As a data class, its equality, hashCode and copy cover only these constructor fields, so the two
 * info views take part only through extra.
 */
data class CourseInfoNodeResource(
    var id: String = "",
    var canDelete: Int? = 0,
    var clientReplayStatus: Int? = 0,
    var duration: Int? = 0,
    var endTime: String? = "",
    var startTime: String? = "",
    var faceToFaceStatus: Int? = 0,
    var h5JumpUrl: String? = "",
    var imageUrl: String? = "",
    @JvmField var isAllowAudition: Int? = 0,
    @JvmField var isCommentGroup: Int? = 0,
    @JvmField var isCreateReplay: Int? = 0,
    @JvmField var isJumpUrl: Int? = 0,
    @JvmField var isProvideReplay: Int? = 0,
    @JvmField var isShowReplay: Int? = 0,
    var learningForm: Int? = 0,
    var lectureUrl: String? = "",
    var parentId: Int = 0,
    var pcJumpUrl: String? = "",
    var resourceId: Int = 0,
    var resourceName: String = "",
    var resourceSource: Int? = 0,
    var resourceStatus: Int? = 0,
    var resourceType: Int = 0,
    var roomId: String? = "",
    var size: Long? = 0L,
    var teacherIds: String? = "",
    var templateType: Int? = 0,
    var type: Int = 0,
    var vid: String? = "",
    var downloadTime: Long = System.currentTimeMillis(),
    var pathType: Int = 0,
    var fileSize: Long = 0,//文件大小
    var downloadStatus: Int = 0,
    var downloadPath: String = "",
    var extra: String = "",//扩展json字段
) {

    // Parses the extra field; falls back to an empty object when blank or unparseable
    fun getExtraJson(): JSONObject {
        return if (extra.isBlank()) {
            JSONObject()
        } else {
            try {
                // Catching Throwable means any parse failure yields an empty object instead of an
                // exception.
                JSON.parseObject(extra)
            } catch (e: Throwable) {
                JSONObject()
            }
        }
    }

    var ccReplayInfo: CcReplayInfo
        get() {
            // A missing key yields a default CcReplayInfo rather than null.
            val jsonObject = getExtraJson().getJSONObject("ccReplayInfo") ?: return CcReplayInfo()
            return jsonObject.toJavaObject(CcReplayInfo::class.java)
        }
        set(info) {
            getExtraJson().apply {
                put("ccReplayInfo", JSONObject.toJSON(info))
                // getExtraJson builds a new object on every call, so without this write-back the
                // put would be lost.
                extra = toJSONString()
            }
        }

    var baiJiaYunInfo: BaiJiaYunInfo
        get() {
            val jsonObject = getExtraJson().getJSONObject("baiJiaYunInfo") ?: return BaiJiaYunInfo()
            return jsonObject.toJavaObject(BaiJiaYunInfo::class.java)
        }
        set(info) {
            getExtraJson().apply {
                // This uses the same read-modify-write as the ccReplayInfo setter, so both infos can
                // live side by side in one extra string.
                put("baiJiaYunInfo", JSONObject.toJSON(info))
                extra = toJSONString()
            }
        }

    /** The download callers' Java-style setter of downloadStatus. */
    @JvmName("putDownloadStatus")
    fun setDownloadStatus(code: Int) {
        // On the JVM, the downloadStatus property already has a setDownloadStatus(int) setter, so
        // the JvmName rename is what keeps the two signatures from clashing.
        downloadStatus = code
    }
}
