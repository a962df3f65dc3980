/*
 * Turns HuodeException error codes into Chinese messages and decides which codes should offer a
 * refresh. Both getExceptionStr overloads go through getStr, so an exception and its raw code
 * yield the same text. isShowRefresh works separately from getStr, and the class keeps no state.
 */
package com.obdevik.ccvideo.utils;

import com.bokecc.sdk.mobile.exception.HuodeException;

public class HuodeExceptionUtil {

    /**
     * Reads the int value of the exception's error code and maps it through getStr; a null
     * exception throws NullPointerException on the first call.
     */
    public static String getExceptionStr(HuodeException huodeException) {
        int errorCode = huodeException.getErrorCode().Value();
        return getStr(errorCode);
    }

    public static String getExceptionStr(int errorCode) {
        return getStr(errorCode);
    }

    /**
     * Maps a code to its message with a single switch; going by the messages, 1xx codes cover
     * playback, 2xx download, 3xx mostly upload plus watermark, 4xx the opening, pause and closing
     * ads, and 5xx files and DRM.
     */
    public static String getStr(int errorCode) {
        String errorStr = "";
        switch (errorCode) {
            // Only the messages for 101-103, 105-107, 109, 111-113, 501, 502, 504 and 505 append
            // their code in brackets, so 101 ends with "[101]". Others, such as 104 or any 2xx
            // code, return bare text.
            case 101:
                errorStr = "播放节点错误，请联系客服处理。" + "[101]";
                break;
            case 102:
                errorStr = "播放节点无视频节点数据，请联系客服处理。" + "[102]";
                break;
            case 103:
                errorStr = "播放节点无音频节点数据，请联系客服处理。" + "[103]";
                break;
            case 104:
                errorStr = "验证授权失败";
                break;
            case 105:
                errorStr = "视频状态不正确，请联系客服处理。" + "[105]";
                break;
            case 106:
                errorStr = "获取播放信息失败，您可以尝试刷新重试或更换网络。" + "[106]";
                break;
            case 107:
                errorStr = "获取播放信息返回数据为null，您可以尝试刷新重试或更换网络。" + "[107]";
                break;
            case 108:
                errorStr = "获取播放信息失败，检查账号配置，如能提供请提供1小时内的播放Url";
                break;
            case 109:
                errorStr = "视频已被删除，请观看其他视频。" + "[109]";
                break;
            case 111:
                errorStr = "未知错误，您可以尝试刷新重试或更换网络。" + "[111]";
                break;
            case 112:
                errorStr = "获取当前视频清晰度失败，请联系客服处理。" + "[112]";
                break;
            case 113:
                errorStr = "播放离线视频未知错误，您可以尝试刷新重试或更换网络。" + "[113]";
                break;
            case 114:
                errorStr = "回调函数未实现";
                break;
            case 115:
                errorStr = "没有拿到sid";
                break;
            case 116:
                errorStr = "服务器校验sid失效";
                break;
            case 201:
                errorStr = "下载地址不存在";
                break;
            case 202:
                errorStr = "视频下载节点不存在";
                break;
            case 203:
                errorStr = "下载失败，请检查视频状态";
                break;
            case 204:
                errorStr = "下载授权验证失败";
                break;
            case 205:
                errorStr = "请求下载数据失败";
                break;
            case 206:
                errorStr = "请求下载，服务端响应失败";
                break;
            case 207:
                errorStr = "下载请求的结果无效";
                break;
            case 208:
                errorStr = "获取下载清晰度的OnProcessDefinitionListener为空";
                break;
            case 209:
                errorStr = "设置下载结束点异常";
                break;
            case 210:
                errorStr = "请求下载地址响应码异常";
                break;
            case 211:
                errorStr = "被请求的下载文件无效或者本地设置的下载路径无效";
                break;
            case 212:
                errorStr = "下载初始化时出现IO异常";
                break;
            case 213:
                errorStr = "下载初始化时出现JSONException";
                break;
            case 214:
                errorStr = "下载初始化时出现NullPointerException";
                break;
            case 215:
                errorStr = "下载初始化时出现IO异常";
                break;
            case 216:
                errorStr = "恢复下载时出现IO异常";
                break;
            case 217:
                errorStr = "恢复下载时出现JSONException";
                break;
            case 218:
                errorStr = "恢复下载时出现NullPointerException";
                break;
            case 219:
                errorStr = "恢复下载时出现未知异常";
                break;
            case 220:
                errorStr = "获取下载清晰度时出现JSONException";
                break;
            case 221:
                errorStr = "下载设置的文件名为空";
                break;
            case 300:
                errorStr = "下载验证失败";
                break;
            case 301:
                errorStr = "初始化上传信息失败";
                break;
            case 302:
                errorStr = "上传spark请求失败";
                break;
            case 303:
                errorStr = "上传时检查是否为续传时异常";
                break;
            case 304:
                errorStr = "检查上传时转化结果类型异常";
                break;
            case 305:
                errorStr = "检查上传时返回结果为空值";
                break;
            case 306:
                errorStr = "检查上传结果时失败";
                break;
            case 307:
                errorStr = "检查不到上传结果异常";
                break;
            // 309 and 310 fall through to one shared message. Switch case order has no effect, so
            // 308 coming after them changes nothing.
            case 309:
            case 310:
                errorStr = "恢复上传时失败";
                break;
            case 308:
                errorStr = "上传请求异常，请检查网络连接";
                break;
            case 311:
                errorStr = "上传请求参数无效";
                break;
            case 312:
                errorStr = "上述时请求Spark时出现IOException";
                break;
            case 313:
                errorStr = "上传文件时出现IOException";
                break;
            case 314:
                errorStr = "上传结束当前线程时出现InterruptedException";
                break;
            case 315:
                errorStr = "上述时请求Spark时出现XmlPullParserException";
                break;
            case 316:
                errorStr = "水印文字颜色错误";
                break;
            case 317:
                errorStr = "水印文字内容错误";
                break;
            case 401:
                errorStr = "片头广告请求失败";
                break;
            case 402:
                errorStr = "片头广告Json解析失败";
                break;
            case 403:
                errorStr = "暂停广告请求失败";
                break;
            case 404:
                errorStr = "暂停广告Json解析失败";
                break;
            case 405:
                errorStr = "片头广告数据不存在";
                break;
            case 406:
                errorStr = "片头广告数据错误";
                break;
            case 407:
                errorStr = "暂停广告数据不存在";
                break;
            case 408:
                errorStr = "暂停广告数据错误";
                break;
            case 409:
                errorStr = "片尾广告请求失败";
                break;
            case 410:
                errorStr = "片尾广告Json解析失败";
                break;
            case 411:
                errorStr = "片尾广告数据不存在";
                break;
            case 412:
                errorStr = "片尾广告数据错误";
                break;
            case 501:
                errorStr = "文件不存在，请观看其他视频。" + "[501]";
                break;
            case 502:
                errorStr = "不是pcm文件，请联系客服处理。" + "[502]";
                break;
            case 503:
                errorStr = "DRM加密版本错误";
                break;
            case 504:
                errorStr = "源文件不存在，请观看其他视频。" + "[504]";
                break;
            case 505:
                errorStr = "加载数据失败，您可以尝试刷新重试或更换网络。" + "[505]";
                break;
            // Any code with no case, such as 110, 0 or a negative value, leaves errorStr as the
            // empty string it started with.
            default:
        }
        return errorStr;
    }

    /**
     * 判断是否需要显示刷新
     *
     * @param errorCode 错误码
     * @return true\false
     */
    public static boolean isShowRefresh(int errorCode) {
        // True only for 106, 107, 111, 113 and 505. These are exactly the codes whose getStr
        // messages tell the user to refresh or change networks. For example, 108 also reports a
        // failed fetch but returns false, because its message points to account configuration
        // instead.
        return errorCode == 106 || errorCode == 107 || errorCode == 111 || errorCode == 113
                || errorCode == 505;
    }
}
