/*
 * Declares the app's HTTP endpoints as a Retrofit interface, and Retrofit generates the
 * implementation from the annotations at runtime. @Query values are appended as URL query
 * parameters, @Path values replace the matching braces in the URL template, and @Body objects are
 * serialized into the request body by the configured converter. Each method returns an RxJava
 * Observable of DataBean wrapping the payload. The request is only sent once that Observable is
 * subscribed.
 */
package com.talrivel.qh.networkImpl;

import com.obdevik.common.bean.study.AllCourse;
import com.obdevik.common.bean.study.StudyRecommended;
import com.obdevik.network.bean.DataBean;
import com.talrivel.qh.bean.CreateOrderEntity;
import com.talrivel.qh.bean.OrderBean;
import com.talrivel.qh.bean.PageBean;
import com.talrivel.qh.bean.PageBean2;
import com.talrivel.qh.bean.address.AddressBean;
import com.talrivel.qh.bean.buy.CalculationPriceBean;
import com.talrivel.qh.bean.buy.CreateOrderBean;
import com.talrivel.qh.bean.buy.ProtocolBean;
import com.talrivel.qh.bean.buy.SelectBookTypeListBean;
import com.talrivel.qh.bean.buy.YouHuiJuanCanUseBean;
import com.talrivel.qh.bean.course.CommonCourseListBean;
import com.talrivel.qh.bean.course.CourseInfoDetailBean;
import com.talrivel.qh.bean.course.FightGroupInfo;
import com.talrivel.qh.bean.course.RecommendedCourse;
import com.talrivel.qh.bean.coursecatalog.CourseCatalogRoot;
import com.talrivel.qh.bean.live.LiveInfoBean;
import com.talrivel.qh.bean.live.recommend.LiveRecommend;
import com.talrivel.qh.bean.message.Message;
import com.talrivel.qh.bean.request.CalculationPriceRequest;
import com.talrivel.qh.bean.request.CommonCourseListRequest;
import com.talrivel.qh.bean.request.CreateOrderRequest;
import com.talrivel.qh.bean.request.OrderCourseListRequest;
import com.talrivel.qh.bean.request.UpdateOrderAddressRequest;
import com.talrivel.qh.bean.request.UpdateOrderBooktypeRequest;
import com.talrivel.qh.bean.request.YouHuiJuanUseReqeust;
import com.talrivel.qh.bean.search.HotSearchBean;
import com.talrivel.qh.bean.study.CourseCalenderInfo;
import com.talrivel.qh.bean.user.UserInfoBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommonApi {

    /**
     * 获取课程目录
     */
    @GET("/api/v2/course-details/catalog")
    Observable<DataBean<List<CourseCatalogRoot>>> catalog(@Query("courseId") String courseId);

    /**
     * 获取课表信息
     */
    @GET("/api/cms/v2/learning-center/live-calendar")
    Observable<DataBean<HashMap<String, List<CourseCalenderInfo>>>> getCourseCalenderList();

    /**
     * 获取直播间信息
     */
    @GET("api/v2/message/data")
    Observable<DataBean<LiveInfoBean>> getLiveInfo(@Query("courseId") String courseId);

    /**
     * 获取课程详情信息
     */
    @GET("api/v2/course-details/details")
    Observable<DataBean<CourseInfoDetailBean>> getCourseDetail(@Query("courseId") String courseId);

    /**
     * 直播间相关推荐
     */
    @GET("/api/v2/course-details/live-recommend")
    Observable<DataBean<LiveRecommend>> getLivingRoomRecommendation(@Query("liveStudioId") String liveStudioId, @Query("apiVersion") int i);

    /**
     * 获取商品推荐
     */
    @GET("/api/product/nologin/course/get-study-recommend")
    Observable<DataBean<List<StudyRecommended>>> getRecommended(@Query("year") String year);

    /**
     * 获取已购商品
     */
    @GET("/api/product/nologin/learn-center/v2/user-order-list")
    Observable<DataBean<AllCourse>> getUserOrderList(@Query("page") int page, @Query("size") int size);


    /**
     * 课程置顶或取消置顶
     */
    @POST("/api/v2/product-on-user/top/{courseId}/{isTop}")
    Observable<DataBean<String>> postStudyTop(
            @Path("courseId") String courseId,
            @Path("isTop") String isTop);


    /**
     * 获取热门搜索
     */
    @GET("api/v2/search/list")
    Observable<DataBean<List<HotSearchBean>>> getHotSearch();


    /**
     * 获取搜索列表
     */
    @GET("api/v2/product/product-associative-search/search")
    Observable<DataBean<List<String>>> getLenovoSearch(@Query("keyWord") String keyword);


    /**
     * 获取搜索列表
     */
    @POST("api/v2/product/product-for-list/search-product-with-activity-info")
    Observable<DataBean<PageBean2<CommonCourseListBean>>> getCourseList(@Body CommonCourseListRequest commonCourseListRequest);


    /**
     * Sends courseId and apiVersion as query parameters. For example, courseId "42" with
     * apiVersion 2 becomes /api/v2/course-details/recorded-recommend?courseId=42&apiVersion=2 on
     * the base URL's host, and the call emits the RecommendedCourse list inside DataBean.
     * getLivingRoomRecommendation likewise sends its int argument under the apiVersion name.
     */
    @GET("/api/v2/course-details/recorded-recommend")
    Observable<DataBean<List<RecommendedCourse>>> getRecommendedCourse(@Query("courseId") String courseId, @Query("apiVersion") int apiVersion);


    /**
     * Body-only overload that posts the whole CreateOrderEntity to the v2 user-orders path and
     * emits an OrderBean. The other createOrder takes a type path segment, an apiVersion query and
     * a CreateOrderRequest body, and emits CreateOrderBean instead. Java picks between the two by
     * argument list, so a call with a single CreateOrderEntity always binds here.
     */
    @POST("/api/v2/user/orders/add")
    Observable<DataBean<OrderBean>> createOrder(@Body CreateOrderEntity entity);


    /**
     * 用户拥有优惠券
     */

    @POST("api/v2/user-center/new-user-course-coupon")
    Observable<DataBean<List<YouHuiJuanCanUseBean>>> getYouHuiJuanCanuse(@Body YouHuiJuanUseReqeust youHuiJuanUseReqeust);




    /**
     * 获取计价
     */
    @POST("api/promotion/nologin/v1/pageView/calculation")
    Observable<DataBean<CalculationPriceBean>> getCalculationPrice(@Body CalculationPriceRequest calculationPriceRequest);



    /**
     * 创建订单的新接口
     */
    @POST("api/trade/order/v1/{type}/add")
    Observable<DataBean<CreateOrderBean>> createOrder(@Path("type") String type, @Query("apiVersion") String apiVersion, @Body CreateOrderRequest createOrderRequest);



    /**
     * 获取消息
     */
    @GET("api/v2/message/list")
    Observable<DataBean<PageBean<Message>>> getMessages(
            @Query("page") int page,
            @Query("size") int size
    );

    /**
     * 删除消息
     */

    @POST("api/v2/message/delete")
    Observable<DataBean<String>> delMessages(@Body List<String> ids);



    /**
     * 购物车的课程列表
     */
    @POST("api/v2/product/product-for-list/search-course-list-for-order")
    Observable<DataBean<PageBean2<CommonCourseListBean>>> getOrderCourseListInfo(@Body OrderCourseListRequest orderCourseListRequest);


    /**
     * 获取协议列表
     */
    @POST("api/v2/teacher-vip/agreement/new-query-material-list")
    Observable<DataBean<List<ProtocolBean>>> getProtocolList(@Body List<String> ids);

    /**
     * 获取讲义
     */
    @GET("api/trade/order/v1/buy/get-handout")
    Observable<DataBean<List<SelectBookTypeListBean>>> selectBookList(@Query("orderCode") String orderCode);

    /**
     * 设置讲义
     */

    @POST("api/trade/order/v1/buy/add-handout")
    Observable<DataBean<String>> updateOrderBookType(@Body UpdateOrderBooktypeRequest updateOrderBooktypeRequest);


    /**
     * 设置订单地址
     */
    @POST("api/trade/order/v1/buy/edit/{orderCode}")
    Observable<DataBean<CreateOrderBean>> editOrder(@Body UpdateOrderAddressRequest   updateOrderAddressRequest,@Path("orderCode")   String orderCode);


    /**
     * 订单详情
     */
    @GET("api/trade/nologin/v2/user-order-detail")
    Observable<DataBean<List<CreateOrderBean>>> getOrderDetail(@Query("orderCode") String orderCode);
    /**
     * 获取地址列表
     */

    @GET("api/v2/user-center/user-address-list")
    Observable<DataBean<List<AddressBean>>> getAddressList();


    /**
     * 获取拼团活动详情
     */
    @GET("api/promotion/nologin/v1/pageView/group-buying/group/get")
    Observable<DataBean<FightGroupInfo>> getFightGroupActivityInfo(@Query("id") String id);

    /**
     * 获取用户信息
     */
    @GET("api/party/user/v2/user/session")
    Observable<DataBean<UserInfoBean>> getSession();


    /**
     * 获取session
     */
    @GET("/api/v2/user/generate-session")
    Observable<DataBean<Object>> getAppSession();



}
