/*
 * View-less fragment that relays activity results to a single callback set from outside. It keeps
 * its instance across activity re-creation so the callback stays set. The lifecycle overrides each
 * call the base method first and then report the same event to the autotrack FragmentInjector.
 */
package com.obdevik.jverification.result;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.autotrack.inject.FragmentInjector;

public class AvoidOnResultFragment extends Fragment {

    /**
     * One callback at a time; setting a new one replaces the previous one.
     */
    private AvoidOnResult.Callback mCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the instance retained, the fragment and its callback are kept when the activity is
        // re-created after a configuration change.
        setRetainInstance(true);//防止onCreate每次被重复调用
    }

    /**
     * 对外传入的回调，在onActivityResult中回CallBack给外部
     */
    public void setRequestCallBack(AvoidOnResult.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arriving before a callback is set are dropped after the base handling.
        if (mCallback != null) {
            mCallback.onActivityResult(requestCode, resultCode, data);
        }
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentInjector.androidxFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
