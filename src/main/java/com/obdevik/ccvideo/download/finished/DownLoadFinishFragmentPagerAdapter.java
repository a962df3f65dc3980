/*
 * Serves a fixed list of fragments to a view pager and lets a caller swap pages in place.
 * getItemPosition returns POSITION_NONE, so every page is instantiated again after
 * notifyDataSetChanged. instantiateItem then checks the caller's flag array, and for a flagged
 * position it replaces the fragment held by the fragment manager with the list entry under the
 * same tag, then resets that flag. Flags take effect only when instantiateItem runs.
 */
package com.obdevik.ccvideo.download.finished;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class DownLoadFinishFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;
    FragmentManager fm;

    public DownLoadFinishFragmentPagerAdapter(FragmentManager fm,
                                              List<Fragment> list) {

        super(fm);
        this.fm = fm;
        this.list = list;
    }
    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }
    @Override
    public int getCount() { // 条目数目
        return list.size();
    }


    /**
     * 取出条目的 Fragment；若该位置的更新标志为 true，就在这里进行 Fragment 替换。
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Without flags it behaves as a plain FragmentPagerAdapter and reuses any fragment the
        // manager already holds for this position.
        if (fragmentsUpdateFlag == null) return super.instantiateItem(container,position);

        // 如果fragmentsUpdateFlag[position]为true，就更换新的Fragment，否则就利用原先的。
        Fragment fragment = (Fragment) super.instantiateItem(container,position);
        String fragmentTag = fragment.getTag();

        // The position is taken modulo the flag array length, so a shorter array wraps: with 2
        // flags, position 3 reads flag 1.
        if(fragmentsUpdateFlag[position % fragmentsUpdateFlag.length]){
            FragmentTransaction ft = fm.beginTransaction();
            // 移除旧的fragment
            ft.remove(fragment);
            //换成新的fragment
            fragment = list.get(position % list.size());
            // 添加新fragment时必须用前面获得的tag，这点很重要
            ft.add(container.getId(), fragment, fragmentTag);
            ft.attach(fragment);
            // commit only schedules the transaction, so the swap is applied later on the main
            // thread, not before this method returns.
            ft.commit();

            //复位更新标志
            fragmentsUpdateFlag[position % fragmentsUpdateFlag.length] = false;
        }
        return fragment;
    }

    /**
     * 始终返回 POSITION_NONE，使 notifyDataSetChanged 之后每个条目都重新创建。
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    boolean[] fragmentsUpdateFlag;

    public void setFragmentsUpdateFlag(boolean[] fragmentsUpdateFlag) {
        this.fragmentsUpdateFlag = fragmentsUpdateFlag;
    }
}
