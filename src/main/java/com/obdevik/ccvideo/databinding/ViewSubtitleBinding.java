/*
 * Binds R.layout.view_subtitle and exposes its SubtitleViewBjy and SubtitleViewCC as fields. The
 * static inflate and bind methods pass the default component and layout id to ViewDataBinding. A
 * subclass built from several root views fills both fields through the protected constructor.
 */
package com.obdevik.ccvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;
import com.obdevik.subtitle.SubtitleViewBjy;
import com.obdevik.subtitle.SubtitleViewCC;

public abstract class ViewSubtitleBinding extends ViewDataBinding {
	@NonNull
	public final SubtitleViewBjy subtitleViewBjy;

	@NonNull
	public final SubtitleViewCC subtitleViewCc;

	/**
	 * subtitleViewBjy comes first and subtitleViewCc second. The two types differ, so swapping the
	 * arguments does not compile.
	 */
	protected ViewSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
			SubtitleViewBjy subtitleViewBjy, SubtitleViewCC subtitleViewCc) {
		super(_bindingComponent, _root, _localFieldCount);
		this.subtitleViewBjy = subtitleViewBjy;
		this.subtitleViewCc = subtitleViewCc;
	}

	/**
	 * Inflates under an optional parent with the default component.
	 */
	@NonNull
	public static ViewSubtitleBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ViewSubtitleBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ViewSubtitleBinding>inflateInternal(inflater, R.layout.view_subtitle, root, attachToRoot, component);
	}

	/**
	 * Parentless inflation with attachToRoot false; the caller places the returned views itself.
	 */
	@NonNull
	public static ViewSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ViewSubtitleBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return ViewDataBinding.<ViewSubtitleBinding>inflateInternal(inflater, R.layout.view_subtitle, null, false, component);
	}

	/**
	 * The view must belong to R.layout.view_subtitle, because the two-argument form casts the
	 * result to this type.
	 */
	public static ViewSubtitleBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ViewSubtitleBinding bind(@NonNull View view, @Nullable Object component) {
		return (ViewSubtitleBinding)bind(component, view, R.layout.view_subtitle);
	}
}
