/*
 * Links the six view fields of SelectedAddressActivity to the views that carry the matching ids,
 * and clears those fields again. bind looks up each view as required, casts it to the field's type
 * and stores it on the target. The quoted field name labels each lookup, so a missing view or a
 * view of the wrong type is reported against that field. unbind nulls the same fields, so the
 * activity may use them only between the two calls.
 */
package com.talrivel.qh.activity.userinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.obdevik.ark.R;

/**
 * The bound type T lets this binder serve SelectedAddressActivity and any of its subclasses.
 */
public class SelectedAddressActivity$$ViewBinder<T extends SelectedAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One scratch variable is reused for every lookup, then cast into the field.
        View view;
        // The two title ids come from com.obdevik.ark.R and the rest from com.talrivel.qh.R. All of
        // them must exist in ac_address_list.
        view = finder.findRequiredView(source, R.id.title_click_back, "field 'titleClickBack'");
        target.titleClickBack = finder.castView(view, R.id.title_click_back, "field 'titleClickBack'");
        view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
        view = finder.findRequiredView(source, com.talrivel.qh.R.id.rc_address_manager, "field 'rc'");
        target.rc = finder.castView(view, com.talrivel.qh.R.id.rc_address_manager, "field 'rc'");
        view = finder.findRequiredView(source, com.talrivel.qh.R.id.btn_add, "field 'addAddress'");
        target.addAddress = finder.castView(view, com.talrivel.qh.R.id.btn_add, "field 'addAddress'");
        view = finder.findRequiredView(source, com.talrivel.qh.R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, com.talrivel.qh.R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, com.talrivel.qh.R.id.empty_layout, "field 'empty_layout'");
        target.empty_layout = finder.castView(view, com.talrivel.qh.R.id.empty_layout, "field 'empty_layout'");
    }

    @Override
    public void unbind(T target) {
        // These are exactly the six fields that bind assigned; once they are null, any later view
        // access in the activity fails.
        target.titleClickBack = null;
        target.titleText = null;
        target.rc = null;
        target.addAddress = null;
        target.refresh = null;
        target.empty_layout = null;
    }
}
