/*
 * Binds the four view fields of the comment fragment to views under the given source. bind looks
 * up each required id, casts the view to the field's type and stores it on the target. unbind sets
 * the same four fields back to null, so the fragment stops holding them once its view is gone.
 */
package com.talrivel.qh.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.talrivel.qh.view.NoScrollExpandableListView;

public class CourseDetailsTabCommentFragment$$ViewBinder<T extends CourseDetailsTabCommentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so every
        // id used here must exist in the layout that is passed as source.
        view = finder.findRequiredView(source, R.id.ev_commentView, "field 'evCommentView'");
        target.evCommentView = (NoScrollExpandableListView) finder.castView(view, R.id.ev_commentView, "field 'evCommentView'");
        view = finder.findRequiredView(source, R.id.tv_open_comment, "field 'tvOpenComment'");
        target.tvOpenComment = (TextView) finder.castView(view, R.id.tv_open_comment, "field 'tvOpenComment'");
        view = finder.findRequiredView(source, R.id.tv_submit_comment, "field 'tvSubmitComment'");
        target.tvSubmitComment = (TextView) finder.castView(view, R.id.tv_submit_comment, "field 'tvSubmitComment'");
        view = finder.findRequiredView(source, R.id.open_header, "field 'open_header'");
        target.open_header = (LinearLayout) finder.castView(view, R.id.open_header, "field 'open_header'");
    }

    @Override
    public void unbind(T target) {
        // Runs when ButterKnife.unbind is called from the fragment's onDestroyView.
        target.evCommentView = null;
        target.tvOpenComment = null;
        target.tvSubmitComment = null;
        target.open_header = null;
    }
}
