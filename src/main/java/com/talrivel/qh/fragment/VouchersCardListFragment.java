/*
 * Shows three tabs over a FrameLayout in which one child list fragment is visible at a time, using
 * the same fg_vouchers_card layout as VouchersCardFragment. initView inflates and binds the
 * layout, and initLayout highlights the first tab and shows its list through chageFragment. Each
 * tap goes to onClick, which in one child transaction hides all lists created so far, resets the
 * tab styling, then highlights the tapped tab and adds or shows its list. Lists are never removed,
 * so switching keeps their state. getInstance hands out a static instance that onDestroyView
 * clears.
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

public class VouchersCardListFragment extends BaseFragment implements View.OnClickListener {
	private FragmentManager fragmentManager;
	/**
	 * A null list field means that list has not been found or created yet. hideFragments and
	 * onClick both rely on this.
	 */
	private VouchersUnusedListFragment unusedListFragment;
	private VouchersUsedListFragment usedListFragment;
	private VouchersExpiredListFragment expiredListFragment;
	/**
	 * The inflated label colors, captured before any highlighting and reused for every unselected
	 * tab.
	 */
	private ColorStateList defaultTabTextColor;
	@Bind(R.id.tab_unused_line)
	ImageView tabUnusedLine;
	@Bind(R.id.tab_used_line)
	ImageView tabUsedLine;
	@Bind(R.id.tab_expired_line)
	ImageView tabExpiredLine;
	@Bind(R.id.text_unusedtext)
	TextView textUnusedtext;
	@Bind(R.id.tab_unusedlayout)
	LinearLayout tabUnusedlayout;
	@Bind(R.id.text_usedtext)
	TextView textUsedtext;
	@Bind(R.id.text_expiredtext)
	TextView textExpiredtext;
	@Bind(R.id.tab_expiredlayout)
	LinearLayout tabExpiredlayout;
	@Bind(R.id.tab_usedlayout)
	LinearLayout tabUsedlayout;
	@Bind(R.id.vouchersCardFLayout)
	FrameLayout vouchersCardFLayout;

	public static VouchersCardListFragment instance;


	/**
	 * ButterKnife.bind must come before initLayout, which reads the bound views at once.
	 */
	@Override
	protected View initView() {
		View view = View.inflate(getContext(), R.layout.fg_vouchers_card, null);
		ButterKnife.bind(this, view);
		initLayout(view);


		return view;
	}

	private void initLayout(View view) {
		// Kept for onClick. The lists are added through this fragment's child manager, so they
		// belong to this fragment.
		fragmentManager = getChildFragmentManager();
		// This is read before setDownLoadLayout, because that method applies this value to all
		// three labels.
		defaultTabTextColor = textUnusedtext.getTextColors();
		setDownLoadLayout();
		textUnusedtext.setTextColor(getResources().getColor(R.color.public_green));
		tabUnusedLine.setVisibility(View.VISIBLE);
		// The class-name tags match those used when adding, so lists still held by the child
		// manager are picked up instead of being added twice.
		unusedListFragment = (VouchersUnusedListFragment) fragmentManager.findFragmentByTag(VouchersUnusedListFragment.class.getName());
		usedListFragment = (VouchersUsedListFragment) fragmentManager.findFragmentByTag(VouchersUsedListFragment.class.getName());
		expiredListFragment = (VouchersExpiredListFragment) fragmentManager.findFragmentByTag(VouchersExpiredListFragment.class.getName());
		// Only the first list is created up front. The other two are created on their first tap.
		if (unusedListFragment == null) {
			unusedListFragment = new VouchersUnusedListFragment();
		}
		chageFragment(unusedListFragment);

		addOnClick();
	}
	/**
	 * Returns every tab to the unselected look: default color and underline GONE. Callers then
	 * highlight a single tab.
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
	 * Uses its own transaction. It hides every list created so far, adds the fragment to
	 * vouchersCardFLayout if it is not added yet, and shows it. Nothing is removed.
	 */
	public void chageFragment(Fragment fragment) {
		FragmentManager fragmentmanger = getChildFragmentManager();
		FragmentTransaction transaction = fragmentmanger.beginTransaction();
		hideFragments(transaction);
		// A fragment that is already added is only shown, because the fragment manager does not
		// accept adding it again.
		if (!fragment.isAdded()) {
			transaction.add(R.id.vouchersCardFLayout, fragment, fragment.getClass().getName());
		}
		// Because show follows the hides in the same transaction, the requested list is the one
		// left visible, even when it was among those just hidden.
		transaction.show(fragment).commit();
	}

	/**
	 * One listener serves all three tab containers. onClick branches on the view id.
	 */
	private void addOnClick() {
		tabUnusedlayout.setOnClickListener(this);
		tabUsedlayout.setOnClickListener(this);
		tabExpiredlayout.setOnClickListener(this);
	}


	/**
	 * Lists not yet created are skipped. Nothing is committed here, because the caller owns the
	 * transaction.
	 */
	private void hideFragments(FragmentTransaction fragmentTransaction) {
		if (unusedListFragment != null) {
			fragmentTransaction.hide(unusedListFragment);
		}
		if (usedListFragment != null) {
			fragmentTransaction.hide(usedListFragment);
		}
		if (expiredListFragment != null) {
			fragmentTransaction.hide(expiredListFragment);
		}

	}

	@Override
	public void onClick(View v) {

		// Everything below goes into one transaction committed at the end, so the old list
		// disappears and the new one appears together.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 隐藏所有的Fragment
		hideFragments(transaction);
		// 隐藏所有选中下划线
		setDownLoadLayout();

		// An id outside these three cases commits only the hides and the reset, leaving no list
		// visible and no tab highlighted.
		switch (v.getId()) {
			case R.id.tab_unusedlayout:
				//未使用的
				textUnusedtext.setTextColor(getResources().getColor(R.color.public_green));
				tabUnusedLine.setVisibility(View.VISIBLE);
				// A list created here was still null when hideFragments ran, so after the add it
				// is visible. Later taps on the same tab only show it.
				if (unusedListFragment == null) {
					unusedListFragment = VouchersUnusedListFragment.getInstance();
					transaction.add(R.id.vouchersCardFLayout, unusedListFragment, VouchersUnusedListFragment.class.getName());
				} else {
					transaction.show(unusedListFragment);
				}
				break;

			case R.id.tab_usedlayout:
				textUsedtext.setTextColor(getResources().getColor(R.color.public_green));
				tabUsedLine.setVisibility(View.VISIBLE);
				if (usedListFragment == null) {
					usedListFragment = VouchersUsedListFragment.getInstance();
					transaction.add(R.id.vouchersCardFLayout, usedListFragment, VouchersUsedListFragment.class.getName());
				} else {
					transaction.show(usedListFragment);
				}
				break;
			case R.id.tab_expiredlayout:
				textExpiredtext.setTextColor(getResources().getColor(R.color.public_green));
				tabExpiredLine.setVisibility(View.VISIBLE);
				if (expiredListFragment == null) {
					expiredListFragment = VouchersExpiredListFragment.getInstance();
					transaction.add(R.id.vouchersCardFLayout, expiredListFragment, VouchersExpiredListFragment.class.getName());
				} else {
					transaction.show(expiredListFragment);
				}
				break;

		}
		transaction.commit();
	}

	/**
	 * Sets the root view to GONE while menu visibility is off and back to VISIBLE when it is on.
	 * Before the view exists, only the superclass call runs.
	 */
	@Override
	public void setMenuVisibility(boolean menuVisibile) {
		super.setMenuVisibility(menuVisibile);
		if (this.getView() != null)
			this.getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
	}

	/**
	 * Lazily creates the shared fragment. It is rebuilt after onDestroyView has set instance back
	 * to null.
	 */
	public static VouchersCardListFragment getInstance() {
		if (instance == null) {
			instance = new VouchersCardListFragment();
		}
		return instance;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding nulls the bound views. Clearing instance forces a new fragment on the next
		// getInstance call. mView is then removed from its parent ViewGroup.
		ButterKnife.unbind(this);
		instance = null;
		((ViewGroup) mView.getParent()).removeView(mView);
	}
}
