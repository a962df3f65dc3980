/*
 * Looks up each view of the main screen's layout by id and assigns it, cast to its widget type, to
 * the matching field of a MainActivity, and clears the same fields on unbind.
 * ButterKnife.bind(this) in MainActivity.onCreate reaches bind, so these fields stay null until
 * that call has run.
 */
package com.talrivel.qh.activity.main;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.ixnotix.commonui.AutoRadioGroup;
import com.ixnotix.commonui.IQHFloatActionLayout;
import com.talrivel.qh.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,final T target, Object source) {
         // findRequiredView fails with the quoted field description when the id is absent from the
         // inflated layout, and castView fails the same way when the view has another type, so a
         // layout mismatch surfaces here at bind time rather than at first use.
         target.flHome=(FrameLayout)finder.castView((View)finder.findRequiredView(source,R.id.fl_home,"field 'flHome'"),R.id.fl_home,"field 'flHome'");
         target.rgHome=(AutoRadioGroup)finder.castView((View)finder.findRequiredView(source,R.id.rg_home,"field 'rgHome'"),R.id.rg_home,"field 'rgHome'");
         target.rbMainFind=(RadioButton)finder.castView((View)finder.findRequiredView(source,R.id.rb_main_find,"field 'rbMainFind'"),R.id.rb_main_find,"field 'rbMainFind'");
         target.rbHomeMine=(RadioButton)finder.castView((View)finder.findRequiredView(source,R.id.rb_home_mine,"field 'rbHomeMine'"),R.id.rb_home_mine,"field 'rbHomeMine'");
        target.rbMainHome = (RadioButton)finder.castView((View)finder.findRequiredView(source,R.id.rb_main_home,"field 'rbMainHome'"),R.id.rb_main_home,"field 'rbMainHome'");
         target.flSwitchBaseUrl=(IQHFloatActionLayout)finder.castView((View)finder.findRequiredView(source,R.id.fl_switch_base_url,"field 'flSwitchBaseUrl'"),R.id.fl_switch_base_url,"field 'flSwitchBaseUrl'");
         target.btnSwitchBaseUrl=(AppCompatButton)finder.castView((View)finder.findRequiredView(source,R.id.btn_switch_base_url,"field 'btnSwitchBaseUrl'"),R.id.btn_switch_base_url,"field 'btnSwitchBaseUrl'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the activity's references to its views; any use of one
        // of these fields after unbind throws NullPointerException.
        target.flHome = null;
        target.rgHome = null;
        target.rbMainFind = null;
        target.rbHomeMine = null;
        target.rbMainHome = null;
        target.flSwitchBaseUrl = null;
        target.btnSwitchBaseUrl = null;
    }
}
