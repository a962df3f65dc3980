package com.talrivel.qh.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnotix.commonui.LoadingView;

/**
 * Base of the legacy screens' fragments: the content is the view {@link #initView()} builds (kept in
 * {@link #mView}), and the loading dialog works as in {@link BaseActivity}.
 */
public abstract class BaseFragment extends Fragment {

    protected View mView;

    private LoadingView loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = initView();
        return mView;
    }

    /** Builds the fragment's content. */
    protected abstract View initView();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    /** Loads the page's data once its view exists; pages that load by themselves leave it empty. */
    protected void loadData() {
    }

    public void showLoadingDialog() {
        try {
            if (loadingDialog == null && getActivity() != null) {
                loadingDialog = new LoadingView(getActivity());
            }
            if (loadingDialog != null && isAdded() && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    public void cancelLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        cancelLoadingDialog();
        super.onDestroy();
    }

    public void showWaitDialog() {
        showLoadingDialog();
    }

    public void cancelWaitDialog() {
        cancelLoadingDialog();
    }
}
