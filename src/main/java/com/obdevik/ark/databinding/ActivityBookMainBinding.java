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
import com.obdevik.ark.book.main.read.view.PageView;
import com.obdevik.ark.book.main.view.EBookContinueLearningLayout;
import com.obdevik.ark.book.main.view.EBookMenuView;
import com.obdevik.ark.book.main.view.TextActionMenu;
import com.obdevik.ccvideo.video.player.view.QHVideoPlayer;
import com.ixnotix.commonui.IQHFloatActionLayout;

/**
 * Holds a non-null reference to every view with an id in activity_book_main. The layout declares
 * no variables, so this binding only looks views up.
 */
public abstract class ActivityBookMainBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clBookRoot;

    @NonNull
    public final ImageView cursorLeft;

    @NonNull
    public final ImageView cursorRight;

    @NonNull
    public final EBookContinueLearningLayout floatContinueLearning;

    @NonNull
    public final IQHFloatActionLayout floatPlayerBook;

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
     * Argument order must match the index casts in ActivityBookMainBindingImpl. cursorLeft and
     * cursorRight share a type, so swapping them would still compile but hand each field the other
     * view.
     */
    protected ActivityBookMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clBookRoot, ImageView cursorLeft, ImageView cursorRight,
        EBookContinueLearningLayout floatContinueLearning, IQHFloatActionLayout floatPlayerBook,
        EBookMenuView menuBookMain, TextActionMenu menuTextAction, PageView pageView,
        QHVideoPlayer playerBookMain, View viewStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBookRoot = clBookRoot;
        this.cursorLeft = cursorLeft;
        this.cursorRight = cursorRight;
        this.floatContinueLearning = floatContinueLearning;
        this.floatPlayerBook = floatPlayerBook;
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
    public static ActivityBookMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_book_main, root, attachToRoot, component)
     */
    @Deprecated
    @NonNull
    public static ActivityBookMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so every inflate overload produces an activity_book_main
        // tree.
        return ViewDataBinding.<ActivityBookMainBinding>inflateInternal(inflater, R.layout.activity_book_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBookMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_book_main, null, false, component)
     */
    @Deprecated
    @NonNull
    public static ActivityBookMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null root and attachToRoot false, the inflated tree stays detached, and its root
        // layout params are not resolved against any parent.
        return ViewDataBinding.<ActivityBookMainBinding>inflateInternal(inflater, R.layout.activity_book_main, null, false, component);
    }

    /**
     * Uses the default binding component, as the no-component inflate overloads do.
     */
    public static ActivityBookMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityBookMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_book_main layout, because the layout
        // id is passed along with it.
        return (ActivityBookMainBinding)bind(component, view, R.layout.activity_book_main);
    }
}
