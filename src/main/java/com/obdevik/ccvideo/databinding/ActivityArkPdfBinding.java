/*
 * Holds typed references to the views of the activity_ark_pdf layout: a title bar, a PDF view, a
 * download area with a message and a button, and a catalog container. It also holds one
 * ArkPdfModel variable. Every static inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id. The bind overloads cast the result of ViewDataBinding.bind for a view that
 * already exists. A concrete subclass supplies the view lookup and setViewModel, so callers
 * inflate or bind first and then set the model.
 */
package com.obdevik.ccvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;
import com.obdevik.ccvideo.view.VideoRoomPdfView;
import com.obdevik.pdf.ArkPdfModel;
import com.ixnotix.commonui.TitleBar;

/**
 * @Description 讲义播放
 */
public abstract class ActivityArkPdfBinding extends ViewDataBinding {
  /**
   * Each view field is final and set only in the constructor, so the non-null contract holds only
   * if the subclass passes a view for every parameter.
   */
  @NonNull
  public final AppCompatButton btnArkPdfDownloading;
  @NonNull
  public final ConstraintLayout clArkPdfDownloadRoot;
  @NonNull
  public final FrameLayout flPdfCatalogContainer;
  @NonNull
  public final VideoRoomPdfView pdfView;
  @NonNull
  public final TitleBar titleBarArkPdf;
  @NonNull
  public final TextView tvArkPdfDownloadMessage;
  @Bindable
  protected ArkPdfModel mViewModel;

  /**
   * The view parameters come in alphabetical field order, not layout order. Several share a type,
   * so a concrete binding must keep exactly this sequence.
   */
  protected ActivityArkPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnArkPdfDownloading, ConstraintLayout clArkPdfDownloadRoot,
      FrameLayout flPdfCatalogContainer, VideoRoomPdfView pdfView, TitleBar titleBarArkPdf,
      TextView tvArkPdfDownloadMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnArkPdfDownloading = btnArkPdfDownloading;
    this.clArkPdfDownloadRoot = clArkPdfDownloadRoot;
    this.flPdfCatalogContainer = flPdfCatalogContainer;
    this.pdfView = pdfView;
    this.titleBarArkPdf = titleBarArkPdf;
    this.tvArkPdfDownloadMessage = tvArkPdfDownloadMessage;
  }

  /**
   * Abstract so the concrete binding decides what storing a model does; null is allowed.
   */
  public abstract void setViewModel(@Nullable ArkPdfModel viewModel);

  /**
   * Returns whatever setViewModel stored last, or null before any call.
   */
  @Nullable
  public ArkPdfModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot true the layout is added to root;
   * otherwise root only supplies layout params.
   */
  @NonNull
  public static ActivityArkPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as above but with a caller-chosen component object passed straight to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityArkPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArkPdfBinding>inflateInternal(inflater, R.layout.activity_ark_pdf, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the result is unattached and its root keeps only the layout's own
   * attributes.
   */
  @NonNull
  public static ActivityArkPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArkPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArkPdfBinding>inflateInternal(inflater, R.layout.activity_ark_pdf, null, false, component);
  }

  /**
   * The view is expected to be the root of an activity_ark_pdf layout, since the layout id is what
   * bind is given.
   */
  public static ActivityArkPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArkPdfBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityArkPdfBinding)bind(component, view, R.layout.activity_ark_pdf);
  }
}
