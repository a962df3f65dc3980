/*
 * Sends order cancel, delete and reorder requests over HTTP and reports each outcome to an
 * OrderPayView. Each method posts asynchronously and returns at once. The callback reads the
 * reply's status and msg fields, treats status "0" as success, and sends every other status,
 * transport error or parse exception to handleFail. The view reference is the only shared state:
 * release() clears it, and every callback checks it first, so replies that arrive after release
 * are dropped.
 */
package com.talrivel.qh.presenter.orderpay;

import com.squareup.okhttp.Request;
import com.talrivel.qh.bean.OrderZailaiBean;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单支付
 */

public class OrderPayPresenter {
    /**
     * Set by the constructor and nulled by release(); callbacks can run after release, so each one
     * reads it and returns early when it is null.
     */
    OrderPayView view;

    public OrderPayPresenter(OrderPayView view) {
        this.view = view;
    }

    public void release() {
        view = null;
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderCode) {
        Map<String, String> map = new HashMap<>();
        map.put("orderCode", orderCode);
        // The order code is the only body field and the endpoint constant selects the action; the
        // result arrives later through the callback, not as a return value.
        OkHttpClientManager.postAsynJson(HTTPInterface.ORDER_CANCEL,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (view == null) {
                            return;
                        }
                        view.handleFail("取消订单失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (view == null) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            // optString yields an empty string when a key is missing, so a reply
                            // without status takes the failure branch and passes msg, possibly
                            // empty, to handleFail.
                            String status = object.optString("status");
                            String msg = object.optString("msg");
                            if ("0".equals(status)) {//成功
                                view.cancelSuccess();
                            } else {//失败
                                view.handleFail(msg);
                            }
                        } catch (Exception e) {
                            // Unparseable JSON lands here and shows the fixed cancel-failure text
                            // instead of a server message.
                            e.printStackTrace();
                            view.handleFail("取消订单失败");
                        }
                    }
                }, map);
    }

    /**
     * 删除订单
     */
    public void deleteOrder(String orderCode) {
        Map<String, String> map = new HashMap<>();
        map.put("orderCode", orderCode);
        OkHttpClientManager.postAsynJson(HTTPInterface.ORDER_DELETE,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (view == null) {
                            return;
                        }
                        view.handleFail("删除订单失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (view == null) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            String status = object.optString("status");
                            String msg = object.optString("msg");
                            if ("0".equals(status)) {//成功
                                view.deleteSuccess();
                            } else {//失败
                                view.handleFail(msg);
                            }
                        } catch (Exception e) {
                            // Same handling as cancel: bad JSON shows the fixed delete-failure
                            // text.
                            e.printStackTrace();
                            view.handleFail("删除订单失败");
                        }
                    }
                }, map);
    }

    /**
     * 再来一单
     */
    public void zailaiOrder(JSONObject params) {
        // Posts the caller-built JSON as it is; unlike cancel and delete, no parameters are
        // assembled here.
        OkHttpClientManager.postAsynJson(HTTPInterface.ORDER_ZAILAI,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (view == null) {
                            return;
                        }
                        view.handleFail("数据请求失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (view == null) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            String status = object.optString("status");
                            String msg = object.optString("msg");
                            if ("0".equals(status)) {//成功
                                // Once status is "0" the reply is parsed a second time into a
                                // typed bean, and only the first data entry's availableCourses
                                // reaches the view. With a null bean or an empty data list,
                                // neither zailaiSuccess nor handleFail is called.
                                OrderZailaiBean orderZailaiBean = GsonUtils.fromJson(response, OrderZailaiBean.class);
                                if (orderZailaiBean != null) {
                                    if (orderZailaiBean.data != null && orderZailaiBean.data.size() > 0) {
                                        OrderZailaiBean.DataBean dataBean = orderZailaiBean.data.get(0);
                                        view.zailaiSuccess(dataBean.availableCourses);
                                    }
                                }
                            } else {//失败
                                view.handleFail(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.handleFail("再来一单失败");
                        }
                    }
                }, params);
    }

}
