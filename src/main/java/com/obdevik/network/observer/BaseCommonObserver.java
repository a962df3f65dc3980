/*
 * Adapts an RxJava Observer to payloads that arrive unwrapped. A non-null item goes to onSuccess
 * and a null one goes to onFailure with CODE_SYSTEM_ERROR. In both cases onCompleted follows.
 * Stream errors are mapped to a code by exception type, logged, and end the subscription. The
 * Disposable saved in onSubscribe is released on error or completion. Subclasses must implement
 * onSuccess(T) and may override onFailure and onCompleted.
 */
package com.obdevik.network.observer;

import android.content.Context;

import com.google.gson.stream.MalformedJsonException;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

/**
 * 与BaseObserver相同，但下游直接处理非DataBean包装的数据
 */
public abstract class BaseCommonObserver<T> implements Observer<T> {

    private static final String TAG = "BaseObserver";
    /**
     * Kept from onSubscribe so disposeIt can cancel upstream; set back to null after disposal, so
     * a repeated disposeIt does nothing.
     */
    private Disposable disposable;
    private Context mContext;

    protected BaseCommonObserver(Context context) {
        mContext = context.getApplicationContext();
    }

    protected BaseCommonObserver() {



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

    public void onNext(T dataBean) {

        if(dataBean !=null){
            onSuccess(dataBean);
        }else{
            onFailure("获取数据失败，请稍后重试",CODE_SYSTEM_ERROR);
        }
        // Runs after either branch, so loading UI can be closed here whether the item succeeded or
        // failed.
        onCompleted();



    }


    @Override
    public void onError(Throwable e) {
        // Gson parse failures keep their message and get CODE_GSON_DATA_CONVERT_ERROR. An unknown
        // host gets a fixed network message with CODE_NETWORK_ERROR. Anything else passes its
        // message, which may be null, with CODE_SYSTEM_ERROR.
        if (e instanceof MalformedJsonException) {
            onFailure(e.getMessage(), CODE_GSON_DATA_CONVERT_ERROR);
        } else if (e instanceof UnknownHostException) {
            onFailure("网络开小差了!", CODE_NETWORK_ERROR);
        } else {
            onFailure(e.getMessage(), CODE_SYSTEM_ERROR);
        }
        Logger.e(e.getMessage());
        e.printStackTrace();
        // The Observable contract sends no onComplete after onError, so the subscription is
        // released here as well.
        disposeIt();
    }

    @Override
    public void onComplete() {
        disposeIt();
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
     * 携带data和msg的成功回调
     */
    public void onSuccess(T data, String msg) {
    }

    /**
     * 错误回调
     */
    public void onFailure(String msg, int errorCode) {
    }

}
