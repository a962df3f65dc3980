/*
 * Finds the drop-down menu and the search icon by id in the given source and stores them in the
 * fragment's fields; unbind clears both so no views are kept after teardown.
 */
package com.talrivel.qh.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.yyydjk.library.DropDownMenu;

public class CourseFragment$$ViewBinder<T extends com.talrivel.qh.fragment.CourseFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail, naming the quoted field.
        view = (View) finder.findRequiredView(source, R.id.dropDownMenu, "field 'dropDownMenu'");
        target.dropDownMenu = (DropDownMenu) finder.castView(view, R.id.dropDownMenu, "field 'dropDownMenu'");

        view = (View) finder.findRequiredView(source, R.id.open_message, "field 'open_message'");
        target.open_message = (ImageView) finder.castView(view, R.id.open_message, "field 'open_message'");

    }

    @Override
    public void unbind(T target) {
        target.dropDownMenu = null;

        target.open_message = null;

    }

}
