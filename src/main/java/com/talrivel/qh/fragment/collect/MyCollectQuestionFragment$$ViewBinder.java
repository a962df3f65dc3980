/*
 * Binds four views from the question favorites layout into MyCollectQuestionFragment's fields: the
 * refresh layout, the category tab list, the swipeable question list and the empty placeholder.
 * Unbinding sets them back to null.
 */
package com.talrivel.qh.fragment.collect;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.talrivel.qh.R;

public class MyCollectQuestionFragment$$ViewBinder<T extends MyCollectQuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is required, so a missing id or a view of another type fails binding, and the
    // quoted string names the field in that error.
    view = finder.findRequiredView(source, R.id.refreshLayout_question, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout_question, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rcv_list_question_tab, "field 'mRcvListQuestionTab'");
    target.mRcvListQuestionTab = (RecyclerView) finder.castView(view, R.id.rcv_list_question_tab, "field 'mRcvListQuestionTab'");
    view = finder.findRequiredView(source, R.id.rcv_list_question, "field 'mQuestionsView'");
    target.mQuestionsView = (SwipeMenuRecyclerView) finder.castView(view, R.id.rcv_list_question, "field 'mQuestionsView'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'");
    target.layout_empty = (LinearLayout) finder.castView(view, R.id.layout_empty, "field 'layout_empty'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's callbacks check these fields for null to skip UI work once the view is
    // destroyed.
    target.refreshLayout = null;
    target.mRcvListQuestionTab = null;
    target.mQuestionsView = null;
    target.layout_empty = null;
  }
}
