package com.obdevik.common.config;

import com.obdevik.common.bean.AppConfigRoot;
import com.obdevik.common.bean.SignUpHome;
import com.obdevik.common.bean.TokenDetail;
import com.obdevik.common.bean.arkcatalog.ArkCatalogRoot;
import com.obdevik.common.bean.arkcatalog.CurriculumNodeLeanDetail;
import com.obdevik.common.bean.arkcatalog.ReplayRecord;
import com.obdevik.common.bean.arkcatalog.UserProductChapter;
import com.obdevik.common.bean.arkcatalog.VideoInfo;
import com.obdevik.common.bean.collect.CollectProduct;
import com.obdevik.common.bean.collect.CollectQuestion;
import com.obdevik.common.bean.feedback.FeedBack;
import com.obdevik.common.bean.feedback.HelpFeedbackHistoryList;
import com.obdevik.common.bean.login.ExampleTypeInfo;
import com.obdevik.common.bean.login.LoginResultInfo;
import com.obdevik.common.bean.login.ThirdLoginBindStatus;
import com.obdevik.common.bean.login.UserInfo;
import com.obdevik.common.bean.mine.AccountBalanceDetailInfo;
import com.obdevik.common.bean.mine.MessageInfoList;
import com.obdevik.common.bean.mine.PageListBean;
import com.obdevik.common.bean.mine.ReReadBean;
import com.obdevik.common.bean.pay.ArkChangePayResult;
import com.obdevik.common.bean.pay.ArkGroupPayResult;
import com.obdevik.common.bean.pay.ArkPayResult;
import com.obdevik.common.bean.pay.UnifyAliPayPayment;
import com.obdevik.common.bean.pay.UnifyWeChatPayPayment;
import com.obdevik.common.bean.pdf.Curriculum;
import com.obdevik.common.bean.preintention.ChooseRecords;
import com.obdevik.common.bean.preintention.UserExamField;
import com.obdevik.common.bean.qa.ArkQAListBeanRoot;
import com.obdevik.common.bean.qa.QuestionCommentListInfo;
import com.obdevik.common.bean.qa.QuestionDetailBean;
import com.obdevik.common.bean.qa.QuestionDetailLabelBean;
import com.obdevik.common.bean.qa.QuestionSubject;
import com.obdevik.common.bean.reommend.LiveDetail;
import com.obdevik.common.bean.reommend.PackageDetail;
import com.obdevik.common.bean.reommend.ProductDetail;
import com.obdevik.common.bean.study.CalendarCourseLiveInfo;
import com.obdevik.common.bean.study.CalendarCourseRespInfo;
import com.obdevik.common.bean.study.CommunityInfo;
import com.obdevik.common.bean.study.CourseDetailInfo;
import com.obdevik.common.bean.study.CourseInfo;
import com.obdevik.common.bean.study.CourseResourceInfo;
import com.obdevik.common.bean.study.CourseStudyProgressInfo;
import com.obdevik.common.bean.study.StudyTimeStatisticsInfo;
import com.obdevik.network.bean.DataBean;
import com.obdevik.network.bean.HttpResponse;
import com.obdevik.network.bean.HttpResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * @description ：网络公开请求API
 */
public interface NetworkCommonApi {

    /**
     * 上传图片
     */
    @Multipart
    @POST("ref/v1/oss/file")
    Observable<HttpResult<String>> uploadFile(@Part("type") RequestBody type,
                                              @Part MultipartBody.Part description);


    /**
     * 添加用户收藏
     */
    @POST("app/v1/user/collect")
    Observable<HttpResult<Object>> addCollectQuestion(@Body RequestBody description);

    /**
     * 批量删除
     */
    @HTTP(method = "DELETE", path = "app/v1/message/messageRecord/batch", hasBody = true)
    Observable<HttpResult<Object>> deleteMessage(@Body List<Integer> description);

    /**
     * 删除过期课程
     */
    @DELETE("app/v1/user/course/delete")
    Observable<HttpResult<Object>> deleteOverDueCourse();

    /**
     * 删除用户收藏的问题
     */
    @HTTP(method = "DELETE", path = "app/v1/user/collect/{id}", hasBody = false)
    Observable<HttpResult<Object>> deleteCollectQuestion(@Path("id") String id);

    /**
     * 上传文件
     */
    @Multipart
    @POST("ref/v1/oss/multi/file")
    Observable<HttpResult<List<String>>> uploadMultiFile(@Part("type") RequestBody type,
                                                         @Part List<MultipartBody.Part> description);

    /**
     * 获取消息记录未读消息数量
     */
    @GET("app/v1/message/messageRecord/unread-all")
    Observable<HttpResult<HashMap<String, Integer>>> getUnReadMsgCount();

    /**
     * 获取课程信息
     */
    @GET("app/v1/user/course/course-list")
    Observable<HttpResult<List<CourseInfo>>> getCourseList(@Query("status") int status);

    /**
     * 获取课程信息
     */
    @GET("app/v1/user/course/course-list")
    Observable<HttpResult<List<CourseInfo>>> getCourseList(@Query("status") int[] status, @Query("type") int[] type);

    /**
     * 获取课程详情信息
     */
    @GET("app/v1/user/course/info")
    Observable<HttpResult<CourseDetailInfo>> getCourseDetailInfo(@Query("id") int id);

    /**
     * 获取章节详情信息
     */
    @GET("app/v1/user/course/chapterList")
    Observable<HttpResult<List<CurriculumNodeLeanDetail>>> getCurriculumNodeLeanDetail(@Query("chapterId") int chapterId, @Query("productCurriculumId") int curriculum
            , @Query("userProductId") int productId);

    /**
     * 获取章节学习进度
     */
    @GET("app/v1/user/course/chapter-learning-progress")
    Observable<HttpResult<UserProductChapter>> getUserProductChapter(@Query("chapterId") int chapterId, @Query("productCurriculumId") int curriculum
            , @Query("userProductId") int productId);

    /**
     * 获取正在直播的课程
     */
    @GET("app/v1/user/course/Live/broadcasting")
    Observable<HttpResult<List<CalendarCourseLiveInfo>>> getLiveBroadcasting(@Query("userProductId") int userProductId);

    /**
     * 提交服务端更改任务
     */
    @POST("app/v1/user/course/user/learn/report")
    Observable<HttpResult<Object>> updateLearnProgress(@Body CourseStudyProgressInfo courseStudyProgressInfo);

    /**
     * 批量提交进度
     */
    @POST("app/v1/user/course/user/learn/reports")
    Observable<HttpResult<Object>> updateLearnProgressList(@Body List<CourseStudyProgressInfo> courseStudyProgressInfo);

    /**
     * 获取回放地址
     *
     * @param noticeId 获取ID
     */
    @GET("app/v1/user/course/live/replay")
    Observable<DataBean<ReplayRecord>> getUserReplay(@Query("liveId") int noticeId);

    /**
     * 批量获取回放地址
     */
    @POST("app/v1/user/course/live/replays")
    Observable<HttpResult<List<ReplayRecord>>> getUserReplayList(@Body RequestBody noticeId);

    /**
     * 获取日历直播课程
     */
    @GET("app/v1/user/course/calendarData")
    Observable<HttpResult<List<CalendarCourseRespInfo>>> getCalendarLiveCourse(@Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * 获取日历直播课程
     */
    @GET("app/v1/user/course/calendar")
    Observable<HttpResult<List<CalendarCourseRespInfo>>> getCalendarHasLiveCourse(@Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * 获取登录验证码
     */
    @POST("app/v1/common/sms-code/send")
    Observable<HttpResult<Object>> getVerificationCodeLogin(@Query("type") String type, @Query("phone") String phone);

    /**
     * 获取安全验证码
     */
    @POST("app/v1/user/safety/send-code")
    Observable<HttpResult<Object>> getVerificationCodeSafety(@Query("type") String type, @Query("phone") String phone);

    /**
     * 校验验证码
     */
    @POST("app/v1/user/safety/verify-code")
    Observable<HttpResult<Object>> checkVerificationCode(@Query("code") String code, @Query("phone") String phone, @Query("type") String type);

    /**
     * 设置考试类型
     */
    @POST("web/v1/user/exam/choose-records")
    Observable<HttpResult<Object>> setExamType(@Body RequestBody examType);

    /**
     * 获取考试类型
     */
    @GET("web/v1/user/exam/choose-records/pageList")
    Observable<HttpResult<ExampleTypeInfo>> getExamType();

    /**
     * 上传Base64形式头像
     */
    @POST("ref/v1/oss/url")
    Observable<HttpResult<String>> uploadUrl(@Body RequestBody params);

    /**
     * 更新头像Url
     */
    @PUT("app/v1/user/info/edit-image")
    Observable<HttpResult<Object>> uploadProfileUrl(@Query("avatar") String avatar);

    /**
     * 修改登录密码
     */
    @PUT("sso/password/forget/restart")
    Observable<HttpResult<Object>> resetPsw(@Body RequestBody params);

    /**
     * 修改课程到置顶
     */
    @PUT("app/v1/user/course/isTop/{id}")
    Observable<HttpResult<Boolean>> putCourseToTop(@Path("id") int id);

    /**
     * 获取个人信息
     */
    @GET("app/v1/user/info")
    Observable<HttpResult<UserInfo>> getUserInfo();

    /**
     * 保存个人信息
     */
    @POST("app/v1/user/info/save")
    Observable<HttpResult<UserInfo>> saveUserInfo(@Body UserInfo userInfo);

    /**
     * 修改手机号码
     */
    @PUT("app/v1/user/safety/modify-phone")
    Observable<HttpResult<Object>> modifyPhoneNum(@Query("code") String code, @Query("phone") String phone);

    /**
     * 修改登录密码
     */
    @PUT("app/v1/user/safety/modify-password")
    Observable<HttpResult<Object>> modifyResetPsw(@Query("code") String code, @Query("password") String password);

    /**
     * 获取消息列表
     */
    @GET("app/v1/message/messageRecord/pageList")
    Observable<HttpResult<MessageInfoList>> loadMsgList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 取消置顶
     */
    @PUT("app/v1/user/course/cancelTop/{id}")
    Observable<HttpResult<Boolean>> cancelCourseFromTop(@Path("id") int id);

    /**
     * 获取应用初始化配置
     */
    @GET("app/v1/init")
    Observable<HttpResult<AppConfigRoot>> getAppInit();

    /**
     * 设置阅读消息
     */
    @GET("app/v1/message/messageRecord/{id}")
    Observable<HttpResult<MessageInfoList>> readMessage(@Path("id") int id);


    /**
     * 退出登录
     */
    @POST("sso/logout")
    Observable<HttpResult<Object>> logout();

    /**
     * 账号注销
     */
    @PUT("app/v1/user/info/unsubscribe")
    Observable<HttpResult<Object>> cancelAccount();

    /**
     * 获取反馈历史
     */
    @GET("app/v1/feedback/list")
    Observable<HttpResult<HelpFeedbackHistoryList>> getFeedBack();

    /**
     * 获取收藏的问题
     */
    @GET("app/v1/user/collect/questions")
    Observable<HttpResult<List<CollectQuestion>>> getCollectQuestion();

    /**
     * 获取收藏的商品
     */
    @GET("app/v1/user/collect/products")
    Observable<HttpResult<List<CollectProduct>>> getCollectProducts();

    /**
     * 提交反馈
     */
    @POST("app/v1/feedback")
    Observable<HttpResult<Object>> addFeedBack(@Body FeedBack feedBack);


    /**
     * 获取视频token
     */
    @GET("app/v1/baijiayun/player/token")
    Observable<HttpResult<TokenDetail>> getBjyToken(@Query("vid") String vid, @Query("id") int id, @Query("userProductId") int userProductId);


    /**
     * 批量获取视频token
     */
    @GET("app/v1/baijiayun/player/token/batch")
    Observable<HttpResult<List<TokenDetail>>> getBjyTokenList(@Query("userProductId") int id, @Query("ids") Integer[] ids, @Query("vids") String[] vids);


    /**
     * 获取节点资源列表
     */
    @GET("app/v1/product/course/curriculum/node/{nodeId}/resource")
    Observable<HttpResult<List<CourseResourceInfo>>> getCourseResourceList(@Path("nodeId") int nodeId);


    /**
     * 获取购买的商品点播信息
     */
    @GET("app/v1/product/course/catalog/{id}")
    Observable<HttpResult<ArkCatalogRoot>> getCatalog(@Path("id") String id);

    /**
     * 主数据查询接口
     */
    @GET("app/v1/dictionary/type/{type}")
    Observable<HttpResult<List<QuestionSubject>>> getDictionaryToType(@Path("type") String type);

    /**
     * 获取个人选课
     */
    @GET("app/v1/user/exam/choose-records/list")
    Observable<HttpResult<List<ChooseRecords>>> getExamChooseRecordsList();

    /**
     * 获取个人专业
     */
    @GET("app/v1/user/exam/choose-records/user-exam")
    Observable<HttpResult<List<UserExamField>>> getExamChooseRecordsUserExamList();

    /**
     * 编辑个人专业
     */
    @PUT("app/v1/user/exam/choose-records/edit")
    Observable<HttpResult<Object>> putExamChooseRecordsUserExamEdit(@Body RequestBody params);

    /**
     * 保存选课数据
     */
    @POST("app/v1/user/exam/choose-records/save")
    Observable<HttpResult<Object>> saveChooseRecords(@Body RequestBody params);

    /**
     * 获取试听视频
     */
    @GET("app/v1/product/course/curriculum/audition/video/{id}")
    Observable<HttpResult<List<VideoInfo>>> getCurriculumAuditionVideo(@Path("id") String id);

    /**
     * 获取课程讲义
     */
    @GET("app/v1/lecture/curriculum")
    Observable<HttpResult<List<Curriculum>>> getLectureCurriculum(@Query("curriculumId") int s);

    /**
     * 获取活动信息首页接口
     */
    @GET("web/v1/sign-up/activity/get")
    Observable<HttpResult<SignUpHome>> getActivity();

    /**
     * 获取圈子信息
     */
    @GET("app/v1/community/detail/product")
    Observable<HttpResult<CommunityInfo>> getCommunityInfo(@Query("productId") int productId, @Query("productSkuId") int productSkuId);

    /**
     * 获取套餐列表
     */
    @POST("app/v1/package/list/{platform}/2")
    Observable<HttpResult<List<PackageDetail>>> getPackageList(@Path("platform") int platform, @Body RequestBody filterMap);

    /**
     * 获取相关产品
     */
    @POST("app/v1/product/product/home/list/{platform}/2")
    Observable<HttpResult<List<ProductDetail>>> getProductList(@Path("platform") int platform, @Body RequestBody filterMap);

    /**
     * 获取直播详情
     */
    @GET("app/v1/operation/recommend/live")
    Observable<HttpResult<LiveDetail>> getLiveDetail(@Query("liveId") int liveId);


    /**
     * 是否绑定手机号
     */
    @GET("app/v1/user/safety/binding/{path}")
    Observable<HttpResult<Boolean>> checkPhoneBind(@Path("path") String path);

    /**
     * 添加应用客户端反馈
     */
    @POST("app/v1/education/client/feedback")
    Observable<HttpResult<Boolean>> addClientFeedback(@Body RequestBody params);

    /**
     * 精选答疑列表
     */
    @GET("app/v1/education/client/selected/list")
    Observable<HttpResult<ArkQAListBeanRoot>> getSelectedQuestionList(@Query("disciplineId") int disciplineId,
                                                                      @Query("pageNum") int pageNum,
                                                                      @Query("pageSize") int pageSize);

    /**
     * 设置关注 或取消关注
     */
    @POST("app/v1/education/client/vail")
    Observable<HttpResult<Boolean>> postClientVail(@Body RequestBody params);

    /**
     * 我的答疑提问列表
     */
    @GET("app/v1/education/client/user/list")
    Observable<HttpResult<ArkQAListBeanRoot>> getUserQuestionList(@Query("disciplineId") int disciplineId,
                                                                  @Query("isAnswer") int isAnswer,
                                                                  @Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize,
                                                                  @Query("sort") int sort);

    /**
     * 答疑问题提问
     */
    @POST("app/v1/education/client/question")
    Observable<HttpResult<Object>> postClientQuestion(@Body RequestBody params);

    /**
     * 撤销答疑提问
     */
    @POST("app/v1/education/client/cancel/question")
    Observable<HttpResult<Boolean>> postClientCancelQuestion(@Body RequestBody params);

    /**
     * 关闭答疑提问
     */
    @POST("app/v1/education/client/questionClose")
    Observable<HttpResult<Object>> postClientQuestionClose(@Body RequestBody params);

    /**
     * 获取提问详情
     */
    @GET("app/v1/education/client/{id}")
    Observable<HttpResult<QuestionDetailBean>> getQuestionDetail(@Path("id") int id);

    /**
     * 获取该问题的标签
     */
    @GET("app/v1/education/label/batch/list{id}")
    Observable<HttpResult<List<QuestionDetailLabelBean>>> getQuestionDetailLabel(@Path("id") String id);

    /**
     * 获取答疑评论列表
     */
    @GET("app/v1/education/client/comment/list")
    Observable<HttpResult<QuestionCommentListInfo>> getQuestionComment(@Query("pageNum") int pageNum,
                                                                       @Query("pageSize") int pageSize,
                                                                       @Query("questionId") int questionId);

    /**
     * 获取微信/小程序项目
     */
    @GET("app/v1/dictionary/query-value")
    Observable<HttpResult<List<QuestionSubject>>> getWeChatProjectToType(@Query("type") String type, @Query("code") String code);

    /**
     * 登录
     */
    @POST("sso/login")
    Observable<HttpResult<LoginResultInfo>> login(@Body RequestBody loginInfo);


    /**
     * 绑定新手机号
     */
    @POST("third-party/binding")
    Observable<HttpResult<LoginResultInfo>> bindPhoneNum(@Body RequestBody params);

    /**
     * 绑定微信/小程序登录账号(不是学习宝登录的状态下)
     */
    @POST("app/v1/user/login/third-party/binding-user")
    Observable<HttpResult<Boolean>> bingThirdLoginOnLogin(@Body RequestBody params);

    /**
     * 解绑第三方登录账号
     */
    @POST("app/v1/user/login/third-party/unbind")
    Observable<HttpResult<Boolean>> postUnbindThirdLogin(@Body RequestBody params);

    /**
     * 获取第三方登录绑定微信/小程序状态
     */
    @GET("app/v1/user/login/third-party/bindInfo")
    Observable<HttpResult<ThirdLoginBindStatus>> getThirdLoginStatus(@Query("userId") int userId);

    /**
     * APP支付
     */
    @POST("app/v1/order/pay/app-payment")
    Observable<HttpResult<UnifyAliPayPayment>> postAppPay(@Body RequestBody params);

    /**
     * APP支付
     */
    @POST("app/v1/order/pay/app-payment")
    Observable<HttpResult<UnifyWeChatPayPayment>> postAppPayWeChat(@Body RequestBody params);

    /**
     * 获取统计时长
     */
    @GET("app/v1/user/course/statistics")
    Observable<HttpResult<StudyTimeStatisticsInfo>> getStudyTimeStatistics();

    /**
     * 下载图片
     */
    @GET
    @Streaming//大文件需要加入这个判断，防止下载过程中写入到内存中
    Observable<ResponseBody> downloadPic(@Url String url);

    /**
     * 轮训查询支付结果
     */
    @GET("app/v1/order/pay/pay-result")
    Observable<HttpResult<ArkPayResult>> getPayResult(@Query("orderNo") String orderNo);

    /**
     * 轮训查询拼团支付结果
     */
    @GET("app/v1/group/pay/pay-result")
    Observable<HttpResult<ArkGroupPayResult>> getPayQueryGroupResult(@Query("groupOrderNo") String orderNo);

    /**
     * 轮训查询退换货支付结果
     */
    @GET("app/v1/order/pay/query-change")
    Observable<HttpResult<ArkChangePayResult>> getPayQueryChangeResult(@Query("changeNo") String orderNo);

    /**
     * 拼团购买
     */
    @POST("app/v1/group/pay/payment")
    Observable<HttpResult<UnifyAliPayPayment>> postGroupAppPayAli(@Body RequestBody body);

    /**
     * 拼团购买
     */
    @POST("app/v1/group/pay/payment")
    Observable<HttpResult<UnifyWeChatPayPayment>> postGroupAppPayWeChat(@Body RequestBody body);

    /**
     * 提交提问评论
     */
    @POST("app/v1/education/client/comment")
    Observable<HttpResult<Object>> postQuestionComment(@Body RequestBody params);

    /**
     * 商品退换货发起支付
     */
    @POST("app/v1/order/pay/change-pay")
    Observable<HttpResult<UnifyAliPayPayment>> postReturnAndExchangeAppPayAli(@Body RequestBody body);

    /**
     * 商品退换货发起支付
     */
    @POST("app/v1/order/pay/change-pay")
    Observable<HttpResult<UnifyWeChatPayPayment>> postReturnAndExchangeAppPayWeChat(@Body RequestBody body);

    /*复训申请*/
    @GET("api/v2/reread-apply/result")
    Observable<HttpResponse<ReReadBean>> getReReadApply();

    /*复训条件*/
    @GET("api/v2/reread-apply/is-achieve")
    Observable<HttpResponse<ReReadBean>> getReReadCondition();

    /**
     * 账户余额
     */
    @GET("app/v1/user-account/get-balance-total")
    Observable<HttpResult<Double>> getAccountBalance();

    /**
     * 余额明细
     */
    @GET("app/v1/user-account/query-balance-details-page")
    Observable<HttpResult<PageListBean<List<AccountBalanceDetailInfo>>>> getAccountBalanceDetailList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
}
