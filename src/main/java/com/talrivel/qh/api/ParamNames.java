/*
 * Holds the string keys shared by screens for intent extras and similar lookups, plus a few plain
 * values. Senders and receivers must use the same constant, as buyCourse does when filling the
 * order intent. Many fields are public static but not final, so assigning one at runtime changes
 * the key for every reader from then on.
 */
package com.talrivel.qh.api;

public class ParamNames {

    /**
     * Not final, so its value can be replaced at runtime like the other mutable keys.
     */
    public static String CCLiveRoomId = "CCLiveRoomId";

    /**
     *token
     */
    public static String CC_Live_Token = "";

    /**
     * 已经显示过微信小助手提醒
     */
    public static final String WEXIN_PUSH_TIP_SHOWED = "WEXIN_PUSH_TIP_SHOWED";
    /**
     * 微信公众号名称
     */
    public static final String WEI_XIN_GONGZHONG_HAO = "示例学堂";
    /**
     * The stored key "classType" differs from the constant name, so code reading extras must use
     * the constant.
     */
    public static String COURSE_TYPE = "classType";//课程类型
    public static String CCLiveStartTime = "CCLiveStartTime";
    /**
     * 课程id
     */
    public static String COURSE_ID = "courseId";
    /**
     * Used by buyCourse to carry the de-duplicated ArrayList of course ids to the order screen.
     */
    public static String COURSE_IDS = "COURSE_IDS";

    /**
     * 直播信息检查
     */
    public static String CHECK_LIVE_INFO = "CHECK_LIVE_INFO";

    /**
     * 用户协议
     */
    public static String HAS_AGREE_USE_AGREEMENT = "has_agree_use_agreement";


    /**
     * buyCourse stores int values under these two keys, so readers need the int getter.
     */
    public static String COURSE_PACKAGE_TYPE = "COURSE_PACKAGE_TYPE";

    public static String COURSE_PACKAGE_ID = "COURSE_PACKAGE_ID";
    /**
     * 教师名称
     */
    public static String TEACHER_NAME = "TEACHER_NAME";
    /**
     * 直播间id
     */
    public static String ROOM_ID = "ROOM_ID";
    /**
     * 专题url
     */
    public static String SpecialTopicURl = "SpecialTopicURl";
    /**
     * H5跳转到应用时的类型标识
     */
    public static String H5forAppType = "H5forAppType";
    /**
     * 视频id
     */
    public static String VIDEO_ID = "videoId";
    /**
     * 订单详情id
     */
    public static String ORDER_CODE = "orderCode";
    /**
     * 确认订单加载COURSE_ID
     */
    public static String CONFIRM_ORDER_COURSE_ID = "CONFIRM_ORDER_COURSE_ID";
    /**
     * The stored text "cat2Id" is camel case, unlike the upper-case keys around it.
     */
    public static String CAT_2_Id = "cat2Id";

    /**
     * The stored key keeps the spelling "isFristInto"; lookups must match it exactly.
     */
    public static String IS_FRIST_INTO = "isFristInto";
    /**
     * intent 到个人中心
     */
    public static String INTENT_TO_GEREN = "intent_to_geren";
    /**
     * 当前选择了哪个tab页
     */
    public static final String CURRENT_TAB_INDEX = "CURRENT_TAB_INDEX";
    /**
     * 课程类型5
     */
    public static final String COURSE_TPYE_VIP_TEACHER = "5";
    /**
     * 是否是本地课程
     */
    public static String IS_LOCAL = "IS_LOCAL";
    /**
     * 是否是推荐的课程
     */
    public static String IS_FROM_RECOMMEND = "IS_FROM_RECOMMEND";
    /**
     * 是否显示标题栏
     */
    public static String IS_SHOW_TITLE = "IS_SHOW_TITLE";
    /**
     * 来源于购物车
     */
    public static String IS_FROM_CAR = "fromShopCar";
    /**
     * 是否跳转到评论tab页面
     */
    public static String IS_SWITCH_COMMENTTAB = "IS_SWITCH_COMMENTTAB";
    /**
     * 环境传递类型
     */
    public static String PARAM_ENVIRONMENT = "param_environment";
    /**
     * The five-argument buyCourse fills these four keys; the JSON variant sets none of them.
     */
    public static String PARAM_ORDER_SPECIALTYPE = "specialType";
    public static String PARAM_ORDER_SELLTYPE = "param_order_sellType";
    public static String PARAM_ORDER_SOURSE = "param_order_sourse";
    public static String PARAM_ORDER_REGION = "param_order_region";

    public static String FROM_RECOMMEND_TYPE = "FROM_RECOMMEND_TYPE";

    /**
     * Holds the goLive value copied from the parsed purchase JSON.
     */
    public static String GO_LIVE = "GO_LIVE";

    /**
     * 是否来自继续学习。
     */
    public static String IS_COME_FROM_CONTUNE_LEARN = "isComeFromContuneLearn";

}
