/*
 * Exposes each view of R.layout.view_live_room_count_down as a public final field, so callers
 * reach the countdown texts, tag images and background without lookups. The static inflate and
 * bind methods only pick a binding component and a parent, then pass the layout id to
 * ViewDataBinding. The subclass that comes back hands the found views to the protected
 * constructor, which is the only place these fields are set.
 */
package com.obdevik.ccvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;

public abstract class ViewLiveRoomCountDownBinding extends ViewDataBinding {
	@NonNull
	public final ImageView ivLiveRoomCountDownHourTag;

	@NonNull
	public final ImageView ivLiveRoomCountDownMinTag;

	@NonNull
	public final ImageView ivLiveRoomCountDownTop;

	@NonNull
	public final TextView tvLiveRoomCountDownDay;

	@NonNull
	public final TextView tvLiveRoomCountDownDayTag;

	@NonNull
	public final TextView tvLiveRoomCountDownHour;

	@NonNull
	public final TextView tvLiveRoomCountDownMin;

	@NonNull
	public final TextView tvLiveRoomCountDownSecond;

	@NonNull
	public final View viewLiveRoomCountDownBg;

	/**
	 * Arguments follow the field names in alphabetical order, not the order of the views in the
	 * layout. A subclass must pass each view in exactly this position: swapping two of the three
	 * ImageViews or two of the five TextViews still compiles but points fields at the wrong views.
	 */
	protected ViewLiveRoomCountDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView ivLiveRoomCountDownHourTag, ImageView ivLiveRoomCountDownMinTag,
			ImageView ivLiveRoomCountDownTop, TextView tvLiveRoomCountDownDay, TextView tvLiveRoomCountDownDayTag,
			TextView tvLiveRoomCountDownHour, TextView tvLiveRoomCountDownMin, TextView tvLiveRoomCountDownSecond,
			View viewLiveRoomCountDownBg) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ivLiveRoomCountDownHourTag = ivLiveRoomCountDownHourTag;
		this.ivLiveRoomCountDownMinTag = ivLiveRoomCountDownMinTag;
		this.ivLiveRoomCountDownTop = ivLiveRoomCountDownTop;
		this.tvLiveRoomCountDownDay = tvLiveRoomCountDownDay;
		this.tvLiveRoomCountDownDayTag = tvLiveRoomCountDownDayTag;
		this.tvLiveRoomCountDownHour = tvLiveRoomCountDownHour;
		this.tvLiveRoomCountDownMin = tvLiveRoomCountDownMin;
		this.tvLiveRoomCountDownSecond = tvLiveRoomCountDownSecond;
		this.viewLiveRoomCountDownBg = viewLiveRoomCountDownBg;
	}

	/**
	 * Preferred overload for inflating under a parent; it supplies the default component from
	 * DataBindingUtil and delegates to the four-argument form.
	 */
	@NonNull
	public static ViewLiveRoomCountDownBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ViewLiveRoomCountDownBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Inflates the layout by its id under root, attaching only when attachToRoot is true, and
		// returns the binding typed by the explicit type argument.
		return ViewDataBinding.<ViewLiveRoomCountDownBinding>inflateInternal(inflater, R.layout.view_live_room_count_down, root, attachToRoot, component);
	}

	/**
	 * With no parent, the chain ends in inflateInternal with a null root and attachToRoot false,
	 * so the caller must add getRoot() to a container itself.
	 */
	@NonNull
	public static ViewLiveRoomCountDownBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ViewLiveRoomCountDownBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return ViewDataBinding.<ViewLiveRoomCountDownBinding>inflateInternal(inflater, R.layout.view_live_room_count_down, null, false, component);
	}

	/**
	 * Wraps a view that is already inflated; the two-argument form casts the result, so the view
	 * must be the root of R.layout.view_live_room_count_down.
	 */
	public static ViewLiveRoomCountDownBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ViewLiveRoomCountDownBinding bind(@NonNull View view, @Nullable Object component) {
		return (ViewLiveRoomCountDownBinding)bind(component, view, R.layout.view_live_room_count_down);
	}
}
