/*
 * Holds URL strings for the app's HTTP API endpoints and H5 pages. Each string is built once, when
 * the class is initialized, by joining NetworkConfig.HOST with a relative path written without a
 * leading slash. Many values end in "=", "/" or a bare path so that callers can append an id or
 * query value, such as a course id after VIP_TEACHER_CLASSID's "?courseId=". Fields not declared
 * final can be reassigned at runtime, and setH5CourseDetailPagePath does so for H5_COURSE_DETAIL.
 * HOST is read only during class initialization, so the strings keep the value it had then.
 */
package com.talrivel.qh.net;

import android.text.TextUtils;

import com.obdevik.common.config.NetworkConfig;

/**
 * The class has only static members and no instance state. Static initializers run in declaration
 * order, which is harmless here because each depends only on HOST and a literal. An initializer
 * that referred to another field of this class would need that field declared above it. Several
 * fields hold identical values; for example, many share the
 * es/cms_content_index/cms_content_type/_search path, and changing one does not change the others.
 */
public class HTTPInterface {

    //检测app版本号
    public static String UPDATE_VERSION_APP = NetworkConfig.HOST + "api/v2/switch/id?id=24";
    //激活用户并上报活跃量
    public static String ACTIVATION = NetworkConfig.HOST + "api/party/nologin/third-part/report/activation";
    //获取用户账号是在不同手机登录过的类型(重复、唯一)
    public static String USER_SESSION = NetworkConfig.HOST + "api/party/user/v2/user/session";
    //首页课程分类
    public static String HOME_COURSE_TYPE = NetworkConfig.HOST + "es/cms_content_index/cms_content_type/_search";
    // 我的收藏
    public static String COLLECTION_LIST = NetworkConfig.HOST + "api/v2/teacher-vip/collect/course-list";
    // 取消练习收藏
    public static String DELETE_COLLECTION_LIST = NetworkConfig.HOST + "api/product/nologin/v1/product/deleteCollect";
    //首页二级课程分类
    public static String SUBJECT_MAIN_LIST = NetworkConfig.HOST + "es/index_catalog/type_catalog/_search";
    //首页三级课程分类
    public static String SUBJECT_CHILD_LIST = NetworkConfig.HOST + "es/index_catalog/type_catalog/_search";
    //获取所有老师名字
    public static String TEACHERNAME_LIST = NetworkConfig.HOST + "es/cms_content_index/cms_content_type/_search";
    //获取我的课程信息 --列表样式(我在学的课，已完成的课)
    public static String USER_COURSELIST = NetworkConfig.HOST + "es/productonuser/f/_search";
    //立即支付
    public static String IMMEDIATE_PAY = NetworkConfig.HOST + "api/trade/pay/v1/payRequest/";
    //立即支付－－阿里支付
    public static String ALIPAY_PREPAID = NetworkConfig.HOST + "api/trade/pay/v1/payRequest/2/android/";
    //立即支付--微信支付
    public static String WECHATPAY_PREPAID = NetworkConfig.HOST + "api/trade/pay/v1/payRequest/1/android/";
    // 我的协议
    public static String MY_AGREEMENT_LIST_3 = NetworkConfig.HOST + "api/v2/teacher-vip/agreement/v2/user/list";
    //意见反馈上传图片
    public static String FEDDBACK_PICS= NetworkConfig.HOST + "upload/oss/nologin/v1/oss/uploadObjectOnListfiles";
    //意见反馈提交
    public static String Advertisement = NetworkConfig.HOST + "api/message/v1/feedback/add";
    //充值
    public static String USER_Recharge = NetworkConfig.HOST + "api/trade/order/v1/cz/add";
    //修改充值订单（充值金额）
    public static String UPDATE_ORDER = NetworkConfig.HOST + "api/trade/order/v1/buy/edit/";
    //搜索地址
    public static String SEARCHAR_ADDRESS = NetworkConfig.HOST + "api/party/sysAddress/v1/employee/queryList";
    //获取用户地址
    public static String SEARCHAR_ADDRESS_BYUSER = NetworkConfig.HOST + "api/v2/user-center/user-address-list";
    //添加用户地址
    public static String ADD_USER_ADDRESS =NetworkConfig.HOST +  "api/v2/user-center/add-user-address";
    //修改用户地址
    public static String UPD_USER_ADDRESS = NetworkConfig.HOST + "api/v2/user-center/update-user-address";
    //删除用户地址
    public static String DEL_USER_ADDRESS = NetworkConfig.HOST +  "api/v2/user-center/delete";

    //充课卡--- 卡密兑换课程
    public static String WRITE_CARDNUM = NetworkConfig.HOST + "api/promotion/nologin/v1/pageView/volumeByNumber";
    //充课卡--- 课程卡激活
    public static String COURSECARD_Activation = NetworkConfig.HOST + "api/promotion/nologin/v1/pageView/courseCard";
    //充课卡--- 卡密包时兑换
    public static String STUDYCARD_Recharge = NetworkConfig.HOST + "api/promotion/nologin/v1/pageView/queryRechargeCard";
    //判断一个课程是否为免费
    public static String judge_open_course = NetworkConfig.HOST + "es/productonuser/f/";
    //上传充课卡－－抽奖信息
    public static String post_lottery_userinfo = NetworkConfig.HOST + "api/promotion/nologin/v1/pageView/saveLuckUserOfCC/";
    //获取服务器时间
    public static String server_time = NetworkConfig.HOST + "api/message/nologin/v1/gettime";
    //赠券
    public static String handselCourseJuan = NetworkConfig.HOST + "api/promotion/voucherActivtiy/v1/voucherActivtiy/getSendInfo";



    //上传观看历史信息
    public static String AddUpdateHistoryInfo = NetworkConfig.HOST + "api/product/nologin/history/addOrUpdate";
    //根据时间戳+用户ID获取  更新过的历史记录
    public static String GET_TIME_HistoryInfo = NetworkConfig.HOST + "api/product/nologin/history/queryEdition?userId=";
    //获取全部观看历史信息
    public static String GET_ALL_HistoryInfo = NetworkConfig.HOST + "api/product/nologin/history/queryAll";

    //个人中心--订单列表数据
    public static String MY_ORDER_LIST2 = NetworkConfig.HOST + "api/trade/nologin/v2/user-order";
    //个人中心---未支付的订单再来一单
    public static String ORDER_ZAILAI = NetworkConfig.HOST + "api/trade/order/v1/datatype/again";
    //个人中心---删除订单
    public static String ORDER_DELETE = NetworkConfig.HOST + "api/trade/order/v1/datatype/delete";
    //个人中心---关闭订单
    public static String ORDER_CANCEL = NetworkConfig.HOST + "api/trade/order/v1/datatype/cancel";

    //获取打卡活动列表
    public static String PUNCH_LIST = NetworkConfig.HOST + "api/v2/product/punch-the-clock";
    //获取我的打卡列表
    public static String MY_PUNCH_LIST = NetworkConfig.HOST + "api/v2/learn-center/get-punch?size=1000&page=0";
    //获取打卡中奖列表
    public static String WIN_LIST = NetworkConfig.HOST + "api/v2/activity/give/query-user-win?courseId=";
    //删除过期的课程
    public static String DELETE_EXPIRED_COURSE = NetworkConfig.HOST + "api/v2/learn-center/clear-expired-course";
    //打卡详情
    public static String PUNCH_DETAIL = NetworkConfig.HOST + "api/v2/product/query-id";
    //查询同时间直播课程
    public static String LIVE_SEARCH = NetworkConfig.HOST + "api/v2/course-details/get-same-time-video?courseId=";
    //获取定制任务是否配置定制班级
    public static String QUERY_COURSE_SERVICE = NetworkConfig.HOST + "api/v2/course-details/query-course-service?courseId=";
    //收藏题目的分类
    public static final  String COLLECT_QUESTION_CATEGORIES = NetworkConfig.HOST + "api/v2/teacher-vip/collect/query-subject";
    //收藏题目的列表
    public static final  String COLLECT_QUESTION_LIST = NetworkConfig.HOST + "api/v2/teacher-vip/collect/exercises-list";
    //根据courseId获取班级ID
    public static final  String VIP_TEACHER_CLASSID = NetworkConfig.HOST + "api/v2/teacher-vip/product/get-classId-by-courseId?courseId=";
    //根据班级ID获取班级服务信息
    public static final  String VIP_TEACHER_CLASS_SERVICE = NetworkConfig.HOST + "api/v2/teacher-vip/product/get-classService-by-ClassId?classId=";
    //协议材料列表
    public static final  String PROTOCOL_List = NetworkConfig.HOST + "api/v2/teacher-vip/agreement/query-material-list";
    //查看协议详情
    public static final  String PROTOCOL_DETAIL = NetworkConfig.HOST + "api/v2/teacher-vip/agreement/user/query";
    //获取名师带学进行到哪一步
    public static final  String VIP_TEACHER_WHICH_STEP = NetworkConfig.HOST + "api/v2/teacher-vip/product/query";
    //获取考研倒计时
    public static final  String  KAO_YAN_DAY = NetworkConfig.HOST + "api/v2/home/get-remained-time";
    //查询是否有新的通知
    public static final  String  DAOXUE_MESSAGE = NetworkConfig.HOST + "api/v2/teacher-vip/notice/have-new";
    //上传学习进度
    public static final  String  WHATCH_TIME_UPLOAD = NetworkConfig.HOST + "api/v2/teacher-vip/video-report/add";
    //签署协议
    public static final  String  SIGN_PROTOCOL = NetworkConfig.HOST + "api/v2/teacher-vip/agreement/user-add";
    //是否已签署协议
    public static final  String  IS_SIGN = NetworkConfig.HOST + "api/v2/teacher-vip/agreement/signed";
    //是否已建档
    public static final  String  IS_BUILD_DANG = NetworkConfig.HOST + "api/v2/teacher-vip/archives/established";
    //获取教辅的下载地址
    public static final  String  COURSE_CAT2ID_ = NetworkConfig.HOST + "api/v2/teacher-vip/posts/course-cat2id?courseId=";
    //获取QQ群信息
    public static final  String  QQ_GROUP_INFO = NetworkConfig.HOST + "api/v2/product/get-qq-group-num?courseId=";
    //h5  更新保存在服务器上的 json文件 sourse_version
    public static final String H5_SOURSE_VERSION = NetworkConfig.HOST + "h5_source.json";


    /**
     * The URL ends with the vid parameter, so the caller appends the video id directly. Appending
     * abc yields HOST + "live/mobile.html?vid=abc", and the appended value goes into the URL as
     * is.
     */
    public static String cc_live_share_url = NetworkConfig.HOST + "live/mobile.html?vid=";
    /**
     * The query already carries app=1, so courseId is the second parameter and the appended id
     * lands after it. Appending 42 yields HOST + "course/groupShare?app=1&courseId=42".
     */
    public static String shareGroup = NetworkConfig.HOST + "course/groupShare?app=1&courseId=";

    /******************************h5地址***********************************/
    //h5---打卡详情--中奖列表
    public static String PUNCH_ZHONG_JIANG_LIST = NetworkConfig.HOST + "myPrizeList?app=1&type=app&courseId=";
    //h5---打卡详情--导学列表
    public static String PUNCH_DAO_XUE_LIST = NetworkConfig.HOST + "mainPunchCourseList?app=1&courseId=";
    //h5---打卡详情--介绍
    public static String PUNCH_JIESHAO = NetworkConfig.HOST + "punchCourseIntroduce?app=1&courseId=";
    //H5---打卡详情
    public static String PUNCH_DETAIL_URl = NetworkConfig.HOST + "punchCourseDetail?app=1&courseId=";
    //h5---名师带学--课程通知
    public static String VIP_TEACHER_MESSAGE = NetworkConfig.HOST + "courseNotice?courseId=";
    //h5---名师带学--高分规划
    public static String VIP_TEACHER_GUIHUA = NetworkConfig.HOST + "planIndex?year=";
    //h5---名师带学--本周任务
    public static String VIP_TEACHER_WEEK_TASK = NetworkConfig.HOST + "weeklyTask?vipCourseId=";
    //h5---名师带学--模拟考试
    public static String VIP_TEACHER_TEST = NetworkConfig.HOST + "examIndex?courseId=";
    //h5---名师带学--第一步
    public static String VIP_TEACHER_1_STEP = NetworkConfig.HOST + "agreementVip/firstStep?courseId=";
    //h5---名师带学--第二步
    public static String VIP_TEACHER_2_STEP = NetworkConfig.HOST + "agreementVip/secondStep?courseId=";
    //h5---名师带学--第三步
    public static String VIP_TEACHER_3_STEP = NetworkConfig.HOST + "agreementVip/thirdStep?courseId=";
    //h5---名师带学--第四步
    public static String VIP_TEACHER_4_STEP = NetworkConfig.HOST + "agreementVip/fourthStep?courseId=";
    //h5---名师带学--学习报告
    public static String VIP_TEACHER_LEARN_REPORT = NetworkConfig.HOST + "progressReport?courseId=";
    //h5---名师带学--收藏题目
    public static String VIP_TEACHER_COLLECT_TI = NetworkConfig.HOST + "modelProblem?enterType=1&choiceType=";


    //课程详情--课程信息
    public static String COURSE_DETAIL_INFO = NetworkConfig.HOST + "api/v2/teacher-vip/promotion-productinfo/product-basic-info";
    //课程详情--已删视频
    public static String GET_DELETE_VIDEOS = NetworkConfig.HOST + "api/v2/course-details/sub-video/get-deleted-videos";
    //优惠券列表
    public static String COUPON_LIST = NetworkConfig.HOST + "api/promotion/nologin/v2/user-coupon-all";

    //课程详情->重修申请->申请
    public static final String REREAD_APPLY = NetworkConfig.HOST + "api/v2/reread-apply/add";
    //课程详情->重修申请->结果
    public static final String REREAD_APPLY_RESULT = NetworkConfig.HOST + "api/v2/reread-apply/result";
    //课程详情->重修申请->审核结果
    public static final String REREAD_ID_QUERY = NetworkConfig.HOST + "api/v2/reread-apply/query";
    //查询是否有开课提醒
    public static final String IS_WEIXIN_BINGD = NetworkConfig.HOST + "api/v2/wx-remind/get-live-reminder";
    //H5页面列表
    public static final String H5_PAGE_PATH = NetworkConfig.HOST + "api/party/nologin/webProFile/get-path";
    //模拟考试
    public static final String H5_EXAMPAGE = NetworkConfig.HOST + "tk/testTraining?courseId=";
    //课程详情页面路径
    public static String H5_COURSE_DETAIL = NetworkConfig.HOST + "course/courseconter?id=";


    /**
     * 设置h5课程详情地址
     *
     * @param path 相对于 HOST 的页面路径
     */
    public static void setH5CourseDetailPagePath(String path) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so both leave
        // H5_COURSE_DETAIL at its current value, initially HOST + "course/courseconter?id=". A
        // string of only spaces is not empty, passes this check and becomes part of the URL.
        if (!TextUtils.isEmpty(path)) {

            // Every path in this class is joined to HOST with no separator and written without a
            // leading slash, so a path starting with "/" is put into the same form before joining.
            if (path.startsWith("/")) {
                // Only one leading character is removed: "/course/x?id=" becomes "course/x?id=",
                // while "//course" becomes "/course". A path that is exactly "/" becomes empty
                // here, and because the emptiness check ran before stripping, the assignment below
                // then sets H5_COURSE_DETAIL to HOST alone.
                path = path.substring(1);
            }

            // The new path replaces the whole default suffix, including its "?id=" query part, so
            // any query part must come from path itself. The static field is shared across the
            // process. Only reads made after this call see the new value, and a string already
            // copied from the field keeps the old URL.
            H5_COURSE_DETAIL = NetworkConfig.HOST + path;
        }

    }
    //课程详情  套餐课程 详情
    public static String H5_COURSE_PACAGE_DETAIL = NetworkConfig.HOST + "coursePackage?id=";
    //拼团列表
    public static String H5_FIGHT_GROUP_LIST = NetworkConfig.HOST + "vip/myGroup";

    /******************************较早一代页面（平铺的 activity/fragment）***********************************/
    //登录
    public static String LOGIN = NetworkConfig.HOST + "api/party/nologin/v1/user/login";
    //第三方登录
    public static String LOGINS = NetworkConfig.HOST + "api/party/nologin/v1/user/third-login";
    //绑定第三方登录平台
    public static String LOGINS_BING = NetworkConfig.HOST + "api/party/nologin/v1/user/third-bind";
    //解除绑定第三方登录平台
    public static String LOGINS_UNBING = NetworkConfig.HOST + "api/party/user/v1/user/third-unbind";
    //图形验证码
    public static String VERIFY_IMAGE = NetworkConfig.HOST + "api/party/nologin/v1/verify/image";
    //获取手机验证码
    public static String GET_PHONE_CODE = NetworkConfig.HOST + "api/party/nologin/v1/verify/sms";
    //校验手机验证码
    public static String CHECK_PHONE_CODE = NetworkConfig.HOST + "api/party/nologin/v1/verify/check-sms";
    //注册
    public static String REGISTER = NetworkConfig.HOST + "api/party/nologin/v1/user/register";
    //找回密码
    public static String FIND_PWD = NetworkConfig.HOST + "api/party/nologin/v1/user/find-password";
    //修改密码
    public static String UPDATE_PASSWORD = NetworkConfig.HOST + "api/party/user/v1/user/update-password";
    //修改昵称
    public static String UPDATE_NICKNAME = NetworkConfig.HOST + "api/party/user/v1/user/update-nickname";
    //用户信息
    public static String USER_INFO = NetworkConfig.HOST + "api/party/user/v1/user/info";
    //上传头像图片
    public static String UPLOAD_HEADPIC = NetworkConfig.HOST + "upload/oss/nologin/v1/oss/uploadObject";
    //修改头像
    public static String UPDATE_HEADPIC = NetworkConfig.HOST + "api/party/user/v1/user/update-headpic";
    //注册--考试类型
    public static String EXAMTYPELIST = NetworkConfig.HOST + "es/cms_content_index/cms_content_type/_search";
    //轮播图、公告
    public static String BANNER = NetworkConfig.HOST + "es/cms_content_index/cms_content_type/_search";
    //课程列表（点播、直播）
    public static String COURSE_LIST = NetworkConfig.HOST + "es/product_index/product/_search";
    //课程详情
    public static String COURSE_DETAILS = NetworkConfig.HOST + "api/product/nologin/v1/product/detail/";
    //课程详情--目录
    public static String COURSE_DETAILS_Catalog = NetworkConfig.HOST + "es/index_catalog/type_catalog/_search";
    //课程详情--目录下的视频
    public static String CatalogSubVideoEVersion = NetworkConfig.HOST + "es/index_catalog/type_subvideo/_search";
    //课程详情--促销
    public static String COURSE_PROMOTION = NetworkConfig.HOST + "es/promotion_index/promotion/_search";
    //课程详情--QQ群
    public static String COURSE_QQ_GROUP = NetworkConfig.HOST + "es/cms_content_index/cms_content_type/_search";
    //课程详情--分享
    public static String DETAILS_COURSE_SHARE = NetworkConfig.HOST + "es/cms_content_index/cms_content_type/_search";
    //课程详情--热门搭配、增值服务
    public static String SECLET_COURSE = NetworkConfig.HOST + "es/coursematch_index/type_coursematch/_search";
    //课程详情--线下课程分期
    public static String Line_COURSE = NetworkConfig.HOST + "es/lineclass_index/type_lineclass/_search";
    //课程详情--收藏
    public static String ADD_COLLECTION = NetworkConfig.HOST + "api/product/v1/product/addCollect";
    //课程详情--计算价格
    public static String CALCULATED_PRICE = NetworkConfig.HOST + "api/trade/order/v1/calculatePrice";
    //课程评论列表
    public static String COURSE_COMMENT_LIST = NetworkConfig.HOST + "es/comment_index/type_comment/_search";
    //发表评论、回复
    public static String ADD_COURSE_COMMENT = NetworkConfig.HOST + "api/product/v1/comment/add";
    //评论点赞
    public static String CLICK_praise = NetworkConfig.HOST + "api/product/v1/comment/praise";
    //客服老师列表
    public static String CUSTOMER_TEACHER = NetworkConfig.HOST + "es/cms_content_index/cms_content_type/_search";
    //老师详情
    public static String TEACHER_DETAILS = NetworkConfig.HOST + "es/cms_content_index/cms_content_type/";
    //老师的课程
    public static String TEACHER_COURSE = NetworkConfig.HOST + "es/product_index/product/_search";
    //每日一练列表
    public static String EVERYDAY_LIST = NetworkConfig.HOST + "es/cms_content_index/cms_content_type/_search";
    //搜索
    public static String HOME_SEARCH = NetworkConfig.HOST + "es/product_index/product/_search";
    //热门搜索
    public static String HOT_SEARCH = NetworkConfig.HOST + "es/cms_content_index/cms_content_type/_search";
    //加入购物车
    public static String ADD_SHOPCAR = NetworkConfig.HOST + "api/trade/shopcar/v1/add";
    //查看购物车
    public static String TOVIEW_SHOPCAR_LIST = NetworkConfig.HOST + "es/shopcar_index/type_shopcar/_search";
    //删除购物车课程
    public static String DELETE_SHOPCAR = NetworkConfig.HOST + "api/trade/shopcar/v1/delete";
    //提交订单
    public static String CREATE_ORDER = NetworkConfig.HOST + "api/trade/order/v1/buy/add";
    //删除订单
    public static String DELETE_ORDER = NetworkConfig.HOST + "api/trade/order/v1/delete/";
    //用户订单列表（未支付）
    public static String USER_ORDERLIST = NetworkConfig.HOST + "es/order_index/type_order/_search";
    //订单物流信息
    public static String ORDER_SHIPPING_INFO = NetworkConfig.HOST + "es/order_index/type_shipping/_search";
    //订单--签署协议
    public static String ADD_AGREEMENT = NetworkConfig.HOST + "api/v2/teacher-vip/agreement/add";
    //我的协议（旧）
    public static String MY_AGREEMENT_LIST = NetworkConfig.HOST + "api/v2/teacher-vip/agreement/user/list";
    //优惠券、代金券、课程卡列表
    public static String BUY_COURSECARD_LIST = NetworkConfig.HOST + "es/promotion_index/type_coursecard/_search";
    //订单中使用课程卡后的价格
    public static String CALCULATION_COURSECARD = NetworkConfig.HOST + "api/promotion/nologin/v1/pageView/calculationCourseCard";
    //设置默认地址
    public static String DEFAULT_SET_ADDRESS = NetworkConfig.HOST + "api/v2/user-center/default-user-address";
    //系统消息列表
    public static String SYSTEM_MESSAGELIST = NetworkConfig.HOST + "api/message/v1/message/list";
    //系统消息标为已读
    public static String SYSTEM_UPDATE_MESSAGE = NetworkConfig.HOST + "api/message/v1/message/read";
    //删除系统消息
    public static String SYSTEM_MSG_DELETE = NetworkConfig.HOST + "api/message/v1/message/delete";
    //我的课程--活动信息
    public static String GET_ACTIVITY_INFO = NetworkConfig.HOST + "api/promotion/v1/activity/info";
    //我的课程--领取活动
    public static String CLICK_GET_ACTIVITY = NetworkConfig.HOST + "api/promotion/v1/activity/receive";

}
