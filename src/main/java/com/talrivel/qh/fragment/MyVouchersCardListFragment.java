/*
 * Hosts three child voucher lists (unused, used and expired) inside vouchersCardFLayout behind
 * three tabs. initView binds the fields with ButterKnife, then initLayout resets the tabs, marks
 * the unused tab and shows its fragment. Every tab change follows the same steps:
 * setDownLoadLayout resets all three tabs, the chosen one turns green and shows its underline, and
 * one transaction hides every known child and then adds or shows the chosen one. Children are
 * looked up by class-name tag first, so fragments the child manager restored are reused rather
 * than added twice. getInstance hands out a shared instance that onDestroyView clears.
 */
package com.talrivel.qh.fragment;

import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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

/**
 * 功能：我的代金券
 */
public class MyVouchersCardListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shared instance returned by getInstance(); onDestroyView sets it back to null so the next
     * call builds a new one.
     */
    public static MyVouchersCardListFragment instance;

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
    @Bind(R.id.vouchersCardFLayout)
    FrameLayout vouchersCardFLayout;
    /**
     * Child fragment manager of this fragment, the same one chageFragment gets again through
     * getChildFragmentManager().
     */
    private FragmentManager fragmentManager;
    /**
     * The three child fields stay null until a fragment is found by tag or created, and
     * hideFragments skips the null ones.
     */
    private MyVouchersUnusedListFragment unusedListFragment;
    private MyVouchersUsedListFragment usedListFragment;
    private MyVouchersExpiredListFragment expiredListFragment;
    /**
     * Captured from the unused tab before any recolouring and used to restore all three tab
     * labels.
     */
    private ColorStateList defaultTabTextColor;

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fg_vouchers_card, null);
        // Binding must happen before initLayout, which reads the bound tab views at once.
        ButterKnife.bind(this,view);
        initLayout(view);
        return view;
    }

    private void initLayout(View view) {
        // Tab fragments are placed in vouchersCardFLayout through this fragment's child manager.
        fragmentManager = getChildFragmentManager();
        // Read before the green is applied below; read later, the saved default would already be
        // green.
        defaultTabTextColor = textUnusedtext.getTextColors();
        setDownLoadLayout();    //未過期 已使用 已過期
        textUnusedtext.setTextColor(getResources().getColor(R.color.public_green));
        tabUnusedLine.setVisibility(View.VISIBLE);
        // Tags are class names, the same tags the add calls use, so fragments restored by the
        // child manager are found here.
        unusedListFragment = (MyVouchersUnusedListFragment) fragmentManager.findFragmentByTag(MyVouchersUnusedListFragment.class.getName());
        usedListFragment = (MyVouchersUsedListFragment) fragmentManager.findFragmentByTag(MyVouchersUsedListFragment.class.getName());
        expiredListFragment = (MyVouchersExpiredListFragment) fragmentManager.findFragmentByTag(MyVouchersExpiredListFragment.class.getName());
        // Only the unused list is created eagerly; the used and expired lists stay null until
        // first clicked unless they were restored.
        if (unusedListFragment == null) {
            unusedListFragment = new MyVouchersUnusedListFragment();
        }
        chageFragment(unusedListFragment);
        addOnClick();
    }

    /**
     * Hides the three underlines and restores the tab text colours; the caller then marks the chosen tab.
     */
    private void setDownLoadLayout() {
        textUnusedtext.setTextColor(defaultTabTextColor);
        textUsedtext.setTextColor(defaultTabTextColor);
        textExpiredtext.setTextColor(defaultTabTextColor);
        tabUnusedLine.setVisibility(View.GONE);
        tabUsedLine.setVisibility(View.GONE);
        tabExpiredLine.setVisibility(View.GONE);
    }
    /**
     * Hides every tab fragment created so far, adds the fragment if it is not added yet, and shows
     * it, all in one commit. Only used for the first tab.
     */
    public void chageFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragments(transaction);
        // A restored fragment is already added, so it is only shown, not added a second time.
        if (!fragment.isAdded()) {
            transaction.add(R.id.vouchersCardFLayout, fragment, fragment.getClass().getName());
        }
        transaction.show(fragment).commit();
    }
    private void addOnClick() {
        tabUnusedlayout.setOnClickListener(this);
        tabUsedlayout.setOnClickListener(this);
        tabExpiredlayout.setOnClickListener(this);
    }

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
    @Override
    public void onClick(View v) {
        // Hiding all children and adding or showing the chosen one go into one transaction, so
        // they are applied together on commit.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        // All tabs go back to the default colour with no underline before the case below marks
        // one.
        setDownLoadLayout();
        switch (v.getId()) {
            case R.id.tab_unusedlayout:
                textUnusedtext.setTextColor(getResources().getColor(R.color.public_green));
                tabUnusedLine.setVisibility(View.VISIBLE);
                if (unusedListFragment == null) {
                    unusedListFragment = MyVouchersUnusedListFragment.getInstance();
                    transaction.add(R.id.vouchersCardFLayout, unusedListFragment, MyVouchersUnusedListFragment.class.getName());
                } else {
                    transaction.show(unusedListFragment);
                }
                break;
            case R.id.tab_usedlayout:
                textUsedtext.setTextColor(getResources().getColor(R.color.public_green));
                tabUsedLine.setVisibility(View.VISIBLE);
                if (usedListFragment == null) {
                    // The first click creates the list through getInstance and adds it, which also
                    // makes it visible; later clicks only show it.
                    usedListFragment = MyVouchersUsedListFragment.getInstance();
                    transaction.add(R.id.vouchersCardFLayout, usedListFragment, MyVouchersUsedListFragment.class.getName());
                } else {
                    transaction.show(usedListFragment);
                }
                break;
            case R.id.tab_expiredlayout:
                textExpiredtext.setTextColor(getResources().getColor(R.color.public_green));
                tabExpiredLine.setVisibility(View.VISIBLE);
                if (expiredListFragment == null) {
                    expiredListFragment = MyVouchersExpiredListFragment.getInstance();
                    transaction.add(R.id.vouchersCardFLayout, expiredListFragment, MyVouchersExpiredListFragment.class.getName());
                } else {
                    transaction.show(expiredListFragment);
                }
                break;
        }
        // commit is asynchronous: the tab colours change at once, while the fragment swap is
        // applied on a later pass.
        transaction.commit();
    }

    /**
     * fragment 重新显示到最前端中
     */
    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        super.setMenuVisibility(menuVisibile);
        if (this.getView() != null)
            this.getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
    }

    public static MyVouchersCardListFragment getInstance() {
        if (instance == null) {
            instance = new MyVouchersCardListFragment();
        }
        return instance;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view; instance is cleared so getInstance builds a new fragment next
        // time.
        ButterKnife.unbind(this);
        instance = null;
        ((ViewGroup) mView.getParent()).removeView(mView);  //解决重复的fragment
    }
}
