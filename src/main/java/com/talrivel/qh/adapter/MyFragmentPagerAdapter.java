/*
 * Pages a fixed list of fragments and lets the caller force chosen pages to be swapped for the
 * current list entries. For a flagged position, instantiateItem removes the fragment the manager
 * already holds, adds the list's fragment under the same tag in one transaction, and clears that
 * flag. Because getItemPosition returns POSITION_NONE, every page is re-instantiated after
 * notifyDataSetChanged, which is when the flags take effect.
 */
package com.talrivel.qh.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    FragmentManager fm;
    private List<Fragment> list;
    boolean[] fragmentsUpdateFlag;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.fm = fm;
        this.list = list;

    }


    /**
     * The array is stored by reference, so flags cleared in instantiateItem are visible in the
     * caller's array.
     */
    public void setFragmentsUpdateFlag(boolean[] fragmentsUpdateFlag) {
        this.fragmentsUpdateFlag = fragmentsUpdateFlag;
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
        } else {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            String fragmentTag = fragment.getTag();
            // The modulo lets a shorter flag array cover every page; for example, with 2 flags and
            // 5 pages, position 3 uses flag 1.
            int index = position % fragmentsUpdateFlag.length;
            if (fragmentsUpdateFlag[index]) {//如果这个fragment需要更新

                FragmentTransaction ft = fm.beginTransaction();
                //移除旧的fragment
                ft.remove(fragment);
                fragment = list.get(position % list.size());
                //换成新的fragment
                VdsAgent.onFragmentTransactionAdd(ft, container.getId(), fragment, fragmentTag, ft.add(container.getId(), fragment, fragmentTag));
                VdsAgent.onFragmentAttach(ft,fragment,ft.attach(fragment));
                ft.commit();

                //复位更新标志
                fragmentsUpdateFlag[index] = false;
            }
            return fragment;
        }
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }



}
