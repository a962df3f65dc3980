package com.obdevik.ark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ark.R;
import com.obdevik.ark.book.english.dialog.EnglishAudioPlayView;
import com.obdevik.ark.book.main.read.view.PageView;
import com.obdevik.ark.book.main.view.EBookContinueLearningLayout;
import com.obdevik.ark.book.main.view.EBookMenuView;
import com.obdevik.ark.book.main.view.TextActionMenu;
import com.obdevik.ccvideo.video.player.view.QHVideoPlayer;
import com.ixnotix.commonui.IQHFloatActionLayout;

/**
 * Holds a non-null reference to every view with an id in activity_book_main_english. It has the
 * same view set as the main book layout plus audioPlay, floatPlayerBookAudio and ivBookAudioList,
 * and declares no variables.
 */
public abstract class ActivityBookMainEnglishBinding extends ViewDataBinding {

    @NonNull
    public final EnglishAudioPlayView audioPlay;

    @NonNull
    public final ConstraintLayout clBookRoot;

    @NonNull
    public final EBookContinueLearningLayout floatContinueLearning;

    @NonNull
    public final IQHFloatActionLayout floatPlayerBook;

    @NonNull
    public final IQHFloatActionLayout floatPlayerBookAudio;

    @NonNull
    public final ImageView ivBookAudioList;

    @NonNull
    public final EBookMenuView menuBookMain;

    @NonNull
    public final TextActionMenu menuTextAction;

    @NonNull
    public final PageView pageView;

    @NonNull
    public final QHVideoPlayer playerBookMain;

    @NonNull
    public final View viewStatusBar;

    /**
     * Argument order must match the index casts in ActivityBookMainEnglishBindingImpl.
     * floatPlayerBook and floatPlayerBookAudio share a type and sit next to each other, so
     * swapping them would compile but cross the two views.
     */
    protected ActivityBookMainEnglishBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EnglishAudioPlayView audioPlay, ConstraintLayout clBookRoot,
        EBookContinueLearningLayout floatContinueLearning, IQHFloatActionLayout floatPlayerBook,
        IQHFloatActionLayout floatPlayerBookAudio, ImageView ivBookAudioList,
        EBookMenuView menuBookMain, TextActionMenu menuTextAction, PageView pageView,
        QHVideoPlayer playerBookMain, View viewStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioPlay = audioPlay;
        this.clBookRoot = clBookRoot;
        this.floatContinueLearning = floatContinueLearning;
        this.floatPlayerBook = floatPlayerBook;
        this.floatPlayerBookAudio = floatPlayerBookAudio;
        this.ivBookAudioList = ivBookAudioList;
        this.menuBookMain = menuBookMain;
        this.menuTextAction = menuTextAction;
        this.pageView = pageView;
        this.playerBookMain = playerBookMain;
        this.viewStatusBar = viewStatusBar;
    }

    /**
     * With attachToRoot true the new tree is added to root. With false, root only supplies layout
     * params.
     */
    public static ActivityBookMainEnglishBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_book_main_english, root, attachToRoot, component)
     */
    @Deprecated
    @NonNull
    public static ActivityBookMainEnglishBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The fixed layout id means every inflate overload yields this English layout, never
        // activity_book_main.
        return ViewDataBinding.<ActivityBookMainEnglishBinding>inflateInternal(inflater, R.layout.activity_book_main_english, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBookMainEnglishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_book_main_english, null, false, component)
     */
    @Deprecated
    @NonNull
    public static ActivityBookMainEnglishBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null root and attachToRoot false, the tree stays detached, and its root layout
        // params are not resolved against a parent.
        return ViewDataBinding.<ActivityBookMainEnglishBinding>inflateInternal(inflater, R.layout.activity_book_main_english, null, false, component);
    }

    /**
     * Uses the default binding component, like the no-component inflate overloads.
     */
    public static ActivityBookMainEnglishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityBookMainEnglishBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of an inflated activity_book_main_english layout. Binding a
        // view from another layout would cast the wrong views into these fields.
        return (ActivityBookMainEnglishBinding)bind(component, view, R.layout.activity_book_main_english);
    }
}
