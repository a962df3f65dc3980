/*
 * Connects the five view fields of HelpFeedbackActivity to their layout views through ButterKnife:
 * bind finds each required view by id in source and casts it into the matching field of target,
 * and unbind sets those same fields back to null.
 */
package com.talrivel.qh.activity.systemset;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class HelpFeedbackActivity$$ViewBinder<T extends HelpFeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each description string names the target field, so a failed lookup or cast can report
        // which field it was; the same id goes to both findRequiredView and castView.
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
        target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        view = finder.findRequiredView(source, R.id.et_contest, "field 'et_contest'");
        target.et_contest = finder.castView(view, R.id.et_contest, "field 'et_contest'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
        target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_title_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.feedback_recyclerview, "field 'recyclerImages'");
        target.recyclerImages = finder.castView(view, R.id.feedback_recyclerview, "field 'recyclerImages'");
    }

    @Override public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views.
        target.btnOk = null;
        target.et_contest = null;
        target.et_address = null;
        target.tvRight = null;
        target.recyclerImages = null;
    }
}
