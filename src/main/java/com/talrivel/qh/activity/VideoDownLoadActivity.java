/*
 * Shows an offline cache screen where two radio tabs swap one of two download fragments into a
 * FrameLayout. ButterKnife fills the view fields in onCreate, after setContentView. addClick
 * registers the tab listener and then checks the first tab, which fires the listener and shows
 * fragment 0. The FragmentStatePagerAdapter is driven by hand, not by a ViewPager: each tab change
 * calls instantiateItem, setPrimaryItem and finishUpdate on the FrameLayout.
 */
package com.talrivel.qh.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.fragment.CCVideoDownLoadFragment;
import com.talrivel.qh.fragment.PolyDownLoadFragment;
import com.ixnotix.commonui.AutoRadioGroup;

public class VideoDownLoadActivity extends BaseActivity implements View.OnClickListener
{
    @Bind(R.id.rb_tab_finish)
    RadioButton rbTabFinish;
    @Bind(R.id.rb_tab_downloading)
    RadioButton rbTabDownloading;
    @Bind(R.id.rg_offline_cache)
    AutoRadioGroup rgOfflineCache;
    @Bind(R.id.fl_offline_cache)
    FrameLayout flOfflineCache;
    private static VideoDownLoadActivity myOrderActivity;

    public static VideoDownLoadActivity getIntance()
    {
        if (myOrderActivity == null)
            myOrderActivity = new VideoDownLoadActivity();
        return myOrderActivity;
    }
    /**
     * Matches the two cases in getItem; positions 0 and 1 are the only ones used.
     */
    static final int NUM_ITEMS = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_offline_cache);
        ButterKnife.bind(this);
        setTitleText("离线缓存");
        setTitleBack();
        initView();

    }

    /**
     * Created as a field initialiser with the support fragment manager; getItem returns null for
     * any position other than 0 or 1.
     */
    FragmentStatePagerAdapter fragments = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = CCVideoDownLoadFragment.getInstance();
                    break;
                case 1:
                    fragment = PolyDownLoadFragment.getInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }
    };

    private void initView()
    {
        addClick();
    }

    private void addClick()
    {
        rgOfflineCache.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // An id other than the two tabs falls back to index 0.
                int index = 0;
                switch (checkId) {
                    case R.id.rb_tab_finish:
                        index = 0;
                        break;
                    case R.id.rb_tab_downloading:
                        index = 1;
                        break;
                }

                // instantiateItem returns the fragment already kept for this index, or adds a new
                // one to flOfflineCache in a pending transaction that finishUpdate then commits.
                Fragment fragment = (Fragment) fragments.instantiateItem(flOfflineCache, index);
               fragments.setPrimaryItem(flOfflineCache, 0,fragment);
                fragments.finishUpdate(flOfflineCache);
            }
        });
        // The tab is checked only after the listener is set, so this call fires onCheckedChanged
        // with rb_tab_finish and the first fragment appears on start.
        RadioButton radioButton =(RadioButton) rbTabFinish.findViewById(R.id.rb_tab_finish);
        radioButton.setChecked(true);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            default :
                break;
        }
    }
}
