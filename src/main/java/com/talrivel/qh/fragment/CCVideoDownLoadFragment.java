/*
 * Hosts two tabs, downloading and downloaded, and swaps their child fragments inside
 * vouchersCardFLayout through the child FragmentManager. initView inflates the layout and binds
 * views before initLayout, which saves the default label colours, marks the downloading tab and
 * shows its fragment. Each tab tap runs one transaction that hides both children, resets both tab
 * looks, highlights the tapped tab and then adds or shows its fragment. Children are tagged with
 * their class names, so findFragmentByTag can recover ones the child manager kept.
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
 * description: 视频下载
 */
public class CCVideoDownLoadFragment extends BaseFragment implements View.OnClickListener {
    private CCDownLoadlingFragment ccDownLoadlingFragment;
    private CCDownLoadedFragment ccDownLoadedFragment;
    private FragmentManager fragmentManager;
    /**
     * Default label colours, which setDownLoadLayout restores to un-highlight a tab.
     */
    private ColorStateList tabTextColors;
    @Bind(R.id.text_cc_finish)
    TextView textCcFinish;
    @Bind(R.id.line_cc_finish)
    ImageView lineCcFinish;
    @Bind(R.id.tab_cc_finish)
    LinearLayout tabCcFinish;
    @Bind(R.id.text_cc_loading)
    TextView textCcLoading;
    @Bind(R.id.line_cc_loading)
    ImageView lineCcLoading;
    @Bind(R.id.tab_cc_loading)
    LinearLayout tabCcLoading;
    @Bind(R.id.vouchersCardFLayout)
    FrameLayout vouchersCardFLayout;
    public static CCVideoDownLoadFragment instance;

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.ac_offline_cache_finish, null);
        // Binding must come before initLayout, which reads the bound views.
        ButterKnife.bind(this, view);
        initLayout(view);
        return view;
    }

    private void initLayout(View view) {
        // Children are added through this fragment's child manager into this view's
        // vouchersCardFLayout.
        fragmentManager = getChildFragmentManager();
        // Read before any tab is tinted green, so it holds the untinted colours.
        tabTextColors = textCcFinish.getTextColors();
        setDownLoadLayout();
        textCcLoading.setTextColor(getResources().getColor(R.color.public_green));
        lineCcLoading.setVisibility(View.VISIBLE);
        // The downloading tab starts selected. Children kept by the child manager are reused;
        // otherwise its fragment is created here with new, not with getInstance().
        if (ccDownLoadlingFragment == null) {
            ccDownLoadlingFragment = (CCDownLoadlingFragment) fragmentManager.findFragmentByTag(CCDownLoadlingFragment.class.getName());
            // May stay null; the downloaded fragment is then first added when its tab is tapped.
            ccDownLoadedFragment = (CCDownLoadedFragment) fragmentManager.findFragmentByTag(CCDownLoadedFragment.class.getName());
        }
        if (ccDownLoadlingFragment == null) {
            ccDownLoadlingFragment = new CCDownLoadlingFragment();
        }
        // Adds the fragment with the class-name tag that the lookups above search for.
        chageFragment(ccDownLoadlingFragment);
        addOnClick();
    }

    /**
     * 设置下载中和已下载布局的的布局效果
     */
    private void setDownLoadLayout() {
        // Clears both indicator lines and label colours. Callers then mark the selected tab.
        textCcLoading.setTextColor(tabTextColors);
        textCcFinish.setTextColor(tabTextColors);
        lineCcLoading.setVisibility(View.GONE);
        lineCcFinish.setVisibility(View.GONE);
    }

    /**
     * 隐藏页面
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks matter because ccDownLoadedFragment can be null until its tab is first
        // used.
        if (ccDownLoadlingFragment != null) {
            transaction.hide(ccDownLoadlingFragment);
        }
        if (ccDownLoadedFragment != null) {
            transaction.hide(ccDownLoadedFragment);
        }
    }

    @Override
    public void onClick(View v) {
        // hideFragments and the add or show share one transaction, so the switch lands in a single
        // commit.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        setDownLoadLayout();
        switch (v.getId()) {
            case R.id.tab_cc_loading:
                textCcLoading.setTextColor(getResources().getColor(R.color.public_green));
                lineCcLoading.setVisibility(View.VISIBLE);
                if (ccDownLoadlingFragment == null) {
                    ccDownLoadlingFragment = CCDownLoadlingFragment.getInstance();
                    transaction.add(R.id.vouchersCardFLayout, ccDownLoadlingFragment, CCDownLoadlingFragment.class.getName());
                } else {
                    transaction.show(ccDownLoadlingFragment);
                }
                break;
            case R.id.tab_cc_finish:
                textCcFinish.setTextColor(getResources().getColor(R.color.public_green));
                lineCcFinish.setVisibility(View.VISIBLE);
                if (ccDownLoadedFragment == null) {
                    // The first tap adds the fragment under its class-name tag; later taps only
                    // show it.
                    ccDownLoadedFragment = CCDownLoadedFragment.getInstance();
                    transaction.add(R.id.vouchersCardFLayout, ccDownLoadedFragment, CCDownLoadedFragment.class.getName());
                } else {
                    transaction.show(ccDownLoadedFragment);
                }
                break;
            // Any other view would end with both children hidden and no tab highlighted.
            default:
                break;
        }
        transaction.commit();
    }


    /**
     * Hides both children, adds the fragment if it is not added yet, and shows it, all in one
     * commit.
     */
    public void chageFragment(Fragment fragment) {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragments(transaction);
        // Adding a fragment that is already added makes FragmentManager throw, hence the check.
        if (!fragment.isAdded()) {
            transaction.add(R.id.vouchersCardFLayout, fragment, fragment.getClass().getName());
        }
        transaction.show(fragment).commit();
    }


    private void addOnClick() {
        tabCcFinish.setOnClickListener(this);
        tabCcLoading.setOnClickListener(this);
    }


    /**
     * Fragment　setVisibility函数。
     * 将不能显示出来
     */
    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        super.setMenuVisibility(menuVisibile);
        // There is no view before initView, so the check skips hiding then; otherwise the root
        // view follows menu visibility.
        if (getView() != null)
            getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clearing instance lets getInstance build a new fragment; mView is then removed from its
        // parent.
        instance = null;
        ((ViewGroup) mView.getParent()).removeView(mView);
    }

    /**
     * 获取当前页面实例
     */
    public static CCVideoDownLoadFragment getInstance() {
        // Returns the cached fragment, creating one on the first call or after onDestroyView
        // cleared it.
        if (instance == null) {
            instance = new CCVideoDownLoadFragment();
        }
        return instance;
    }
}
