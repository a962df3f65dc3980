/*
 * Three-tab collection screen. A pager holds the course list, a question list and a fragment
 * obtained through the router, and three text labels act as tabs. The starting tab comes from the
 * intent's index extra, clamped into 0..2. Label selection follows the pager from two directions:
 * onClick handles a tapped label and the page change listener handles a changed page, both through
 * selectTag.
 */
package com.talrivel.qh.activity.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.router.ArouterTurn;
import com.ixnotix.commonui.NoScrollViewPager;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.fragment.collect.MyCollectCourseFragment;
import com.talrivel.qh.fragment.collect.MyCollectQuestionFragment;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener{

    RelativeLayout titleClickBack;
    TextView tvTitleRight;
    TextView titleText;
    ImageView titleShare;
    RelativeLayout titleLayout;
    TextView tvCollectCourse;
    TextView tvCollectTest;
    TextView tvCollectQa;
    NoScrollViewPager mNoScrollViewPager;

    private int index;
    /**
     * Used as the page count, as the upper bound when clamping indexes and as the offscreen limit.
     * Adding a tab also needs a new getItem branch and a new label in selectTag.
     */
    private static final int TAB_COUNT = 3;
    String category2Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_collection);
        ButterKnife.bind(this);
        setTitleText("我的收藏");
        setTitleBack();
        if (getIntent() != null) {
            // Without an index extra the first tab, 0, is used.
            index = getIntent().getIntExtra("index", 0);
            category2Id = getIntent().getStringExtra("category2Id");
        }
        initView();
    }

    private void initView() {
        mNoScrollViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0, and any position other than 1 or 2, falls through to the course
                // fragment at the end.
                if (position == 1){
                    return new MyCollectQuestionFragment();
                } else if (position == 2) {
                    return ArouterTurn.goCollectQuestionFragment(MyCollectionActivity.this);
                }
                return new MyCollectCourseFragment();
            }

            @Override
            public int getCount() {
                return TAB_COUNT;
            }
        });
        //设置选中第几个
        if (index < 0 || index > TAB_COUNT - 1) {
            index = 0;
        }
        // The page listener is added only after setCurrentItem, so the initial selection never
        // reaches onPageSelected. This call sets the label state for it directly.
        selectTag(index);
        mNoScrollViewPager.setCurrentItem(index);
        // A limit of 3 with only three pages keeps every fragment alive while switching tabs.
        mNoScrollViewPager.setOffscreenPageLimit(TAB_COUNT);
        mNoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTag(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void setStatusBar() {
        setStatusBar(R.color.new_status_title_bar_color, true);
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_collect_course:
                mNoScrollViewPager.setCurrentItem(0);
                selectTag(0);
                break;
            case R.id.tv_collect_test:
                mNoScrollViewPager.setCurrentItem(1);
                selectTag(1);
                break;
            case R.id.tv_collect_qa:
                mNoScrollViewPager.setCurrentItem(2);
                selectTag(2);
                break;
            default:
                break;
        }
    }

    private void selectTag(int index) {
        // Clamps the parameter only; the index field is untouched. Exactly one label ends up
        // selected.
        if (index < 0 || index > TAB_COUNT - 1) {
            index = 0;
        }
        tvCollectCourse.setSelected(index == 0);
        tvCollectTest.setSelected(index == 1);
        tvCollectQa.setSelected(index == 2);
    }
}
