/*
 * Connects the activation screen's views to its activity: bind finds the activation button and
 * card-number input by id, casts each to its field type and assigns it, and unbind sets both
 * fields back to null.
 */
package com.talrivel.qh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class MyBuyCourseCardActivateActivity$$ViewBinder<T extends MyBuyCourseCardActivateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field text if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.btn_activation, "field 'btnActivation'");
        target.btnActivation = finder.castView(view,R.id.btn_activation,"field 'btnActivation'");
        view = finder.findRequiredView(source, R.id.edit_cardNumber, "field 'etCardNum'");
        target.etCardNum = finder.castView(view,R.id.edit_cardNumber,"field 'etCardNum'");
    }

    @Override
    public void unbind(T target) {
        target.btnActivation = null;
        target.etCardNum = null;
    }
}
