/*
 * Holds three coupon card tabs, for unused, used and expired cards. Each tab shows its own list
 * fragment in couponCardFLayout through the child fragment manager. initView binds the views, and
 * initLayout marks the unused tab as selected and shows its page through chageFragment. Each tab
 * tap in onClick hides every page that exists, resets all tab styles, highlights the tapped tab,
 * and then adds or shows its page in one transaction. Pages are tagged with their class names so
 * they can be found again.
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

/**
 * Describe: “课程卡”总fragment
 */
public class MyCouponCardListFragment extends BaseFragment implements View.OnClickListener {
	private View view;
	/**
	 * The shared instance returned by getInstance. onDestroyView always resets it to null.
	 */
	public static MyCouponCardListFragment instance;
	// “未使用” “已使用” “已过期” 模块相关控件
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
	 * Each page stays null until it is created in initLayout or onClick, or found by its tag.
	 */
	private MyCouponUnusedListFragment unusedListFragment;
	private MyCouponUsedListFragment usedListFragment;
	private MyCouponExpiredListFragment expiredListFragment;
	private FragmentManager fragmentManager;
	private boolean isFrist = true;
	private String name;
	String getPayPrice = "";

	@Override
	protected View initView() {
		view = View.inflate(getContext(), R.layout.fg_coupon_card, null);
		// Binding must happen before initLayout, because every step there uses the bound tab
		// views.
		ButterKnife.bind(this, view);
		initLayout();
		return view;
	}

	/**
	 * 整体初始化
	 */

	private void initLayout() {
		// All tabs are first reset to the grey style, and then only the unused tab gets the green
		// text and the underline.
		setDownLoadLayout();
		// The list pages go into this fragment's child manager, in couponCardFLayout.
		fragmentManager = getChildFragmentManager();
		// 处理默认选中的样式
		textUnusedtext.setTextColor(getActivity().getResources().getColor(R.color.public_green));
		tabUnusedLine.setVisibility(View.VISIBLE);
		// The lookups use the same class-name tags that pages are added with, so pages already
		// held by the child manager are reused instead of added twice.
		unusedListFragment = (MyCouponUnusedListFragment) fragmentManager.findFragmentByTag(MyCouponUnusedListFragment.class.getName());
		usedListFragment = (MyCouponUsedListFragment) fragmentManager.findFragmentByTag(MyCouponUsedListFragment.class.getName());
		expiredListFragment = (MyCouponExpiredListFragment) fragmentManager.findFragmentByTag(MyCouponExpiredListFragment.class.getName());
		if (unusedListFragment == null) {
			unusedListFragment = new MyCouponUnusedListFragment();
		}
		// Shows the default page, adding it first if it is new. Later switches go through onClick.
		chageFragment(unusedListFragment);
		addOnClick();
	}

	/**
	 * 全部取消选中
	 */
	private void setDownLoadLayout() {
		Log.e("----Color", "setDownLoadLayout");
		textUnusedtext.setTextColor(getActivity().getResources().getColor(R.color.public_text9));
		textUsedtext.setTextColor(getActivity().getResources().getColor(R.color.public_text9));
		textExpiredtext.setTextColor(getActivity().getResources().getColor(R.color.public_text9));
		tabUnusedLine.setVisibility(View.GONE);
		tabUsedLine.setVisibility(View.GONE);
		tabExpiredLine.setVisibility(View.GONE);
	}

	/**
	 * 更换页面
	 */

	public void chageFragment(Fragment targetFragment) {
		// Hides every page created so far, and adds the target only if it is not added yet.
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		// Pages still null are skipped, so only the pages created so far are hidden.
		hideFragments(transaction);
		// The isAdded check keeps a page from being added a second time, for example when it was
		// already found by its tag.
		if (!targetFragment.isAdded()) {
			transaction.add(R.id.couponCardFLayout, targetFragment, targetFragment.getClass().getName());
		}
		transaction.show(targetFragment).commit();
	}

	/**
	 * 给每个按钮添加点击事件
	 */

	private void addOnClick() {
		tabUnusedlayout.setOnClickListener(this);
		tabUsedlayout.setOnClickListener(this);
		tabExpiredlayout.setOnClickListener(this);
	}

	/**
	 * 隐藏全部页面
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// Each null check lets one transaction be built no matter how many pages exist yet.
		if (unusedListFragment != null)
			transaction.hide(unusedListFragment);
		if (usedListFragment != null)
			transaction.hide(usedListFragment);
		if (expiredListFragment != null)
			transaction.hide(expiredListFragment);
	}

	@Override
	public void onClick(View view) {
		// This uses the same child manager as chageFragment, so all pages share couponCardFLayout.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		// The styles are reset before the switch, so only the tapped tab ends up highlighted. For
		// example, a first tap on "used" hides the unused page, turns the used text green, shows
		// its line, and adds a new used page.
		setDownLoadLayout();
		switch (view.getId()) {
			case R.id.tab_unusedlayout:
				textUnusedtext.setTextColor(getActivity().getResources().getColor(R.color.public_green));
				tabUnusedLine.setVisibility(View.VISIBLE);
				if (unusedListFragment == null) {
					// 如果未使用Fragment为空，则创建一个并添加到界面上
					unusedListFragment = new MyCouponUnusedListFragment();
					// A newly added page does not need show, because the hide calls above only
					// touch pages that already existed.
					transaction.add(R.id.couponCardFLayout, unusedListFragment, MyCouponUnusedListFragment.class.getName());
				} else {
					// 如果未使用Fragment不为空，则直接将它显示出来
					transaction.show(unusedListFragment);
				}
				break;
			case R.id.tab_usedlayout:
				textUsedtext.setTextColor(getActivity().getResources().getColor(R.color.public_green));
				tabUsedLine.setVisibility(View.VISIBLE);
				if (usedListFragment == null) {
					// 如果已使用Fragment为空，则创建一个并添加到界面上
					usedListFragment = new MyCouponUsedListFragment();
					transaction.add(R.id.couponCardFLayout, usedListFragment, MyCouponUsedListFragment.class.getName());
				} else {
					// 如果已使用Fragment不为空，则直接将它显示出来
					transaction.show(usedListFragment);
				}
				break;
			case R.id.tab_expiredlayout:
				textExpiredtext.setTextColor(getActivity().getResources().getColor(R.color.public_green));
				tabExpiredLine.setVisibility(View.VISIBLE);
				if (expiredListFragment == null) {
					// 如果已过期Fragment为空，则创建一个并添加到界面上
					expiredListFragment = new MyCouponExpiredListFragment();
					transaction.add(R.id.couponCardFLayout, expiredListFragment, MyCouponExpiredListFragment.class.getName());
				} else {
					// 如果已过期Fragment不为空，则直接将它显示出来
					transaction.show(expiredListFragment);
				}
				break;
		}
		// One commit applies the hides and the add or show together, so no in-between state with
		// two visible pages is committed.
		transaction.commit();
	}

	@Override
	public void setMenuVisibility(boolean menuVisibile) {
		super.setMenuVisibility(menuVisibile);
		if (getView() != null) {
			// The root is set to GONE when the menu is not visible. This waits until getView
			// returns a view.
			getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
		}
	}

	public static MyCouponCardListFragment getInstance() {
		// The first call creates the fragment, and later calls return it until onDestroyView
		// clears it.
		if (instance == null) {
			instance = new MyCouponCardListFragment();
		}
		return instance;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The cache is cleared on every view destruction, without checking that it is this object,
		// so the next getInstance builds a new fragment.
		instance = null;
		((ViewGroup) mView.getParent()).removeView(mView);
	}

}
