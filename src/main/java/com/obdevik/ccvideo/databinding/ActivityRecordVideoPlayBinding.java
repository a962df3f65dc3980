/*
 * Declares the record-video screen's binding as an abstract base that holds one final reference
 * per identified view, plus static factories. The inflate overloads build the
 * activity_record_video_play layout through the data binding library. The bind overloads attach a
 * binding to a tree that is already inflated. Overloads without a component argument pass the
 * library's default component. A concrete subclass fills the eleven view fields through the
 * protected constructor, and no bindable variable is declared.
 */
package com.obdevik.ccvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.obdevik.ccvideo.R;
import com.ixnotix.commonui.IQHFloatActionLayout;

public abstract class ActivityRecordVideoPlayBinding extends ViewDataBinding {



    /**
     * Each view field is assigned once in the constructor and never changed afterwards, and it
     * points at the view with the matching id in the layout.
     */
    @NonNull
    public final FrameLayout flCourseCatalogueContainer;

    @NonNull
    public final FrameLayout flLandscapeCourseCatalogueContainer;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final ImageView ivConsultingService;

    @NonNull
    public final ImageView ivConsultingServiceClose;

    @NonNull
    public final IQHFloatActionLayout llFloatConsultingService;

    @NonNull
    public final ConstraintLayout llLandscapeCourseCatalogue;

    @NonNull
    public final android.widget.RelativeLayout rlBottomCourseCatalogue;

    @NonNull
    public final TextView tvLandscapeCourseCatalogueTitle;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View viewLandscapeCataloguerClose;

    @NonNull
    public final View viewLandscapeCourseCatalogueLine;



    /**
     * Subclasses must pass views in exactly this order. Swapping two arguments of the same type,
     * such as the two FrameLayouts, still compiles but wires the wrong views. _localFieldCount is
     * the number of observed fields the base class will track.
     */
    protected ActivityRecordVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flCourseCatalogueContainer,
            FrameLayout flLandscapeCourseCatalogueContainer, FragmentContainerView fragmentContainer,
            ImageView ivConsultingService, ImageView ivConsultingServiceClose,
            IQHFloatActionLayout llFloatConsultingService,
            ConstraintLayout llLandscapeCourseCatalogue,
            RelativeLayout rlBottomCourseCatalogue, TextView tvLandscapeCourseCatalogueTitle,
            View viewLandscapeCataloguerClose, View viewLandscapeCourseCatalogueLine) {
        super(_bindingComponent, _root, _localFieldCount);

        this.flCourseCatalogueContainer = flCourseCatalogueContainer;
        this.flLandscapeCourseCatalogueContainer = flLandscapeCourseCatalogueContainer;

        this.fragmentContainer = fragmentContainer;
        this.ivConsultingService = ivConsultingService;
        this.ivConsultingServiceClose = ivConsultingServiceClose;
        this.llFloatConsultingService = llFloatConsultingService;
        this.llLandscapeCourseCatalogue = llLandscapeCourseCatalogue;
        this.rlBottomCourseCatalogue = rlBottomCourseCatalogue;
        this.tvLandscapeCourseCatalogueTitle = tvLandscapeCourseCatalogueTitle;
        this.viewLandscapeCataloguerClose = viewLandscapeCataloguerClose;
        this.viewLandscapeCourseCatalogueLine = viewLandscapeCourseCatalogueLine;
    }



    @NonNull
    public static ActivityRecordVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     *
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_record_video_play, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityRecordVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If root is non-null and attachToRoot is false, root only supplies layout parameters and
        // the new tree is not added to it. If attachToRoot is true, the tree is added to root.
        return ViewDataBinding.<ActivityRecordVideoPlayBinding>inflateInternal(inflater, R.layout.activity_record_video_play, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRecordVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     *
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_record_video_play, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityRecordVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and false, the layout is inflated detached and its root gets no
        // layout parameters from a container.
        return ViewDataBinding.<ActivityRecordVideoPlayBinding>inflateInternal(inflater, R.layout.activity_record_video_play, null, false, component);
    }

    public static ActivityRecordVideoPlayBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     *
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityRecordVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an inflated activity_record_video_play tree. The
        // library resolves the binding for that layout id, and the result is cast to this type.
        return (ActivityRecordVideoPlayBinding) bind(component, view, R.layout.activity_record_video_play);
    }
}
