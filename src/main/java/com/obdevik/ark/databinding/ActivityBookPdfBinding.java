package com.obdevik.ark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ark.R;
import com.obdevik.ccvideo.view.VideoRoomPdfView;
import com.obdevik.pdf.ArkPdfModel;
import com.ixnotix.commonui.TitleBar;

/**
 * Holds the views with ids in activity_book_pdf plus one ArkPdfModel variable. The root
 * ConstraintLayout has no id, so it has no public field.
 */
public abstract class ActivityBookPdfBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnArkPdfDownloading;

    @NonNull
    public final ConstraintLayout clArkPdfDownloadRoot;

    @NonNull
    public final VideoRoomPdfView pdfView;

    @NonNull
    public final TitleBar titleBarArkPdf;

    @NonNull
    public final TextView tvArkPdfDownloadMessage;

    /**
     * The view model is the only variable. It may be null both before setViewModel is called and
     * after null is passed to it.
     */
    @Bindable
    protected ArkPdfModel mViewModel;

    /**
     * Argument order must match the index casts in ActivityBookPdfBindingImpl.
     */
    protected ActivityBookPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton btnArkPdfDownloading, ConstraintLayout clArkPdfDownloadRoot,
        VideoRoomPdfView pdfView, TitleBar titleBarArkPdf, TextView tvArkPdfDownloadMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnArkPdfDownloading = btnArkPdfDownloading;
        this.clArkPdfDownloadRoot = clArkPdfDownloadRoot;
        this.pdfView = pdfView;
        this.titleBarArkPdf = titleBarArkPdf;
        this.tvArkPdfDownloadMessage = tvArkPdfDownloadMessage;
    }

    /**
     * Implemented by ActivityBookPdfBindingImpl. Callers may pass null to drop the model.
     */
    public abstract void setViewModel(@Nullable ArkPdfModel viewModel);

    @Nullable
    public ArkPdfModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the tree is added to root. With false, root only supplies layout
     * params.
     */
    public static ActivityBookPdfBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_book_pdf, root, attachToRoot, component)
     */
    @Deprecated
    @NonNull
    public static ActivityBookPdfBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBookPdfBinding>inflateInternal(inflater, R.layout.activity_book_pdf, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBookPdfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_book_pdf, null, false, component)
     */
    @Deprecated
    @NonNull
    public static ActivityBookPdfBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null root and attachToRoot false, the tree stays detached and its root layout
        // params are not resolved.
        return ViewDataBinding.<ActivityBookPdfBinding>inflateInternal(inflater, R.layout.activity_book_pdf, null, false, component);
    }

    public static ActivityBookPdfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityBookPdfBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_book_pdf layout.
        return (ActivityBookPdfBinding)bind(component, view, R.layout.activity_book_pdf);
    }
}
