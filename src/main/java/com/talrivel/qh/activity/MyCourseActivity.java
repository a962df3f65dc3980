/*
 * Shows the user's courses as three tabs whose pages swap inside one FrameLayout. onCreate
 * inflates the layout, binds the views and sets the title, then initView registers the radio group
 * listener and checks the on-demand tab. That check fires the listener, so the first page appears
 * without a tap. The listener maps the checked button id to a page index and asks the adapter to
 * attach that page inside flMyClass. The adapter builds a new fragment per index in getItem.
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
import com.talrivel.qh.fragment.MyCourseTabLineClassFragment;
import com.talrivel.qh.fragment.MyCourseTabLiveFragment;
import com.talrivel.qh.fragment.MyCourseTabOnDemandFragment;
import com.ixnotix.commonui.AutoRadioGroup;

public class MyCourseActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rb_tab_ondemandclass)
    RadioButton rbTabOnDemandClass;
    @Bind(R.id.rb_tab_liveclass)
    RadioButton rbTabLiveClass;
    @Bind(R.id.rg_mycourse)
    AutoRadioGroup rgMyCourse;
    @Bind(R.id.fl_myclass)
    FrameLayout flMyClass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_course);
        ButterKnife.bind(this);
        setTitleText("我的课程");
        setTitleBack();

        initView();

    }

    private void initView() {
        addClick();
    }

    private void addClick() {
        rgMyCourse.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Starts at 0, so an id not listed below falls back to the on-demand page.
                int index = 0;
                switch (checkedId) {
                    case R.id.rb_tab_ondemandclass:
                        index = 0;
                        break;
                    case R.id.rb_tab_liveclass:
                        index = 1;
                        break;
                    case R.id.rb_tab_lineclass:
                        index = 2;
                        break;
                }
                // instantiateItem returns the fragment already held for this index or calls
                // getItem to create one, adding it to a pending transaction in the container. For
                // example, checking rb_tab_liveclass gives index 1 and a MyCourseTabLiveFragment.
                Fragment fragment = (Fragment) fragments.instantiateItem(flMyClass, index);
                fragments.setPrimaryItem(flMyClass, 0, fragment);
                // finishUpdate commits the pending fragment transaction, so the page is attached
                // before the listener returns.
                fragments.finishUpdate(flMyClass);
            }
        });
        ((RadioButton) rbTabOnDemandClass.findViewById(R.id.rb_tab_ondemandclass)).setChecked(true);
    }


    /**
     * Created during field initialisation, before onCreate runs. Each index 0 to 2 yields a fresh
     * fragment of its tab's class.
     */
    FragmentStatePagerAdapter fragments = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int index) {
            Fragment fragment = null;
            switch (index) {
                case 0:
                    fragment = new MyCourseTabOnDemandFragment();
                    break;
                case 1:
                    fragment = new MyCourseTabLiveFragment();
                    break;
                case 2:
                    fragment = new MyCourseTabLineClassFragment();
                    break;
            }
            // An index other than 0, 1 or 2 leaves fragment null, and null is what is returned.
            return fragment;
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

    };

    /**
     * Matches the three cases handled in getItem and the three indices the listener can produce.
     */
    static final int NUM_ITEMS = 3;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
