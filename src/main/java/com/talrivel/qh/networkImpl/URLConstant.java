/*
 * Gathers relative endpoint paths as interface constants, which are implicitly public static
 * final; entries that contain a {name} segment are templates whose placeholder must be filled in
 * for each request.
 */
package com.talrivel.qh.networkImpl;

public interface URLConstant {

    /**
     * Entries differ in whether they begin with a slash; how each one joins a base address is
     * decided by the client that consumes them, so the leading character of a path should be kept
     * as it is.
     */
    String GET_APP_SESSION = "/api/v2/user/generate-session";

    String LENOVO_SEARCH = "api/v2/product/product-associative-search/search";
    String HOT_SEARCH = "api/v2/search/list";
    String GET_MESSAGE_LIST = "api/v2/message/list";
    String DEL_MESSAGE = "api/v2/message/delete";
    String GET_COURSE_LIST_COMMON = "api/v2/product/product-for-list/search-product-with-activity-info";
    String SESSION = "api/party/user/v2/user/session";
    String LIVE_ROOM_INFO = "api/v2/message/data";//直播间数据接口
    String course_detail = "api/v2/course-details/details";//课程详情接口
    String ORDER_COURSE_LIST = "api/v2/product/product-for-list/search-course-list-for-order";//课程列表查询(订单)
    String ADDRESS_LIST = "api/v2/user-center/user-address-list";//获取用户地址信息
    String CALCULATION_PRICE = "api/promotion/nologin/v1/pageView/calculation";//获取积分有关配置,且返回计算金额
    String fightgroupInfo = "api/promotion/nologin/v1/pageView/group-buying/group/get";//获取拼团信息
    /**
     * {type} is a path placeholder that is filled in for each call.
     */
    String CREATE_ORDER = "api/trade/order/v1/{type}/add";//创建订单
    String YOUHUIJUAN_LIST = "api/v2/user-center/new-user-course-coupon";//获取可用优惠卷列表
    String GET_ORDER_DETAIL = "api/trade/nologin/v2/user-order-detail"; //获取订单详情
    /**
     * {orderCode} is replaced by the code of the order being edited.
     */
    String EDIT_ORDER = "api/trade/order/v1/buy/edit/{orderCode}"; //修改订单详情
    String SELECT_BOKETYPE_LIST = "api/trade/order/v1/buy/get-handout"; //查询课程下讲义列表
    String UPDATA_ORDER_BOOKTYPE = "api/trade/order/v1/buy/add-handout";//选择讲义
    String PROTOCOL_LIST = "api/v2/teacher-vip/agreement/new-query-material-list";//获取协议列表


    String livingRoomRecommendation = "/api/v2/course-details/live-recommend";//直播推荐课程
    String RECORDED_RECOMMEND = "/api/v2/course-details/recorded-recommend";//录播推荐课程
    String POST_CREATE_ORDER = "/api/v2/user/orders/add";//生成订单

    String STUDY_RECOMMEND = "/api/product/nologin/course/get-study-recommend";  //猜你喜欢
    /**
     * This path holds two placeholders, {courseId} followed by {isTop}, and both must be supplied.
     */
    String STUDY_TOP = "/api/v2/product-on-user/top/{courseId}/{isTop}";    //置顶课程
    String STUDY_COURSE_CALENDER_LIST = "/api/cms/v2/learning-center/live-calendar";//直播日历
    String catalog = "/api/v2/course-details/catalog";
    String USER_ORDER_LIST = "/api/product/nologin/learn-center/v2/user-order-list"; //订单列表查询

}
