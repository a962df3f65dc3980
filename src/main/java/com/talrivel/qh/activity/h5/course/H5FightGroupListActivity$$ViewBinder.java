/*
 * Binds the same four ids as the course detail binder, because the group list activity inflates
 * the same layout, and nulls the fields again on unbind.
 */
package com.talrivel.qh.activity.h5.course;

import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class H5FightGroupListActivity$$ViewBinder<T extends H5FightGroupListActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails the bind if an id is absent, so every field is non-null once bind
		// returns; each cast assumes the declared field type matches the view.
		view = finder.findRequiredView(source, R.id.wv_progress, "field 'pbLoadProgress'");
		target.pbLoadProgress = finder.castView(view, R.id.wv_progress, "field 'pbLoadProgress'");
		view = finder.findRequiredView(source, R.id.wv_zhuanti, "field 'wbView'");
		target.wbView = finder.castView(view, R.id.wv_zhuanti, "field 'wbView'");
		view = finder.findRequiredView(source, R.id.layoutTile, "field 'layoutTile'");
		target.layoutTile = finder.castView(view, R.id.layoutTile, "field 'layoutTile'");
		view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
		target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
	}

	@Override
	public void unbind(T target) {
		target.pbLoadProgress = null;
		target.wbView = null;
		target.layoutTile = null;
		target.viewEmpty = null;
		
	}
}
