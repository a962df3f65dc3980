/*
 * Standalone callback for one result whose error carries both message and code.
 */
package com.obdevik.network.callback;

public interface SingleErroStateCallback<T>{
  void onSuccess(T t);
  void onError(String errMsg, int errCode);
}
