/*
 * Binds the search screen's seven views (history and result lists, back area, input box, history
 * panel, search button and empty-result text) into the activity's fields after its layout is
 * inflated. Each lookup is required, so a layout lacking any of these ids fails the bind rather
 * than leaving a null field; unbind nulls every field so the views can be released with the
 * activity.
 */
package com.talrivel.qh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.talrivel.qh.view.ClearEditText;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * castView casts each found view to the field's declared type, and the quoted name only labels
   * error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_search_history, "field 'rcSearchHistory'");
    target.rcSearchHistory = finder.castView(view, R.id.rc_search_history, "field 'rcSearchHistory'");
    view = finder.findRequiredView(source, R.id.rl_search_back, "field 'rlSearchBack'");
    target.rlSearchBack = finder.castView(view, R.id.rl_search_back, "field 'rlSearchBack'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.rc_searchlist, "field 'rcSearchlist'");
    target.rcSearchlist = finder.castView(view, R.id.rc_searchlist, "field 'rcSearchlist'");
    view = finder.findRequiredView(source, R.id.layout_search_history, "field 'layoutSearchHistory'");
    target.layoutSearchHistory = finder.castView(view, R.id.layout_search_history, "field 'layoutSearchHistory'");
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchbtn'");
    target.searchbtn = finder.castView(view, R.id.search_btn, "field 'searchbtn'");
    view = finder.findRequiredView(source, R.id.text_null, "field 'textNull'");
    target.textNull = finder.castView(view, R.id.text_null, "field 'textNull'");
  }

  @Override public void unbind(T target) {
    target.rcSearchHistory = null;
    target.rlSearchBack = null;
    target.editSearch = null;
    target.rcSearchlist = null;
    target.layoutSearchHistory = null;
    target.searchbtn = null;
    target.textNull = null;
  }
}
