/*
 * Feeds a paged view with LianbaoCourseFragment pages and a matching list of titles, both taken
 * from the caller as given. The page count follows the fragment list alone. A title falls back to
 * an empty string when the title list is null or shorter than the page index.
 */
package com.talrivel.qh.adapter.course;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talrivel.qh.fragment.course.LianbaoCourseFragment;

import java.util.List;

public class LianbaoFragmentAdapter extends FragmentStatePagerAdapter {

    private List<String> data;
    private List<LianbaoCourseFragment> mFragments;

    public LianbaoFragmentAdapter(FragmentManager fm, List<String> data, List<LianbaoCourseFragment> fragments) {
        super(fm);
        this.data = data;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A null fragment list gives a count of zero.
        if (mFragments == null) {
            return null;
        }
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        //标题

        if (data != null && data.size() > position) {
            return data.get(position);
        }
        return "";
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as removed on each data change,
        // so all pages are rebuilt from the current fragment list.
        return POSITION_NONE;
    }
}
