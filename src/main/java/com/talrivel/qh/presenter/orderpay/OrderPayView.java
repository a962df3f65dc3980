/*
 * Callbacks OrderPayPresenter uses to report order cancel, delete and reorder results.
 */
package com.talrivel.qh.presenter.orderpay;

import java.util.List;

/**
 * 订单支付
 */

public interface OrderPayView {
    void handleFail(String msg);
    void cancelSuccess();
    void deleteSuccess();
    void zailaiSuccess(List<String> availableCourses);
}
