/*
 * Shows a first-run guide as five swipeable pages: four full-screen images and a last inflated
 * layout that holds a next control. initView builds the pages once into viewList, which the inner
 * adapter both counts and adds to or removes from the pager. Tapping next stores false under the
 * isFristInto key in the isFristInto preferences, opens MainActivity and finishes the guide.
 */
package com.talrivel.qh.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页---
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private ImageView imageOne;
    private ImageView imageTwo;
    private ImageView imageThree;
    private ImageView imageFour;
    private View viewFive;
    private List<View> viewList;
    private LinearLayout next;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ac_guide);
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        intent = new Intent();
        viewList = new ArrayList<>();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        imageOne = new ImageView(this);
        imageOne.setBackgroundResource(R.mipmap.guide_1);
        imageTwo = new ImageView(this);
        imageTwo.setBackgroundResource(R.mipmap.guide_2);
        imageThree = new ImageView(this);
        imageThree.setBackgroundResource(R.mipmap.guide_3);
        imageFour = new ImageView(this);
        imageFour.setBackgroundResource(R.mipmap.guide_4);
        // The last page is inflated without a parent and is not yet attached, so next must be
        // looked up inside that view rather than through the activity.
        viewFive = LayoutInflater.from(this).inflate(R.layout.ac_last_guide_view, null);
        next = (LinearLayout) viewFive.findViewById(R.id.next);
        viewList.add(imageOne);
        viewList.add(imageTwo);
        viewList.add(imageThree);
        viewList.add(imageFour);
        viewList.add(viewFive);
        viewPager.setAdapter(new ViewPagerAdapter());
        addOnClick();
    }

    public void addOnClick() {
        next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                SharedPreferences sp = getSharedPreferences("isFristInto", MODE_PRIVATE);
                // commit writes synchronously, before the switch to MainActivity. The flag is
                // stored only when next is tapped, so leaving the guide any other way stores
                // nothing.
                sp.edit().putBoolean("isFristInto", false).commit();
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            // instantiateItem returns the view itself as each page's key, so an identity
            // comparison matches a page to its view.
            return v == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the cached view, which is the same instance as object; viewList keeps it, so
            // swiping back adds the same view again.
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }
    }
}
