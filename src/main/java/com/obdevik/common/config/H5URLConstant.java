/*
 * Holds the H5 route fragments and the full chat URLs that the app opens in web pages. Many routes
 * end with "=" or "&", so a caller appends a value such as an id to the string. The TK_ routes use
 * %s slots instead, filled in order, for example with String.format. Interface fields are
 * implicitly public static final, so each entry is a compile-time constant.
 */
package com.obdevik.common.config;

/**
 * H5路由(URL)统一存放
 */

public interface H5URLConstant {


    //课程详情
    String COURSE_DETAIL = "courseDetail?courseId=";

    //课程完成的页面
    String COURSE_COMPLETION_ACTIVITY = "courseCompletionActivity?userProductId=";

    //学习报告
    String STUDY_REPORT = "studyReport?hiddenNavigationBar=1&";

    /**
     * This is a fixed route with no open parameter; any extra query must be joined with "&".
     */
    String ENTER_TASK_OWNARCHIVES = "ownarchives?hiddenNavigationBar=1";

    /**
     * 题库 h5 - 模考试卷路由
     * <p>path:  mockExam/paper</p>
     * <p> args: hiddenNavigationBar examSource examId</p>
     */
    String MOCK_EXAM_PAPER = "mockExam/paper?hiddenNavigationBar=1&examSource=1&examId=";
    /**
     * This is a bare route with no query string, so an added parameter needs a leading "?".
     */
    String PERSONAL_REPORT = "personalReport";

    String WEEK_REPORT = "weekReport";

    /**
     * Appending an id gives, for example, personDetail?seniorId=42 for id 42.
     */
    String PERSONAL_DETAIL = "personDetail?seniorId=";

    /**
     * Unlike TK_MOCK_EXAM_ANSWER_REPORT, this route takes only an examId, appended at the end.
     */
    String MOCK_EXAM_ANSWER_REPORT = "mockExam/answerReport?hiddenNavigationBar=1&back=close&examId=";

    String EVALUATION = "evaluation?courseId=";

    /**
     * The caller appends the activeId value directly after "=".
     */
    String NEW_USER_ZONE_ACTIVE_ID = "newUserZone?activeId=";
    //    课程组合
    String COMBINATION_COURSE_DETAIL = "combinationCourse?combinationId=";

    //我的 个人中心会员页
    String MINE_PERSONAL_CENTER_MEMBER = "personalCenter/member?hiddenNavigationBar=1";

    /**
     * This is a bare route with no parameters.
     */
    String APP_VERIFICATION = "appVerification";

    //协议详情
    String AGREEMEN_DETAIL = "agreementDetail?userProductId=";


    //产品列表
    String PRODUCT_LIST = "productList?type=5&productId=";
    /**
     * It shares the productId tail of PRODUCT_LIST but uses a different path and type=1 instead of
     * type=5.
     */
    String PRODUCTLIST_FROM_BANK = "productList-from-bank?type=1&productId=";

    //项目详情
    String SELECT_PROJECT_DETAIL = "projectDetail?projectId=";

    //我的页面地址列表跳转路由
    String PERSONAL_CENTER_ADDRESS = "personalCenter/address";

    //我的页面我的快递列表跳转路由
    String PERSONAL_CENTER_MYEXPRESS = "personalCenter/myExpress";

    //我的页面优惠券列表跳转路由
    String PERSONAL_CENTER_MYCOUPON = "personalCenter/myCoupon";

    //我的协议列表跳转路由
    String PERSONAL_CENTER_MY_AGREEMENT = "personalCenter/myAgreement";

    //课程咨询客服
    String PRODUCT_CONSULTING_SERVICE = "https://chatn9.bjmantis.net/chat/t1/chat.html?mcid=YOUR_MCID&mpid=YOUR_PRODUCT_MPID";

    //专本课程咨询客服
    String ZHUANBENKE_PRODUCT_CONSULTING_SERVICE = "https://chatn9.bjmantis.net/chat/t1/chat.html?mcid=YOUR_MCID&mpid=YOUR_ZHUANBENKE_MPID";

    //咨询学长学姐客服
    String CONSULTING_SENIOR_SISTER = "https://chatn9.bjmantis.net/chat/t1/chat.html?mcid=YOUR_MCID&mpid=YOUR_SENIOR_MPID";

    //本人档案
    String ENTER_TASK_INFO = "archives?hiddenNavigationBar=1";

    /**
     * 题库 h5 - 答题报告及解析
     * path：mockExam/answerReport
     * params：back anserRecordId examId modelId
     */
    String TK_MOCK_EXAM_ANSWER_REPORT = "mockExam/answerReport?hiddenNavigationBar=1&back=close&anserRecordId=%s&examId=%s&modelId=%s";

    /**
     * 题库 h5 - 模考试卷展示页面
     * path：mockExam/
     * params：modelId examId
     */
    String TK_MOCK_EXAM_HOME = "mockExam/?hiddenNavigationBar=1&modelId=%s&examId=%s";
}
