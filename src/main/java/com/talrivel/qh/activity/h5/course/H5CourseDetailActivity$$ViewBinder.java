/*
 * Looks up the four views of the course detail screen by id and assigns them to the activity's
 * fields on bind, then clears those fields on unbind so the activity no longer holds the views.
 */
package com.talrivel.qh.activity.h5.course;

import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class H5CourseDetailActivity$$ViewBinder<T extends H5CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Every lookup is required, so a layout missing one of these ids fails the bind rather
		// than leaving a field null; the quoted field name goes into that failure message.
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
