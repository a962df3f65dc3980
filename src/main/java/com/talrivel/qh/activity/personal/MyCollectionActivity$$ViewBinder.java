/*
 * Generated ButterKnife binder for the collection screen. bind resolves nine views and assigns
 * each to its field on the activity. It also wires the three tab labels to the activity's onClick
 * through debouncing listeners. unbind nulls the nine fields.
 */
package com.talrivel.qh.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevik.ark.R;
import com.ixnotix.commonui.NoScrollViewPager;

/**
 * Ids come from two R classes: title_click_back and title_text from com.obdevik.ark.R, the rest from
 * com.talrivel.qh.R. Every id is required in the layout passed as source.
 */
public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_click_back, "field 'titleClickBack'");
    target.titleClickBack = (RelativeLayout) finder.castView(view, R.id.title_click_back, "field 'titleClickBack'");
    view = finder.findRequiredView(source, com.talrivel.qh.R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = (TextView) finder.castView(view, com.talrivel.qh.R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = (TextView) finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, com.talrivel.qh.R.id.title_share, "field 'titleShare'");
    target.titleShare = (ImageView) finder.castView(view, com.talrivel.qh.R.id.title_share, "field 'titleShare'");
    view = finder.findRequiredView(source, com.talrivel.qh.R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = (RelativeLayout) finder.castView(view, com.talrivel.qh.R.id.title_layout, "field 'titleLayout'");
    // The three tab labels are bound both as fields and as click sources, and the message text
    // names both, so a missing id reports which binding failed.
    view = finder.findRequiredView(source, com.talrivel.qh.R.id.tv_collect_course, "field 'tvCollectCourse' and method 'onClick'");
    target.tvCollectCourse = (TextView) finder.castView(view, com.talrivel.qh.R.id.tv_collect_course, "field 'tvCollectCourse'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap calls onClick only once. The flag is
    // shared by all such listeners, so a tap on one tab can swallow a near-simultaneous tap on
    // another.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Forwards the clicked view; the activity tells the tabs apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.talrivel.qh.R.id.tv_collect_test, "field 'tvCollectTest' and method 'onClick'");
    target.tvCollectTest = (TextView) finder.castView(view, com.talrivel.qh.R.id.tv_collect_test, "field 'tvCollectTest'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.talrivel.qh.R.id.tv_collect_qa, "field 'tvCollectQa' and method 'onClick'");
    target.tvCollectQa = (TextView) finder.castView(view, com.talrivel.qh.R.id.tv_collect_qa, "field 'tvCollectQa'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Bound as the declared NoScrollViewPager type; the cast fails if the layout uses a different
    // view class for this id.
    view = finder.findRequiredView(source, com.talrivel.qh.R.id.content_pager, "field 'mNoScrollViewPager'");
    target.mNoScrollViewPager = (NoScrollViewPager) finder.castView(view, com.talrivel.qh.R.id.content_pager, "field 'mNoScrollViewPager'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views and still hold
   * the target.
   */
  @Override public void unbind(T target) {
    target.titleClickBack = null;
    target.tvTitleRight = null;
    target.titleText = null;
    target.titleShare = null;
    target.titleLayout = null;
    target.tvCollectCourse = null;
    target.tvCollectTest = null;
    target.tvCollectQa = null;
    target.mNoScrollViewPager = null;
  }
}
