/*
 * Holds typed references to the three views of the course catalog fragment layout and to the
 * catalog view model it binds, and offers static factories that inflate that layout or attach to
 * an already inflated view. Each overload without a component argument passes DataBindingUtil's
 * default component to a deprecated overload, and those overloads call the base class with the
 * fragment_course_cataloge layout id. Subclasses implement setViewModel, and getViewModel reads
 * the protected field they write.
 */
package com.obdevik.ccvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.ccvideo.R;
import com.obdevik.ccvideo.catalog.impl.CourserCatalogViewModel;
import com.ixnotix.commonui.EmptyViewWebPage;

public abstract class FragmentCourseCatalogeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout courseDirectory;

  @NonNull
  public final EmptyViewWebPage emptyLayoutCatalog;

  @NonNull
  public final RecyclerView rcvCourseCatalog;

  /**
   * Read by getViewModel; it stays null until a subclass's setViewModel stores a value.
   */
  @Bindable
  protected CourserCatalogViewModel mViewModel;

  protected FragmentCourseCatalogeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout courseDirectory, EmptyViewWebPage emptyLayoutCatalog,
      RecyclerView rcvCourseCatalog) {
    // The local field count tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.courseDirectory = courseDirectory;
    this.emptyLayoutCatalog = emptyLayoutCatalog;
    this.rcvCourseCatalog = rcvCourseCatalog;
  }

  public abstract void setViewModel(@Nullable CourserCatalogViewModel viewModel);

  @Nullable
  public CourserCatalogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCourseCatalogeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shares one code path with the deprecated overload, differing only in using the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseCatalogeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding class is created; attachToRoot decides whether the
    // inflated view is added to root.
    return ViewDataBinding.<FragmentCourseCatalogeBinding>inflateInternal(inflater, R.layout.fragment_course_cataloge, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseCatalogeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseCatalogeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is not attached anywhere,
    // so the caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentCourseCatalogeBinding>inflateInternal(inflater, R.layout.fragment_course_cataloge, null, false, component);
  }

  public static FragmentCourseCatalogeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseCatalogeBinding bind(@NonNull View view, @Nullable Object component) {
    // The static base bind returns a general ViewDataBinding, so the result is cast to this type.
    return (FragmentCourseCatalogeBinding)bind(component, view, R.layout.fragment_course_cataloge);
  }
}
