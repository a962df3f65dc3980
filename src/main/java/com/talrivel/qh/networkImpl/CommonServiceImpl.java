/*
 * Wraps each remote call of the common API in a method that reports its result through a callback
 * rather than a return value. Every method gets the CommonApi service from the NetWorkManager
 * singleton, calls one endpoint, composes RxUtils.applySchedulers into the chain, and subscribes a
 * new BaseObserver whose onSuccess and onFailure are relayed to the caller's SingleCallback or
 * ArrayCallback. No state is kept between calls, so the methods can be called in any order and
 * each request stands alone. On failure only the message reaches the caller, and the int code is
 * dropped. A few methods reshape the response on the way through: paged wrappers are cut down to
 * their list, an order-detail list is reduced to its first item, and an empty order type is given
 * a default.
 */
package com.talrivel.qh.networkImpl;

import android.text.TextUtils;

import com.obdevik.common.utils.RxUtils;
import com.obdevik.network.NetWorkManager;
import com.obdevik.network.callback.ArrayCallback;
import com.obdevik.network.callback.SingleCallback;
import com.obdevik.network.observer.BaseObserver;
import com.talrivel.qh.bean.PageBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通用接口
 */
public class CommonServiceImpl implements CommonService {
    /**
     * Fetches the user info from CommonApi.getSession and hands the bean over unchanged; callback
     * must be non-null here, because both branches call it without a check.
     */
    @Override
    public void getUserInfo(final SingleCallback<UserInfoBean> callback) {
        // Every method below uses this same chain: get the service, call one endpoint, compose the
        // schedulers, then subscribe a fresh observer that translates the result for the callback.
        NetWorkManager.getInstance().getService(CommonApi.class)
                .getSession()
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onError(msg);
                    }
                });
    }

    /**
     * Relays the hot-search list as it comes; like getUserInfo, the callback is used without a
     * null check.
     */
    @Override
    public void getHotSearch(final ArrayCallback<HotSearchBean> callback) {
        NetWorkManager.getInstance().getService(CommonApi.class)
                .getHotSearch()
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<HotSearchBean>>() {
                    @Override
                    public void onSuccess(List<HotSearchBean> list) {
                        callback.onSuccess(list);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onError(msg);
                    }
                });
    }

    /**
     * Sends the caller's page number with a fixed page size of 10, so the caller picks only the
     * page and never its size.
     */
    @Override
    public void getMessage(int page, final ArrayCallback<Message> callback) {
        NetWorkManager.getInstance().getService(CommonApi.class)
                .getMessages(page, 10)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<PageBean<Message>>() {
                    @Override
                    public void onSuccess(PageBean<Message> bean) {
                        // Unwraps PageBean to its content list; a null bean is passed on as null
                        // rather than as an empty list, so callers must handle null.
                        if (null != callback) callback.onSuccess(null != bean ? bean.getContent() : null);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onError(msg);
                    }
                });
    }

    /**
     * Sends the whole id list in a single request and relays the server's string reply as it
     * comes.
     */
    @Override
    public void delMessage(List<String> ids, final SingleCallback<String> callback) {
        NetWorkManager.getInstance().getService(CommonApi.class)
                .delMessages(ids)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        if (null != callback) callback.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onError(msg);
                    }
                });
    }

    /**
     * Calls the same getCourseList endpoint as getSearchCourseList, but returns only the
     * collection inside the PageBean2 wrapper.
     */
    @Override
    public void getCommonCourseList(CommonCourseListRequest request, final ArrayCallback<CommonCourseListBean> callback) {
        NetWorkManager.getInstance().getService(CommonApi.class)
                .getCourseList(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<PageBean2<CommonCourseListBean>>() {
                    @Override
                    public void onSuccess(PageBean2<CommonCourseListBean> bean) {
                        // A null bean becomes a new empty ArrayList here, unlike getMessage and
                        // getOrderCourseList, which pass null on. A caller of this method can
                        // therefore iterate the result without a null check.
                        if (null != callback)
                            callback.onSuccess(null != bean ? bean.getCollection() : new ArrayList<CommonCourseListBean>());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (null != callback) callback.onError(msg);
                    }
                });
    }

    /**
     * Hands back the whole PageBean2 wrapper rather than just its collection, so the caller can
     * read every field of the paged response.
     */
    @Override
    public void getSearchCourseList(CommonCourseListRequest request, final SingleCallback<PageBean2<CommonCourseListBean>> callback) {
        NetWorkManager.getInstance().getService(CommonApi.class)
                .getCourseList(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<PageBean2<CommonCourseListBean>>() {
                    @Override
                    public void onSuccess(PageBean2<CommonCourseListBean> bean) {
                        if (null != callback) callback.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (null != callback) callback.onError(msg);
                    }
                });
    }

    /**
     * Looks up live info by id and relays the bean unchanged, or the failure message.
     */
    @Override
    public void getLiveInfo(String id, final SingleCallback<LiveInfoBean> callback) {
        NetWorkManager.getInstance().getService(CommonApi.class)
                .getLiveInfo(id)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<LiveInfoBean>() {
                    @Override
                    public void onSuccess(LiveInfoBean bean) {
                        if (null != callback) callback.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (null != callback) callback.onError(msg);
                    }
                });

    }

    /**
     * Passes courseId and type through to the recommendation endpoint and relays the returned list
     * unchanged.
     */
    @Override
    public void getRecommendedCourse(String courseId, int type, final ArrayCallback<RecommendedCourse> callback) {
        NetWorkManager.getInstance().getService(CommonApi.class)
                .getRecommendedCourse(courseId, type)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<RecommendedCourse>>() {
                    @Override
                    public void onSuccess(List<RecommendedCourse> bean) {
                        if (null != callback) callback.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (null != callback) callback.onError(msg);
                    }
                });
    }

    /**
     * Queries the order-side course list with the given request and unwraps the PageBean2
     * collection.
     */
    @Override
    public void getOrderCourseList(OrderCourseListRequest request, final ArrayCallback<CommonCourseListBean> callback) {
        NetWorkManager.getInstance().getService(CommonApi.class)
                .getOrderCourseListInfo(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<PageBean2<CommonCourseListBean>>() {
                    @Override
                    public void onSuccess(PageBean2<CommonCourseListBean> bean) {
                        if (null != callback) {
                            // A null wrapper gives onSuccess(null), not an empty list and not an
                            // error.
                            if (null != bean) {
                                callback.onSuccess(bean.getCollection());
                            } else {
                                callback.onSuccess(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (null != callback) callback.onError(msg);
                    }
                });
    }

    /**
     * Fetches the user's address list with no arguments and relays it as it comes, null included.
     */
    @Override
    public void getAddressList(final ArrayCallback<AddressBean> callback) {
        NetWorkManager.getInstance().getService(CommonApi.class)
                .getAddressList()
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<AddressBean>>() {
                    @Override
                    public void onSuccess(List<AddressBean> bean) {
                        if (null != callback) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (null != callback) callback.onError(msg);
                    }
                });
    }

    /**
     * Sends the price request and relays the CalculationPriceBean the server works out; no pricing
     * is done on the client.
     */
    @Override
    public void getCalculationPrice(CalculationPriceRequest request, final SingleCallback<CalculationPriceBean> callback) {
        NetWorkManager.getInstance().getService(CommonApi.class)
                .getCalculationPrice(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<CalculationPriceBean>() {
                    @Override
                    public void onSuccess(CalculationPriceBean bean) {
                        if (null != callback) callback.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (null != callback) callback.onError(msg);
                    }
                });
    }

    /**
     * Creates an order of the given type; the request body is sent as is, and the created order
     * comes back as a CreateOrderBean.
     */
    @Override
    public void createOrder(CreateOrderRequest request, String type, final SingleCallback<CreateOrderBean> callback) {
        // TextUtils.isEmpty is true for both null and "", so either one falls back to "buy"; for
        // example createOrder(req, null, cb) and createOrder(req, "", cb) both send type "buy",
        // while any other value, such as "group", is sent unchanged.
        if(TextUtils.isEmpty(type)){
            type = "buy";
        }
        // The literal "1" is a fixed second argument on every order created through this method;
        // callers cannot change it.
        NetWorkManager.getInstance().getService(CommonApi.class)
                .createOrder(type, "1", request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<CreateOrderBean>() {
                    @Override
                    public void onSuccess(CreateOrderBean bean) {
                        if (null != callback) callback.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (null != callback) callback.onError(msg);
                    }
                });
    }

    /**
     * Fetches an order by orderCode; the endpoint answers with a list, which is reduced to a
     * single bean here.
     */
    @Override
    public void getOrderDetail(String orderCode, final SingleCallback<CreateOrderBean> callback) {
        NetWorkManager.getInstance().getService(CommonApi.class)
                .getOrderDetail(orderCode)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<CreateOrderBean>>() {
                    @Override
                    public void onSuccess(List<CreateOrderBean> bean) {
                        if (null != callback){
                            // Only index 0 is used: a list of two orders gives the first and drops
                            // the second.
                            if (null != bean && bean.size() > 0) {
                                callback.onSuccess(bean.get(0));
                            } else {
                                // A null or empty list is reported through onError with this fixed
                                // message instead of through onSuccess with null, so the caller's
                                // success path always gets a bean.
                                callback.onError("数据错误");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (null != callback) callback.onError(msg);
                    }
                });
    }

    /**
     * Sends the reqeust object through unchanged and relays the returned list, which may be null.
     */
    @Override
    public void getYuoHuiCanJuanUseList(YouHuiJuanUseReqeust reqeust, final ArrayCallback<YouHuiJuanCanUseBean> callback) {
        NetWorkManager.getInstance().getService(CommonApi.class)
                .getYouHuiJuanCanuse(reqeust)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<YouHuiJuanCanUseBean>>() {
                    @Override
                    public void onSuccess(List<YouHuiJuanCanUseBean> bean) {
                        if (null != callback) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (null != callback) callback.onError(msg);
                    }
                });
    }

    /**
     * Sends the address-update request together with orderCode, in that order of arguments, and
     * relays the response as a CreateOrderBean.
     */
    @Override
    public void editOrder(UpdateOrderAddressRequest request, String orderCode, final SingleCallback<CreateOrderBean> callback) {
        NetWorkManager.getInstance().getService(CommonApi.class)
                .editOrder(request,orderCode)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<CreateOrderBean>() {
                    @Override
                    public void onSuccess(CreateOrderBean bean) {

                        if (null != callback){
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (null != callback) callback.onError(msg);
                    }
                });
    }

    /**
     * Lists book types for one courseId; the list is passed on unchanged, null included.
     */
    @Override
    public void getBookTypeList(String courseId, final ArrayCallback<SelectBookTypeListBean> callback) {
        NetWorkManager.getInstance().getService(CommonApi.class)
                .selectBookList(courseId)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<SelectBookTypeListBean>>() {
                    @Override
                    public void onSuccess(List<SelectBookTypeListBean> bean) {
                        if (null != callback) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (null != callback) callback.onError(msg);
                    }
                });
    }

    /**
     * Submits the chosen book type for an order and relays the server's string reply.
     */
    @Override
    public void updateOrderBookType(UpdateOrderBooktypeRequest request, final SingleCallback<String> callback) {
        NetWorkManager.getInstance().getService(CommonApi.class)
                .updateOrderBookType(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String bean) {

                        if (null != callback){
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (null != callback) callback.onError(msg);
                    }
                });
    }

    /**
     * Requests protocol entries for the given ids in one call and relays the list unchanged.
     */
    @Override
    public void getProcotolList(List<String> idList, final ArrayCallback<ProtocolBean> callback) {
        NetWorkManager.getInstance().getService(CommonApi.class)
                .getProtocolList(idList)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<ProtocolBean>>() {
                    @Override
                    public void onSuccess(List<ProtocolBean> bean) {
                        if (null != callback) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (null != callback) callback.onError(msg);
                    }
                });
    }

    /**
     * Relays a HashMap whose String keys each map to a list of CourseCalenderInfo, exactly as the
     * server sends it. singleCallback must be non-null, because neither branch checks it.
     */
    @Override
    public void getCourseCalenderList(final SingleCallback<HashMap<String, List<CourseCalenderInfo>>> singleCallback) {
        NetWorkManager.getInstance().getService(CommonApi.class).getCourseCalenderList()
                .compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<HashMap<String, List<CourseCalenderInfo>>>() {
            @Override
            public void onSuccess(HashMap<String, List<CourseCalenderInfo>> bean) {
                singleCallback.onSuccess(bean);
            }

            @Override
            public void onFailure(String msg, int code) {
                singleCallback.onError(msg);
            }
        });
    }
}
