/*
 * Base RxJava observer for responses wrapped in DataBean. onNext hands each response to
 * handlerStatus, which turns the status field into a callback. Status SUCCESS_CODE calls
 * onSuccess(data) and then onSuccess(data, msg). Any other status calls onFailure with the server
 * message and that status. onCompleted always follows. Stream errors are mapped to local codes by
 * exception type and logged. The subscription stored in onSubscribe is disposed on error or
 * completion.
 */
package com.obdevik.network.observer;

import android.content.Context;

import com.google.gson.stream.MalformedJsonException;
import com.obdevik.network.bean.DataBean;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

/**
 * 使用一：核心类
 *
 * <p>
 * 在上层封装一个手下游Observer 。定制Observer避免每次都重写onNext
 * onError等方法，只需要重写此baseObserver<T>即可
 */
public abstract class BaseObserver<T> implements Observer<DataBean<T>> {

    private static final String TAG = "BaseObserver";
    /**
     * Saved in onSubscribe and nulled after disposal, so disposeIt acts at most once per
     * subscription.
     */
    private Disposable disposable;
    private Context mContext;

    protected BaseObserver(Context context) {
        mContext = context.getApplicationContext();
    }

    protected BaseObserver() {

    }

    public static final int SUCCESS_CODE = 0;
    public static final int CODE_SYSTEM_ERROR = -1234;
    public static final int CODE_NETWORK_ERROR = -1235;
    public static final int CODE_GSON_DATA_CONVERT_ERROR = -123456;
    public static final int CODE_LOGOUT = 888;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override

    public void onNext(DataBean<T> dataBean) {
        handlerStatus(dataBean);
        // Called after handlerStatus whatever the status, so it suits hiding a loader on both
        // success and server-reported failure.
        onCompleted();

    }


    @Override
    public void onError(Throwable e) {
        // MalformedJsonException maps to CODE_GSON_DATA_CONVERT_ERROR and UnknownHostException to
        // CODE_NETWORK_ERROR with a fixed message. Any other throwable maps to CODE_SYSTEM_ERROR
        // with its own, possibly null, message.
        if (e instanceof MalformedJsonException) {
            onFailure(e.getMessage(), CODE_GSON_DATA_CONVERT_ERROR);
        } else if (e instanceof UnknownHostException) {
            onFailure("网络开小差了!", CODE_NETWORK_ERROR);
        } else {
            onFailure(e.getMessage(), CODE_SYSTEM_ERROR);
        }
        Logger.e(e.getMessage());
        e.printStackTrace();
        // No onComplete follows onError under the Rx contract, so disposal must happen here too.
        disposeIt();
    }

    @Override
    public void onComplete() {
        disposeIt();
    }

    /**
     * 检查状态码
     */
    private void handlerStatus(DataBean<T> dataBean) {
        // Expects a non-null DataBean. For example, status 0 with data X calls onSuccess(X) and
        // then onSuccess(X, msg). Status 888 with msg M calls onFailure(M, 888). Status 888 with
        // no msg calls onFailure with a fixed fallback text and 888.
        switch (dataBean.getStatus()) {
            case SUCCESS_CODE:
                if (dataBean.getData() != null) {
                    onSuccess(dataBean.getData());
                } else {
                    onSuccess(null);
                }
                // The two-argument success callback fires after the single-argument one and also
                // receives null data.
                onSuccess(dataBean.getData(), dataBean.getMsg());
                break;

            default:
                if (dataBean.getMsg() != null) {
                    onFailure(dataBean.getMsg(), dataBean.getStatus());
                } else {
                    onFailure("Message为空~", dataBean.getStatus());
                }
        }
    }

    private void disposeIt() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }


    /**
     * 最终解析到data实体类回调
     */
    public abstract void onSuccess(T data);

    /**
     * 在onSuccess完成之后回调，可用于关闭加载动画等
     */
    public void onCompleted() {
    }

    /**
     * 成功时携带data和msg回调
     */
    public void onSuccess(T data, String msg) {
    }

    /**
     * 错误回调
     */
    public void onFailure(String msg, int errorCode) {
    }

}
