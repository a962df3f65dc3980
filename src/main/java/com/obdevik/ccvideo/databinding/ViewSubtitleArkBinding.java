/*
 * Binds R.layout.view_subtitle_ark and exposes its LinearLayout container and two
 * MediumBoldTextView subtitle lines as fields. The static inflate and bind methods supply the
 * default component and layout id to ViewDataBinding. The subclass returned fills the fields once,
 * through the protected constructor.
 */
package com.obdevik.ccvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;
import com.ixnotix.commonui.MediumBoldTextView;

public abstract class ViewSubtitleArkBinding extends ViewDataBinding {
	@NonNull
	public final LinearLayout llSubtitleRoot;

	@NonNull
	public final MediumBoldTextView tvFirstSubtitle;

	@NonNull
	public final MediumBoldTextView tvSecondSubtitle;

	/**
	 * Argument order is the container first, then the first and second subtitle views. The two
	 * MediumBoldTextView arguments share a type, so swapping them compiles but switches the lines.
	 */
	protected ViewSubtitleArkBinding(Object _bindingComponent, View _root, int _localFieldCount,
			LinearLayout llSubtitleRoot, MediumBoldTextView tvFirstSubtitle, MediumBoldTextView tvSecondSubtitle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.llSubtitleRoot = llSubtitleRoot;
		this.tvFirstSubtitle = tvFirstSubtitle;
		this.tvSecondSubtitle = tvSecondSubtitle;
	}

	/**
	 * Inflates under an optional parent with the default component.
	 */
	@NonNull
	public static ViewSubtitleArkBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ViewSubtitleArkBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ViewSubtitleArkBinding>inflateInternal(inflater, R.layout.view_subtitle_ark, root, attachToRoot, component);
	}

	/**
	 * Inflates with a null parent and attachToRoot false; the caller must add getRoot() to a
	 * container.
	 */
	@NonNull
	public static ViewSubtitleArkBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ViewSubtitleArkBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return ViewDataBinding.<ViewSubtitleArkBinding>inflateInternal(inflater, R.layout.view_subtitle_ark, null, false, component);
	}

	/**
	 * The view must be the root of R.layout.view_subtitle_ark, because the two-argument form casts
	 * the result to this type.
	 */
	public static ViewSubtitleArkBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ViewSubtitleArkBinding bind(@NonNull View view, @Nullable Object component) {
		return (ViewSubtitleArkBinding)bind(component, view, R.layout.view_subtitle_ark);
	}
}
