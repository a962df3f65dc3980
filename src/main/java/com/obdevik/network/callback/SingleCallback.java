/*
 * Success callback delivering one result; errors come through BaseCallBack's onError.
 */
package com.obdevik.network.callback;

public interface SingleCallback<T>  extends BaseCallBack {
  void onSuccess(T o);
}
