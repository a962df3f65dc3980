/*
 * Pages a caller-supplied list of fragments and can replace a cached page with the fragment now in
 * the list when that page's flag is set. getItemPosition returns POSITION_NONE, so each
 * notifyDataSetChanged makes the pager instantiate every page again, and that is when
 * instantiateItem checks the flags.
 */
package com.obdevik.mine.collect.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class CollectFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;
    FragmentManager fm;
    /**
     * Package-private and not assigned in this class; while it is null, instantiateItem returns
     * the cached fragment unchanged. A true entry marks its page for replacement and is cleared
     * after one swap.
     */
    boolean[] fragmentsUpdateFlag;

    public CollectFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.fm = fm;
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (fragmentsUpdateFlag == null) {
            return super.instantiateItem(container, position);
        }
        Fragment fragment = (Fragment) super.instantiateItem(container,
                position);
        // The old fragment's tag is reused so that the manager finds the new fragment under the
        // name the pager gave that page.
        String tag = fragment.getTag();
        // Indices wrap with modulo; e.g. position 5 with a three-entry flag array checks index 2.
        if (fragmentsUpdateFlag[position % fragmentsUpdateFlag.length]) {
            // 用列表中的新Fragment替换已缓存的Fragment
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment);
            fragment = list.get(position % list.size());
            ft.add(container.getId(), fragment, tag);
            ft.attach(fragment);
            // commit schedules the transaction rather than running it at once, so the swap is
            // applied on a later pass of the main thread.
            ft.commit();
            fragmentsUpdateFlag[position % fragmentsUpdateFlag.length] = false;
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
