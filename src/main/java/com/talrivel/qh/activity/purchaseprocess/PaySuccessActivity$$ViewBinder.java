/*
 * Copies the five views of the payment-success layout into the activity's fields when
 * ButterKnife.bind runs, and sets them back to null on unbind. Each view is found with
 * findRequiredView, which throws if the layout lacks it, then cast to the field's declared type;
 * the quoted text names the field in that error.
 */
package com.talrivel.qh.activity.purchaseprocess;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297823, "field 'titleClickBack'");
    target.titleClickBack = finder.castView(view, 2131297823, "field 'titleClickBack'");
    view = finder.findRequiredView(source, R.id.iv_wx_gzh, "field 'iv_wx_gzh'");
    target.iv_wx_gzh = finder.castView(view, R.id.iv_wx_gzh, "field 'iv_wx_gzh'");
    view = finder.findRequiredView(source, R.id.tv_see_mycourse, "field 'tvSeeMycourse'");
    target.tvSeeMycourse = finder.castView(view, R.id.tv_see_mycourse, "field 'tvSeeMycourse'");
    view = finder.findRequiredView(source, R.id.rcv_zengke, "field 'rcvZengke'");
    target.rcvZengke = finder.castView(view, R.id.rcv_zengke, "field 'rcvZengke'");
    view = finder.findRequiredView(source, R.id.layout_zengsong, "field 'layoutZengsong'");
    target.layoutZengsong = finder.castView(view, R.id.layout_zengsong, "field 'layoutZengsong'");
  }

  /**
   * Clearing every field lets the views be released after unbind, so the target must not touch
   * them afterwards.
   */
  @Override
  public void unbind(T target) {
    target.titleClickBack = null;
    target.iv_wx_gzh = null;
    target.tvSeeMycourse = null;
    target.rcvZengke = null;
    target.layoutZengsong = null;
  }
}
