/*
 * Binds the scanner view with id zxingview into the activity's zXingView field during
 * ButterKnife.bind, throwing if the layout lacks it, and nulls the field on unbind.
 */
package com.talrivel.qh.activity.qrcode;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.talrivel.qh.R;

public class QRCodeActivity$$ViewBinder<T extends QRCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zxingview, "field 'zXingView'");
    target.zXingView = finder.castView(view, R.id.zxingview, "field 'zXingView'");
  }

  @Override
  public void unbind(T target) {
    target.zXingView = null;
  }
}
