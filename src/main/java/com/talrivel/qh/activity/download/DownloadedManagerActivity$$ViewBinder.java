package com.talrivel.qh.activity.download;

import android.view.View;

import butterknife.ButterKnife;

import com.obdevik.ark.R;

/**
 * Fills the title-bar fields. findRequiredView throws if a view is missing from the inflated
 * layout. The ids title_click_back and title_text come from com.obdevik.ark.R, tv_title_right from the
 * app's R.
 */
public class DownloadedManagerActivity$$ViewBinder<T extends DownloadedManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_click_back, "field 'titleClickBack'");
    target.titleClickBack = finder.castView(view, R.id.title_click_back, "field 'titleClickBack'");
    view = finder.findRequiredView(source, com.talrivel.qh.R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, com.talrivel.qh.R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view references after unbind.
    target.titleClickBack = null;
    target.tvTitleRight = null;
    target.titleText = null;
  }
}
