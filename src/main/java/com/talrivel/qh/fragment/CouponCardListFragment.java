/*
 * Shows one of three coupon lists (unused, used or expired) as child fragments in
 * couponCardFLayout, chosen through a tab strip in the shared fg_coupon_card layout. initView
 * inflates and binds the layout, then initLayout greys the tabs, highlights the first tab,
 * recovers any list the child fragment manager already holds, and shows the unused list. onClick
 * handles the three tabs: in one transaction it hides all known lists, resets the tabs, highlights
 * the clicked one and adds or shows its list. The three list fields are shared by hideFragments,
 * chageFragment and onClick, and are created only when first needed. A static instance provides
 * one shared object until the view is destroyed.
 */
package com.talrivel.qh.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseFragment;

//优惠卷
public class CouponCardListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These view fields get their values from ButterKnife.bind in initView and are null before it,
     * so any tab code must run after binding.
     */
    @Bind(R.id.text_unusedtext)
    TextView textUnusedtext;
    @Bind(R.id.tab_unused_line)
    ImageView tabUnusedLine;
    @Bind(R.id.tab_unusedlayout)
    LinearLayout tabUnusedlayout;
    @Bind(R.id.text_usedtext)
    TextView textUsedtext;
    @Bind(R.id.tab_used_line)
    ImageView tabUsedLine;
    @Bind(R.id.tab_usedlayout)
    LinearLayout tabUsedlayout;
    @Bind(R.id.text_expiredtext)
    TextView textExpiredtext;
    @Bind(R.id.tab_expired_line)
    ImageView tabExpiredLine;
    @Bind(R.id.tab_expiredlayout)
    LinearLayout tabExpiredlayout;
    @Bind(R.id.couponCardFLayout)
    FrameLayout couponCardFLayout;

    /**
     * Set in initLayout and used for every tab-click transaction. Listeners are added after it is
     * assigned.
     */
    private FragmentManager fragmentManager;
    private String name;
    /**
     * A list is null until it is found by tag or first created. hideFragments ignores the null
     * ones.
     */
    private CouponUnusedListFragment unusedListFragment;//未使用的
    private CouponUsedListFragment usedListFragment;//已经使用的
    private CouponExpiredListFragment expiredListFragment;//已过期的
    private View view;
    /**
     * The shared object handed out by getInstance. It is reset to null in onDestroyView.
     */
    public static CouponCardListFragment instance;
    private boolean isFrist = true;

    String getPayPrice = "";

    /**
     * Binding comes before initLayout, because initLayout sets colours and visibility on the bound
     * views.
     */
    @Override
    protected View initView() {
        view = View.inflate(getContext(), R.layout.fg_coupon_card, null);
        ButterKnife.bind(this, view);
        // initLayout needs the bound views, so it follows ButterKnife.bind.
        initLayout();
        return view;
    }

    /**
     * All tabs are greyed first, then the unused tab is made green with its underline visible.
     */
    private void initLayout() {
        setDownLoadLayout();
        fragmentManager = getChildFragmentManager();
        textUnusedtext.setTextColor(getActivity().getResources().getColor(R.color.public_green));
        tabUnusedLine.setVisibility(View.VISIBLE);
        // The lookups use the class-name tags that add also uses, so lists the manager kept, such
        // as after recreation, are picked up rather than duplicated.
        unusedListFragment = (CouponUnusedListFragment) fragmentManager.findFragmentByTag(CouponUnusedListFragment.class.getName());
        usedListFragment = (CouponUsedListFragment) fragmentManager.findFragmentByTag(CouponUsedListFragment.class.getName());
        expiredListFragment = (CouponExpiredListFragment) fragmentManager.findFragmentByTag(CouponExpiredListFragment.class.getName());
        // Only the unused list is created eagerly. The used and expired lists wait for their first
        // tab click.
        if (unusedListFragment == null) {
            unusedListFragment = new CouponUnusedListFragment();
        }
        chageFragment(unusedListFragment);
        // Tab listeners are attached only once the manager and the first list are in place.
        addOnClick();
    }

    /**
     * Puts every tab back to the public_text9 colour with its underline GONE. The caller then
     * marks one tab as selected.
     */
    private void setDownLoadLayout() {
        // Writes an error-level log line each time the tabs are reset.
        Log.e("----Color", "setDownLoadLayout");
        textUnusedtext.setTextColor(getActivity().getResources().getColor(R.color.public_text9));
        textUsedtext.setTextColor(getActivity().getResources().getColor(R.color.public_text9));
        textExpiredtext.setTextColor(getActivity().getResources().getColor(R.color.public_text9));

        tabUnusedLine.setVisibility(View.GONE);
        tabUsedLine.setVisibility(View.GONE);
        tabExpiredLine.setVisibility(View.GONE);
    }

    /**
     * Hides every list created so far, adds the fragment into couponCardFLayout if it is not added
     * yet, and shows it, all in one commit. It uses this fragment's child fragment manager, the
     * same one onClick uses.
     */
    public void chageFragment(Fragment targetFragment) {
        FragmentManager mFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideFragments(transaction);
        // A list already attached is only shown, because adding it again would throw.
        if (!targetFragment.isAdded()) {
            // Tagging with the class name keeps it findable by the lookups in initLayout.
            transaction.add(R.id.couponCardFLayout, targetFragment, targetFragment.getClass().getName());
        }
        transaction.show(targetFragment).commit();
    }

    /**
     * The three tab layouts share one listener and are told apart by id in onClick.
     */
    private void addOnClick() {
        tabUnusedlayout.setOnClickListener(this);
        tabUsedlayout.setOnClickListener(this);
        tabExpiredlayout.setOnClickListener(this);
    }

    /**
     * Hides each non-null list, including the one that is then shown. The show queued after it in
     * the same transaction leaves that list visible.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (unusedListFragment != null) {
            transaction.hide(unusedListFragment);
        }
        if (usedListFragment != null) {
            transaction.hide(usedListFragment);
        }
        if (expiredListFragment != null) {
            transaction.hide(expiredListFragment);
        }
    }

    /**
     * For example, the first tap on tab_expiredlayout creates expiredListFragment and adds it
     * while the other lists are hidden. A later tap just shows it again.
     */
    @Override
    public void onClick(View v) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();//开启事务
        hideFragments(transaction);
        setDownLoadLayout();
        // Only the three tab layouts have this listener, so one case always applies.
        switch (v.getId()) {
            case R.id.tab_unusedlayout:
                textUnusedtext.setTextColor(getActivity().getResources().getColor(R.color.public_green));
                tabUnusedLine.setVisibility(View.VISIBLE);
                // A newly added fragment is shown by default, so no explicit show is needed.
                if (unusedListFragment == null) {
                    unusedListFragment = new CouponUnusedListFragment();
                    transaction.add(R.id.couponCardFLayout, unusedListFragment, CouponUnusedListFragment.class.getName());
                } else {
                    transaction.show(unusedListFragment);
                }

                break;

            case R.id.tab_usedlayout:
                textUsedtext.setTextColor(getActivity().getResources().getColor(R.color.public_green));
                tabUsedLine.setVisibility(View.VISIBLE);
                if (usedListFragment == null) {
                    usedListFragment = new CouponUsedListFragment();
                    transaction.add(R.id.couponCardFLayout, usedListFragment, CouponUsedListFragment.class.getName());
                } else {
                    transaction.show(usedListFragment);
                }
                break;
            case R.id.tab_expiredlayout:
                textExpiredtext.setTextColor(getActivity().getResources().getColor(R.color.public_green));
                tabExpiredLine.setVisibility(View.VISIBLE);
                if (expiredListFragment == null) {
                    expiredListFragment = new CouponExpiredListFragment();
                    transaction.add(R.id.couponCardFLayout, expiredListFragment, CouponExpiredListFragment.class.getName());
                } else {
                    transaction.show(expiredListFragment);
                }
                break;
        }
        // All hides and the add or show are applied by this single commit.
        transaction.commit();//提交事务
    }

    /**
     * Copies menu visibility onto the root view (false gives GONE, true gives VISIBLE), but only
     * once the view exists.
     */
    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        super.setMenuVisibility(menuVisibile);
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Hands back the same object until onDestroyView nulls instance. The next call then creates a
     * new one.
     */
    public static CouponCardListFragment getInstance() {
        if (instance == null) {
            instance = new CouponCardListFragment();
        }
        return instance;
    }
    /**
     * Resets the shared instance and removes mView from its parent. A view cannot join another
     * ViewGroup while it still has a parent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        instance = null;
        ((ViewGroup) mView.getParent()).removeView(mView);
    }
}
