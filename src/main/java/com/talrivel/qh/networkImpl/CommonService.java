/*
 * Declares callback-style counterparts of calls in CommonApi. Each method takes the request values
 * plus a callback and returns nothing, so results arrive through the callback rather than a return
 * value. SingleCallback is typed on one whole payload object, such as a map, a page or a bean.
 * ArrayCallback is typed on the element type of a list of results.
 */
package com.talrivel.qh.networkImpl;

import com.obdevik.network.callback.ArrayCallback;
import com.obdevik.network.callback.SingleCallback;
import com.talrivel.qh.bean.PageBean2;
import com.talrivel.qh.bean.address.AddressBean;
import com.talrivel.qh.bean.buy.CalculationPriceBean;
import com.talrivel.qh.bean.buy.CreateOrderBean;
import com.talrivel.qh.bean.buy.ProtocolBean;
import com.talrivel.qh.bean.buy.SelectBookTypeListBean;
import com.talrivel.qh.bean.buy.YouHuiJuanCanUseBean;
import com.talrivel.qh.bean.course.CommonCourseListBean;
import com.talrivel.qh.bean.course.RecommendedCourse;
import com.talrivel.qh.bean.live.LiveInfoBean;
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

import java.util.HashMap;
import java.util.List;

/**
 * Some signatures differ from their CommonApi endpoints. getMessage receives only a page number,
 * though getMessages also needs a size. createOrder takes an order-type string beside the request,
 * matching the type path segment of the CreateOrderRequest endpoint. getUserInfo matches
 * getSession by its UserInfoBean type.
 */
public interface CommonService {

    /**
     * Takes no request values, matching the parameterless calendar endpoint; the callback receives
     * the map from string keys to lists of CourseCalenderInfo.
     */
    void getCourseCalenderList(SingleCallback<HashMap<String, List<CourseCalenderInfo>>> callBack);

    //获取直播间信息
    void getLiveInfo(String courseId, SingleCallback<LiveInfoBean> callBack);

    /**
     * apiVersion is an int here, as in CommonApi.getRecommendedCourse, and the callback is typed
     * on RecommendedCourse, the element type of that endpoint's list.
     */
    void getRecommendedCourse(String courseId,int apiVersion, ArrayCallback<RecommendedCourse> callBack);


    //获取热门搜索词条
    void getHotSearch(ArrayCallback<HotSearchBean> callBack);

    //获取搜索商品列表简单信息
    void getCommonCourseList(CommonCourseListRequest commonCourseListRequest,ArrayCallback<CommonCourseListBean> callBack);

    //获取搜索商品列表简单信息
    void getSearchCourseList(CommonCourseListRequest commonCourseListRequest,SingleCallback<PageBean2<CommonCourseListBean>> callBack);

    //获取优惠卷
    void getYuoHuiCanJuanUseList(YouHuiJuanUseReqeust youHuiJuanUseReqeust,ArrayCallback<YouHuiJuanCanUseBean> callBack);

    //获取计价
    void getCalculationPrice(CalculationPriceRequest calculationPriceRequest,SingleCallback<CalculationPriceBean> callBack);

    //创建订单
    void createOrder(CreateOrderRequest createOrderRequest,String orderType, SingleCallback<CreateOrderBean> callBack);

    //获取用户消息
    void getMessage(int page, ArrayCallback<Message> callBack);

    //删除用户消息
    void delMessage(List<String> ids, SingleCallback<String> callBack);

    //购物车列表
    void getOrderCourseList(OrderCourseListRequest orderCourseListRequest, ArrayCallback<CommonCourseListBean> callBack);

    //获取协议列表
    void getProcotolList(List<String> ids, ArrayCallback<ProtocolBean> callBack);

    //获取讲义列表
    void getBookTypeList(String orderCode,ArrayCallback<SelectBookTypeListBean> callBack);

    //设置讲义
    void updateOrderBookType(UpdateOrderBooktypeRequest updateOrderBooktypeRequest,SingleCallback<String> callBack);

    //设置地址
    void  editOrder(UpdateOrderAddressRequest   updateOrderAddressRequest,String orderCode,SingleCallback<CreateOrderBean> callBack);

    //获取地址列表
    void getAddressList(ArrayCallback<AddressBean> callBack);

    //获取订单详情
    void getOrderDetail(String orderCode, SingleCallback<CreateOrderBean> callBack);

    //获取用户信息
    void getUserInfo(SingleCallback<UserInfoBean> callback);
}
