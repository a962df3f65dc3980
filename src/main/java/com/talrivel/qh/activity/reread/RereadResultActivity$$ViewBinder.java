/*
 * ButterKnife binder for the reread result screen. bind looks up the status image, status text,
 * description container, apply button and tvIcon, all as required views, and routes clicks on the
 * apply button and on the title back button to the target's onClick. unbind clears the five field
 * references but leaves the click listeners in place.
 */
package com.talrivel.qh.activity.reread;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talrivel.qh.R;

public class RereadResultActivity$$ViewBinder<T extends RereadResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivStatus = finder.castView((View) finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'"), R.id.iv_status, "field 'ivStatus'");
    target.tvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.tvDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"), R.id.tv_desc, "field 'tvDesc'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onClick'");
    target.btnApply = finder.castView(view, R.id.btn_apply, "field 'btnApply'");
    // DebouncingOnClickListener ignores further clicks until its reset is posted, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // The field tvIcon is bound from the tv_con id, not from an id that matches its name.
    target.tvIcon = finder.castView((View) finder.findRequiredView(source, R.id.tv_con, "field 'tvIcon'"), R.id.tv_con, "field 'tvIcon'");
    // This id comes from the com.obdevik.ark R class, so the layout must include that title bar view.
    view = finder.findRequiredView(source, com.obdevik.ark.R.id.title_click_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvDesc = null;
    target.btnApply = null;
    target.tvIcon = null;
  }
}
