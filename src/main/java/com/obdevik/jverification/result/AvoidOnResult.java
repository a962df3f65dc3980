/*
 * Gives a FragmentActivity exactly one tag-identified, view-less AvoidOnResultFragment that
 * receives onActivityResult and passes it to a Callback. Creating an AvoidOnResult reuses the
 * fragment already attached under TAG or adds a new one, so repeated construction on the same
 * activity shares one fragment and therefore one callback slot.
 */
package com.obdevik.jverification.result;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class AvoidOnResult {

    /**
     * Fragment tag used both to add the helper fragment and to find it again.
     */
    private static final String TAG = "AvoidOnResultFragment";
    private AvoidOnResultFragment mAvoidOnResultFragment;

    public AvoidOnResult(FragmentActivity activity) {
        // Reusing the existing fragment avoids stacking a second instance on each construction.
        mAvoidOnResultFragment = findAvoidOnResultFragment(activity);
        if (mAvoidOnResultFragment == null) {
            mAvoidOnResultFragment = new AvoidOnResultFragment();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, and executePendingTransactions makes the fragment attached before the
            // constructor returns, so it can receive results at once.
            fragmentManager.beginTransaction().add(mAvoidOnResultFragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    public AvoidOnResultFragment getAvoidOnResultFragment() {
        return mAvoidOnResultFragment;
    }

    /**
     * 重Activity中找回 AvoidOnResultFragment 实例
     */
    private AvoidOnResultFragment findAvoidOnResultFragment(FragmentActivity activity) {
        // Returns null when no fragment is registered under TAG; the cast assumes only this class
        // uses that tag.
        return (AvoidOnResultFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
    }

    /**
     * 对外暴露的回调，获取返回结果回调
     */
    public interface Callback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
