/*
 * Shows a downloaded-video tree fragment for one course under a title bar, and its right-hand text
 * button passes a manage action to that fragment. onCreate binds the views, reads courseName and
 * courseId from the intent, then calls initLayout. initLayout sets up the title bar, then either
 * reuses a tree fragment that the fragment manager already holds in ll_directory_container or adds
 * the field's own instance with the course id as its argument. A click on the right button calls
 * managerBtnClick and hides the button, and setTvTitleRightVisiable shows it again.
 */
package com.talrivel.qh.activity.download;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.fragment.DownloadedVideoTreeFragment;

public class DownloadedManagerActivity extends BaseActivity implements View.OnClickListener {

    TextView tvTitleRight;

    /**
     * Starts as a fresh instance. initLayout swaps it for a restored fragment when there is one,
     * so onClick reaches the fragment that is actually attached.
     */
    DownloadedVideoTreeFragment treeFragment = new DownloadedVideoTreeFragment();

    RelativeLayout titleClickBack;

    TextView titleText;
    String courseName;
    String courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_manager);

        // Must run after setContentView, because the binder's findRequiredView throws when a view
        // is missing. Until this call tvTitleRight is null.
        ButterKnife.bind(this);

        courseName = getIntent().getStringExtra("courseName");
        // May be null if the extra is absent; it is handed to the fragment unchanged.
        courseId = getIntent().getStringExtra("courseId");

        initLayout();
    }

    public void initLayout() {
        setTitleText("");
        setTitleBack();
        tvTitleRight.setOnClickListener(this);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("管理");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setOnClickListener(this);

        // After the activity is recreated, the fragment manager has already put the old fragment
        // back in the container. Reusing it here avoids adding a second copy on top.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.ll_directory_container);
        if (restored instanceof DownloadedVideoTreeFragment) {
            treeFragment = (DownloadedVideoTreeFragment) restored;
            return;
        }

        Bundle bundle = new Bundle();
        // The argument key is "courseid" in lower case, unlike the intent key "courseId".
        bundle.putString("courseid", courseId);
        treeFragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.ll_directory_container, treeFragment);
        // Allowing state loss lets the add go through even after state has been saved, but then
        // the add is not kept if the activity is later restored from that state.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                if (treeFragment != null) {
                    // The button stays hidden until setTvTitleRightVisiable is called.
                    treeFragment.managerBtnClick();
                }
                tvTitleRight.setVisibility(View.GONE);
                break;
        }
    }

    public void setTvTitleRightVisiable() {
        tvTitleRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void setStatusBar() {
        setStatusBar(R.color.new_status_title_bar_color, true);
    }
}
