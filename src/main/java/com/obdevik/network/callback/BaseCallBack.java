/*
 * Error callback with a message, extended by the list and single callbacks.
 */
package com.obdevik.network.callback;

public interface BaseCallBack {
  void onError(String errMsg);
}
