/*
 * Wraps the course-related HTTP endpoints: each method fires one request through
 * OkHttpClientManager and turns the reply into a call to the given ResponseCallBack. Course
 * catalog JSON is cached both in CourseMenuInfosFactory's in-memory static source and in a local
 * file, and saveAndLoadDataOfCourse is where this class writes or reads that cache. The VIP
 * teacher flow chains requests: isOpenClassFinish leads to isFinishSign, which may continue into
 * isSignFinish and isBuildDang. All of them report to the same callback, with a success code that
 * reflects how far the course has progressed. Several methods call the callback without a null
 * check, so callers should always pass one.
 */
package com.talrivel.qh.api.aqh;

import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.talrivel.qh.application.IxnoTixApplication;
import com.talrivel.qh.bean.CourseBaseInfo;
import com.talrivel.qh.bean.CourseCate2IdBean;
import com.talrivel.qh.bean.CourseRequestBean;
import com.talrivel.qh.bean.LiveMoreInfo;
import com.talrivel.qh.bean.PunchDetail;
import com.talrivel.qh.bean.QQWechatGroupInfo;
import com.talrivel.qh.bean.course.CourseMenuInfosFactory;
import com.talrivel.qh.bean.questionanswer.VipTeacherClassInfo;
import com.talrivel.qh.controller.CourseCatalogToJson;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.FileUtil;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.SaveFileIntoLocalHelper;
import com.talrivel.qh.utils.StringUtil;
import com.talrivel.qh.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailApi {
    public static final String COURSE_TYPE_VIP = "5";
    public static final String COURSE_TYPE_COMMON = "0";

    /**
     * <p>
     * @Method judgeOpenCourse
     * @Description 判断是否属于以开课
     * @Param
     * @Return
     */

    public static void judgeOpenCourse(final String courseId, String courseType, final ResponseCallBack callBack) {
        // The path suffix is the course id and course type joined by an underscore; for example,
        // id "42" and type "5" give "42_5".
        OkHttpClientManager.getAsyn(HTTPInterface.judge_open_course + courseId + "_" + courseType, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                callBack.failed(1, e.toString());
            }

            @Override
            public void onResponse(String response) {
                Logger.e("=== 【判断是否开课】 >>" + response);
                // An empty body is read as not open and reported as success(1, false), not as an
                // error. A body without a boolean "found" field makes getBoolean throw, which ends
                // in failed(0, ...).
                if (StringUtil.isEmpty(response)) {
                    callBack.success(1, false);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean found = jsonObject.getBoolean("found");
                        callBack.success(1, found);
                    } catch (Exception e) {
                        Logger.e("判断是否购买：" + e.toString());
                        callBack.failed(0, e.toString());
                    }
                }
            }
        });
    }

    public static void getServiceTime(final ResponseCallBack callBack){
        // A network error ends in failed(0, ...).
        OkHttpClientManager.getAsyn(HTTPInterface.server_time,  new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if(callBack!=null){
                    callBack.failed(0, e.toString());
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("服务器时间："+response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // optLong returns 0 when "data" is missing or not numeric, so success can
                    // report 0; unlike CurTimeApi, there is no fallback to the device clock.
                    long  serverTime = jsonObject.optLong("data");
                    if(callBack!=null){
                        callBack.success(0,serverTime);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(callBack!=null){
                        callBack.failed(0, e.toString());
                    }
                }

            }
        });
    }
    public static void requestCourseDetailJson(final String courseListId, final ResponseCallBack callBack) {
        // On success the catalog text is checked for emptiness and JSON syntax before it is cached
        // and passed on, so callers only receive text that parsed.
        CourseCatalogToJson.getCourseCatalog(courseListId, new CourseCatalogToJson.ICourseCatalogToJsonSuccess() {
            @Override
            public void getCourseCatalogToJsonSuccess(boolean isSuccess, String chapterJson) {
                //得到容错问题
                if (isSuccess) {
                    Logger.e("课程详情staticjson:");
                    if (TextUtils.isEmpty(chapterJson)) {
                        if (callBack != null) {
                            callBack.failed(0, chapterJson);
                        }
                    } else if (!IqhUtils.isJSONValid(chapterJson)) {
                        if (callBack != null) {
                            callBack.failed(0, "数据格式错误");
                        }
                    } else {
                        // The null callback makes saveAndLoadDataOfCourse only store the non-empty
                        // text; the result is reported to the caller on the next line.
                        saveAndLoadDataOfCourse(chapterJson, courseListId, null);
                        if (callBack != null) {
                            callBack.success(0, chapterJson);
                        }
                    }

                } else {
                    // When the catalog fetch fails, whatever text CourseCatalogToJson returned is
                    // passed on as the failure message.
                    callBack.failed(0, chapterJson);
                }
            }
        });
    }


    /**
     * Synchronized on the class, so calls to this method run one at a time. A non-empty json is
     * written to a local file and to the in-memory static source. An empty one is looked up first
     * in memory, then in the local file, and otherwise becomes "". The resolved text is always
     * returned and, when a callback is given, also reported through success or through failed(0,
     * "").
     */
    public synchronized static String saveAndLoadDataOfCourse(String json, String courseListId, ResponseCallBack callBack) {
        if (!TextUtils.isEmpty(json)) {
            //2、得到目录保存到本地
            SaveFileIntoLocalHelper help = new SaveFileIntoLocalHelper(json, courseListId);
            help.execute();
            CourseMenuInfosFactory.getInstents().saveToStaticSource(courseListId, json);
        } else {
            //1、得到静态json  保存下来，保存到static 然后初始化菜单，目录。更新页面
            if (!TextUtils.isEmpty(CourseMenuInfosFactory.getInstents().getCourseJson(courseListId)) &&
                    (CourseMenuInfosFactory.getInstents().getCourseMenus(courseListId) != null)) {
                json = CourseMenuInfosFactory.getInstents().getCourseJson(courseListId);
            } else {
                File jsonFile = FileUtil.getHomeJsonFileUrl(courseListId);
                if (jsonFile != null) {
                    json = FileUtil.getCourseFileToLocal(jsonFile);
                    CourseMenuInfosFactory.getInstents().saveToStaticSource(courseListId, json);
                } else {
                    json = "";
                }
            }
        }

        if (TextUtils.isEmpty(json)) {
            if (callBack != null) {
                callBack.failed(0, "");
                return json;
            }
        } else {
            if (callBack != null) {
                callBack.success(0, json);
                return json;
            }
        }

        return json;
    }

    /**
     * @Method punchCourseDetail
     * @Description 打卡课程详情
     * @Param
     * @Return
     */
    public static void punchCourseDetail(String courseId, final ResponseCallBack callBack) {
        // The course id travels as the "id" query parameter.
        OkHttpClientManager.getAsyn(HTTPInterface.PUNCH_DETAIL + "?id=" + courseId, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.failed(1, e.toString());
            }

            @Override
            public void onResponse(String response) {
                PunchDetail punchDetail = GsonUtils.fromJson(response, PunchDetail.class);
                // The checks run in this order, so a delisted course reports that even if it has
                // also expired. delAt is compared with System.currentTimeMillis, so it is an epoch
                // time in milliseconds; a value equal to the current instant still passes.
                if (punchDetail == null || punchDetail.data == null) {
                    callBack.failed(0, "课程信息有误");
                } else if (!"1".equals(punchDetail.data.status)) {
                    callBack.failed(0, "课程已下架");
                } else if (punchDetail.data.delAt < System.currentTimeMillis()) {
                    callBack.failed(0, "课程已过期");
                } else {
                    // The caller only learns that all three checks passed; no course data is
                    // handed back.
                    callBack.success(1, "");
                }
            }
        });

    }

    /**
     * @Method searchLiveCourse
     * @Description 查询具体的列表中的课程
     * @Param
     * @Return
     */
    public static void searchLiveCourse(String courseId, final ResponseCallBack callBack) {
        OkHttpClientManager.getAsyn(HTTPInterface.LIVE_SEARCH + courseId, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.failed(1, e.toString());
            }

            @Override
            public void onResponse(String response) {
                LiveMoreInfo liveMoreInfo = GsonUtils.fromJson(response, LiveMoreInfo.class);
                if (liveMoreInfo == null) {
                    callBack.failed(0, "直播信息查询失败");
                    return;
                }
                // A status of "0" means success and hands liveMoreInfo.data to the caller. Any
                // other status passes the server's msg as the failure text.
                if ("0".equals(liveMoreInfo.status)) {
                    callBack.success(0, liveMoreInfo.data);
                } else {
                    callBack.failed(0, liveMoreInfo.msg);
                }
            }
        });
    }

    /**
     * @Method isFinishSign
     * @Description 判断是否完成签到，以及没有完成的下一步
     * @Param
     * @Return
     */
    public static void isFinishSign(final String courseId, final ResponseCallBack responseCallBack) {
        // Asks which step of the VIP teacher flow the course is at. The step decides whether this
        // answer is final or whether another request is needed.
        OkHttpClientManager.getAsyn(HTTPInterface.VIP_TEACHER_WHICH_STEP + "?courseId=" + courseId, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On network error a toast is shown and failed(-1, ...) is called.
                Log.e("=============>>>>>", "onError");
                ToastUtils.showMsg(IxnoTixApplication.context, "请检查网络连接");
                responseCallBack.failed(-1, e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.e("=== 【删除购物车单品解析数据】 >>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.getString("msg");
                    String status = jsonObject.getString("status");
                    JSONObject jsObject = jsonObject.optJSONObject("data");
                    // A reply without a "data" object leaves jsObject null, so optInt throws and
                    // the catch reports failed(-1, ""), whatever the status.
                    int step = jsObject.optInt("step");

                    // Step 2 or higher is final and reported as step + 1, so step 2 gives code 3.
                    // Step 0 continues with isSignFinish and step 1 with isBuildDang, which report
                    // codes 1 to 3 themselves. A negative step matches no branch and calls neither
                    // callback method.
                    if ("0".equals(status)) {
                        if (step >= 2) {
                            responseCallBack.success(step + 1, msg);
                        } else if (step == 0) {
                            //签到状态
                            isSignFinish(courseId, responseCallBack);
                        } else if (step == 1) {
                            //报到状态
                            isBuildDang(courseId, responseCallBack);
                        }
                    } else {
                        responseCallBack.failed(-1, msg);
                    }
                } catch (Exception e) {
                    // Missing "msg" or "status" fields make getString throw, which also lands
                    // here.
                    responseCallBack.failed(-1, "");
                }
            }
        });
    }

    /**
     * @Method isOpenClassFinish
     * @Description 固定API1
     * @Param
     * @Return
     */
    public static void isOpenClassFinish(final String courseId, final ResponseCallBack callBack) {
        // The course id is appended directly to the endpoint path. Only a status of "0" lets the
        // flow continue into isFinishSign with the same callback.
        OkHttpClientManager.getAsyn(HTTPInterface.VIP_TEACHER_CLASSID + courseId, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(IxnoTixApplication.context, "网络连接失败");
                callBack.failed(0, e.toString());
            }

            @Override
            public void onResponse(String response) {
                // An empty body, or one GsonUtils cannot map, falls through both checks, so
                // neither success nor failed is called.
                if (!TextUtils.isEmpty(response)) {
                    VipTeacherClassInfo classInfo = GsonUtils.fromJson(response, VipTeacherClassInfo.class);
                    if (classInfo != null) {
                        if ("0".equals(classInfo.status)) {
                            isFinishSign(courseId, callBack);
                        } else {
                            callBack.failed(0, classInfo.msg);
                        }
                    }
                }

            }
        });
    }


    /**
     * @Method isSignFinish
     * @Description 固定API2
     * @Param
     * @Return
     */
    public static void isSignFinish(final String coursePackageId, final ResponseCallBack callBack) {
        // The endpoint takes a JSON array of course package ids; this sends a one-element array.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(coursePackageId);
        OkHttpClientManager.postAsynJsonArray(HTTPInterface.IS_SIGN, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (callBack != null) {
                    callBack.failed(0, e.toString());
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean yields false when "data" is missing, so an absent field is
                    // handled like an unsigned course and reported as success(1, "").
                    boolean isSucess = jsonObject.optBoolean("data");
                    if (isSucess) {
                        //签到完成 不需要签到
                        //判断下一步是否在报到中
                        isBuildDang(coursePackageId, callBack);
                    } else {
                        if (callBack != null) {
                            //此课程未包含-此状态不变
                            callBack.success(1, "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.failed(0, e.toString());
                    }
                }


            }
        }, jsonArray);

    }

    /**
     * @Method isBuildDang
     * @Description 固定API3
     * @Param
     * @Return
     */
    public static void isBuildDang(final String coursePackageId, final ResponseCallBack callBack) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(coursePackageId);
        // Network errors and parse failures end in failed(0, ...).
        OkHttpClientManager.postAsynJsonArray(HTTPInterface.IS_BUILD_DANG, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.failed(0, e.toString());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray array = jsonObject.optJSONArray("data");
                    // When "data" is absent or not an array, nothing is reported to the callback.
                    if (array != null) {
                        // Only the first entry is read; an empty array throws here and ends in
                        // failed(0, ...).
                        JSONObject object = (JSONObject) array.get(0);
                        if (object != null) {
                            // Status 1 in the first entry gives code 3. Any other value gives code
                            // 2, including a missing one, which optInt reads as 0.
                            int status = object.optInt("status");
                            if (status == 1) {
                                //报到完了只能剩下提交干货
                                callBack.success(3, "");
                            } else {
                                callBack.success(2, "");
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.failed(0, e.toString());
                }
            }
        }, jsonArray);
    }

    /**
     * @Method getQQdetail
     * @Description 获得个人QQ或者微信账户
     * @Param
     * @Return
     */
    public static void getQQdetail(String couserTypeId, String courseType, final ResponseCallBack callBack) {

        OkHttpClientManager.getAsyn(HTTPInterface.QQ_GROUP_INFO + couserTypeId + "&type=" + courseType, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (callBack != null) {
                    // Both outcomes use ResponseCallBack.COMMON_CODE (100), and the failure
                    // message is empty.
                    callBack.failed(ResponseCallBack.COMMON_CODE, "");
                }
            }

            @Override
            public void onResponse(String response) {
                QQWechatGroupInfo qqGrouopInfo = GsonUtils.fromJson(response, QQWechatGroupInfo.class);
                // Any reply that GsonUtils maps to an object counts as success without a status
                // check, so the data passed on may be null.
                if (qqGrouopInfo != null) {
                    callBack.success(ResponseCallBack.COMMON_CODE, qqGrouopInfo.data);
                } else {
                    callBack.failed(ResponseCallBack.COMMON_CODE, "");
                }
            }
        });
    }


    /**
     * <p>
     * 【课程第二个分类】
     *
     * @param courseCateId
     */
    public static void getCatogary2Id(String courseCateId, final ResponseCallBack callBack) {
        // A network error ends in failed(0, ...).
        OkHttpClientManager.getAsyn(HTTPInterface.COURSE_CAT2ID_ + courseCateId, new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        CourseCate2IdBean  courseCate2IdBean= GsonUtils.fromJson(response,CourseCate2IdBean.class);
                        // As in getQQdetail, any mapped object counts as success; only a failed
                        // mapping reports failed(0, "").
                        if(courseCate2IdBean!=null){
                            if(callBack!=null){
                                callBack.success(0,courseCate2IdBean.data);
                            }
                        }else{
                            if(callBack!=null){
                                callBack.failed(0,"");
                            }
                        }
                    }
                    @Override
                    public void onError(Request request, Exception e) {
                        if(callBack!=null){
                            callBack.failed(0, e.toString());
                        }
                    }


                }
        );
    }

    public static void getCourseBaseInfo(String courseId, final ResponseCallBack callBack) {
        // With an empty id or no callback, the method returns without sending a request or
        // reporting anything.
        if (TextUtils.isEmpty(courseId) || callBack == null) {
            return;
        }
        // The request body is this bean serialized by GsonUtils, holding a one-item productIds
        // list with the course id.
        CourseRequestBean courseRequestBean = new CourseRequestBean();
        List<String> productIds = new ArrayList<String>();
        productIds.add(courseId);
        courseRequestBean.setProductIds(productIds);

        OkHttpClientManager.postAsynJson(HTTPInterface.COURSE_DETAIL_INFO, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.failed(0, "网络异常");
            }

            @Override
            public void onResponse(String response) {
                CourseBaseInfo courseBaseInfo = GsonUtils.fromJson(response, CourseBaseInfo.class);
                if (courseBaseInfo != null) {
                    // Status "0" means success; otherwise the server's msg becomes the failure
                    // text.
                    if ("0".equals(courseBaseInfo.getStatus())) {
                        callBack.success(0, courseBaseInfo.getData());
                    } else {
                        callBack.failed(0, courseBaseInfo.getMsg());
                    }
                } else {
                    callBack.failed(0, "数据解析失败");
                }


            }
        }, GsonUtils.toJson(courseRequestBean));
    }

}
