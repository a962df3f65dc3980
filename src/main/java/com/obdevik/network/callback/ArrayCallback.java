/*
 * Success callback delivering a result list; errors come through BaseCallBack.
 */
package com.obdevik.network.callback;

import java.util.List;

public interface ArrayCallback<T> extends BaseCallBack {
  void onSuccess(List<T> resultList);
  }
