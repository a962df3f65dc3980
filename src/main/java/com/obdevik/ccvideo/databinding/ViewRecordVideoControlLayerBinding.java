/*
 * Gives typed access to the video control overlay of R.layout.view_record_video_control_layer:
 * custom panel layouts, two images, a ProgressBar and two TextViews. Callers obtain an instance
 * only through the static inflate and bind methods. These methods pick the default binding
 * component and pass the layout id to ViewDataBinding. The returned subclass, such as
 * ViewRecordVideoControlLayerBindingImpl, fills every field once through the protected
 * constructor, and the fields stay fixed after that.
 */
package com.obdevik.ccvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;
import com.obdevik.ccvideo.view.VideoControlLayout;
import com.obdevik.record.view.VideoBottomLayout;
import com.obdevik.record.view.VideoErrorLayout;
import com.obdevik.record.view.VideoFinishLayout;
import com.obdevik.record.view.VideoTitleLayout;
import com.obdevik.record.view.VideoVolumeBrightnessLayout;

/**
 * Holds the twelve views of R.layout.view_record_video_control_layer. Several are custom layouts
 * from com.obdevik.record.view, and one is a VideoControlLayout. The fields are typed to those
 * classes, so the matching tag in the layout must keep the same class or the cast in the subclass
 * fails at runtime.
 */
public abstract class ViewRecordVideoControlLayerBinding extends ViewDataBinding {
	@NonNull
	public final VideoBottomLayout clVideoBottom;

	@NonNull
	public final ConstraintLayout clVideoControlInnerLayout;

	@NonNull
	public final VideoFinishLayout clVideoFinish;

	@NonNull
	public final VideoTitleLayout clVideoTitle;

	@NonNull
	public final ImageView ivLockScreen;

	@NonNull
	public final ImageView ivVideoMark;

	@NonNull
	public final VideoControlLayout layoutControlView;

	@NonNull
	public final VideoErrorLayout layoutVideoError;

	@NonNull
	public final VideoVolumeBrightnessLayout llVolumeBrightnessControl;

	@NonNull
	public final ProgressBar pbVideoLoading;

	@NonNull
	public final TextView tvDoubleSpeed;

	@NonNull
	public final TextView tvTouchProgress;

	/**
	 * The twelve views arrive in alphabetical field order. The distinct custom types make most
	 * misplaced arguments fail to compile, but ivLockScreen and ivVideoMark, or tvDoubleSpeed and
	 * tvTouchProgress, can be swapped without any error.
	 */
	protected ViewRecordVideoControlLayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
			VideoBottomLayout clVideoBottom, ConstraintLayout clVideoControlInnerLayout,
			VideoFinishLayout clVideoFinish, VideoTitleLayout clVideoTitle, ImageView ivLockScreen,
			ImageView ivVideoMark, VideoControlLayout layoutControlView, VideoErrorLayout layoutVideoError,
			VideoVolumeBrightnessLayout llVolumeBrightnessControl, ProgressBar pbVideoLoading, TextView tvDoubleSpeed,
			TextView tvTouchProgress) {
		super(_bindingComponent, _root, _localFieldCount);
		this.clVideoBottom = clVideoBottom;
		this.clVideoControlInnerLayout = clVideoControlInnerLayout;
		this.clVideoFinish = clVideoFinish;
		this.clVideoTitle = clVideoTitle;
		this.ivLockScreen = ivLockScreen;
		this.ivVideoMark = ivVideoMark;
		this.layoutControlView = layoutControlView;
		this.layoutVideoError = layoutVideoError;
		this.llVolumeBrightnessControl = llVolumeBrightnessControl;
		this.pbVideoLoading = pbVideoLoading;
		this.tvDoubleSpeed = tvDoubleSpeed;
		this.tvTouchProgress = tvTouchProgress;
	}

	/**
	 * Attaches under an optional parent; it fills in the default component and delegates to the
	 * four-argument overload.
	 */
	@NonNull
	public static ViewRecordVideoControlLayerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ViewRecordVideoControlLayerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Inflates view_record_video_control_layer by id and returns the result typed by the
		// explicit type argument. attachToRoot decides whether the root is added to root or only
		// measured against it.
		return ViewDataBinding.<ViewRecordVideoControlLayerBinding>inflateInternal(inflater, R.layout.view_record_video_control_layer, root, attachToRoot, component);
	}

	/**
	 * Parentless form; it ends in inflateInternal with a null parent and attachToRoot false, so
	 * the caller adds getRoot() to its own container.
	 */
	@NonNull
	public static ViewRecordVideoControlLayerBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ViewRecordVideoControlLayerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return ViewDataBinding.<ViewRecordVideoControlLayerBinding>inflateInternal(inflater, R.layout.view_record_video_control_layer, null, false, component);
	}

	/**
	 * Wraps an already inflated root; the two-argument form casts the result, so the view must
	 * come from R.layout.view_record_video_control_layer.
	 */
	public static ViewRecordVideoControlLayerBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ViewRecordVideoControlLayerBinding bind(@NonNull View view, @Nullable Object component) {
		return (ViewRecordVideoControlLayerBinding)bind(component, view, R.layout.view_record_video_control_layer);
	}
}
