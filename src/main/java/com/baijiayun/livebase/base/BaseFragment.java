/*
 * Base fragment that inflates a subclass's layout, or takes a view the subclass builds when the
 * layout id is 0, and wraps it in a QueryPlus helper before running the init hook and subscribing
 * an optional presenter. A presenter must be set before onCreateView to be subscribed there.
 * onDestroy unsubscribes and destroys it and drops the helper. Lifecycle and visibility callbacks
 * go to FragmentInjector after the superclass call.
 */
package com.baijiayun.livebase.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.bjyutils.toast.ToastCompat;
import com.growingio.android.sdk.autotrack.inject.FragmentInjector;

/**
 * Fragment基类
 * 用于处理页面的公共方法
 */
public abstract class BaseFragment extends Fragment implements View.OnTouchListener {
    private final String TAG = BaseFragment.class.getCanonicalName();
    protected View view;
    protected QueryPlus $;
    private BasePresenter basePresenter;

    public abstract int getLayoutId();

    protected void init(@Nullable Bundle savedInstanceState) {

    }

    @Nullable
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Uses the host activity's inflater while attached and falls back to the default one
        // otherwise.
        Activity activity = getActivity();
        if (activity != null) {
            return activity.getLayoutInflater();
        }
        return super.onGetLayoutInflater(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // The default getContentView returns null, so a subclass returning 0 must override it.
        if (layoutId == 0) {
            view = getContentView();
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(layoutId, container, false);
        }
        $ = QueryPlus.with(view);
        // Runs after view and $ are set, so init can query views; it may also call
        // setBasePresenter and still be subscribed below.
        init(savedInstanceState);
        if (null != basePresenter) {
            basePresenter.subscribe();
        }
        return view;
    }

    public void setBasePresenter(BasePresenter basePresenter) {
        this.basePresenter = basePresenter;
    }

    protected View getContentView() {
        return null;
    }

    protected void showToast(String msg) {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            ToastCompat.showToastCenter(getContext(), msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribe precedes destroy, and nulling the field makes a repeat call do nothing.
        if (basePresenter != null) {
            basePresenter.unSubscribe();
            basePresenter.destroy();
            basePresenter = null;
        }
        $ = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentInjector.androidxFragmentOnDestroyView(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentInjector.androidxFragmentOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentInjector.androidxFragmentOnResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        FragmentInjector.androidxFragmentOnStop(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the touch unconsumed.
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentInjector.androidxFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
