/*
 * Maps numeric playback error codes to user-facing Chinese messages; code 111 and any unmatched
 * code return an empty string.
 */
package com.obdevik.audio

object CCPlayCode {
    fun getPlayStr(code: Int): String {
        var errStr = ""
        when (code) {
            // Codes in the 500s cover local file, PCM and DRM loading failures.
            501 -> errStr = "文件不存在"
            502 -> errStr = "不是一个pcm文件"
            503 -> errStr = "DRM加密版本错误"
            504 -> errStr = "源文件不存在"
            505 -> errStr = "加载数据失败"

            // Codes in the 100s cover playback node, authorization and network request failures.
            101 -> errStr = "播放节点错误"
            102 -> errStr = "播放节点无视频节点数据"
            103 -> errStr = "播放节点无音频节点数据"
            104 -> errStr = "验证授权失败"
            105 -> errStr = "视频状态不正确，无法播放"
            106 -> errStr = "请求播放数据失败，检查网络连接"
            107 -> errStr = "获取播放信息返回数据为null"
            108 -> errStr = "获取播放信息失败，检查账号配置"
            109 -> errStr = "视频已删除"
            112 -> errStr = "获取当前视频清晰度失败"
            111 -> errStr = ""
            113 -> errStr = "播放离线视频未知错误"
            -15 -> errStr = "播放pcm格式视频失败，Drm服务未能正常开启"
        }
        return errStr
    }
}
