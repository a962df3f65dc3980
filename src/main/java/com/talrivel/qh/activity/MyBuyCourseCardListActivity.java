/*
 * Lists the user's coupons for browsing. It uses the same two-tab layout as the selection screen,
 * with vouchers at position 0 and coupons at 1. Both are loaded into one FrameLayout through a
 * FragmentStatePagerAdapter that the radio group drives instead of a ViewPager. The intoType extra
 * decides whether the no-coupon row is shown, and the activation button is made visible and opens
 * the imported activation screen. No page is destroyed on a switch, so a tab chosen again gets its
 * cached fragment back.
 */
package com.talrivel.qh.activity;

import com.talrivel.qh.activity.personal.coupons.MyBuyCourseCardActivateActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.fragment.MyCouponCardListFragment;
import com.talrivel.qh.fragment.MyVouchersCardListFragment;
import com.talrivel.qh.utils.UserManager;
import com.ixnotix.commonui.AutoRadioGroup;

/**
 * 我的优惠券
 */
public class MyBuyCourseCardListActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.rb_tab_coupon)
    RadioButton rbTabCoupon;
    @Bind(R.id.rb_tab_vouchers)
    RadioButton rbTabVouchers;
    @Bind(R.id.rg_buycoursecard)
    AutoRadioGroup rgBuyCourseCard;
    @Bind(R.id.fl_buycoursecard)
    FrameLayout flBuyCourseCard;
    @Bind(R.id.btnActivation)
    TextView btnActivation;
    @Bind(R.id.select_no_use)
    RelativeLayout select_no_use;


    private Intent intent;
    private String intoType = "";
    private String getUserId = "";

    private String payPrice = "";

    static final int NUM_ITEMS = 2;
    private static MyBuyCourseCardListActivity myBuyCourseCardActivity;

    /**
     * Returns the instance cached in the static field, building it with new on the first call.
     */
    public static MyBuyCourseCardListActivity getIntance() {
        if (myBuyCourseCardActivity == null)
            myBuyCourseCardActivity = new MyBuyCourseCardListActivity();
        return myBuyCourseCardActivity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_buycoursecard);
        ButterKnife.bind(this);
        getIntentMessage();
        setTitleText("我的优惠劵");
        setTitleBack();
        initView();
    }

    private void getIntentMessage() {
        getUserId = UserManager.getInstents().getUserId();
        // A missing extra yields null, which the "mine" test below treats as not mine.
        intoType = getIntent().getStringExtra("intoType");
    }

    private void initView() {
        btnActivation.setVisibility(View.VISIBLE);
        // Only the exact value "mine" hides the no-coupon row; null or any other value leaves it
        // visible.
        if ("mine".equals(intoType)) {
            select_no_use.setVisibility(View.GONE);
        }
        addClick();
    }

    private void addClick() {
        rgBuyCourseCard.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int viewId) {
                int view_id = 0;
                // Vouchers map to 0 and coupons to 1; any other id keeps 0.
                switch (viewId) {
                    case R.id.rb_tab_vouchers:
                        view_id = 0;
                        break;
                    case R.id.rb_tab_coupon:
                        view_id = 1;
                        break;
                }
                //从缓存里读取Fragment， 读取不到会回调Adapter的 getItem()方法，来创建新的Fragment 允许缓存
                Fragment fragment = (Fragment) fragments.instantiateItem(flBuyCourseCard, view_id);
                // Because the earlier page is never destroyed, instantiateItem calls getItem only
                // the first time each position is chosen and returns the cached fragment after
                // that. finishUpdate commits the pending add.
                fragments.setPrimaryItem(flBuyCourseCard, 0, fragment);
                fragments.finishUpdate(flBuyCourseCard);
            }
        });

        // View.findViewById matches the view itself, so this is rbTabVouchers. Checking it after
        // the listener is set loads the vouchers page at startup.
        RadioButton viewById = (RadioButton) rbTabVouchers.findViewById(R.id.rb_tab_vouchers);
        viewById.setChecked(true);
        btnActivation.setOnClickListener(this);
    }

    FragmentStatePagerAdapter fragments = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = MyVouchersCardListFragment.getInstance();
                    break;
                case 1:
                    fragment = MyCouponCardListFragment.getInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }
    };


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnActivation:
                Intent intent = new Intent(MyBuyCourseCardListActivity.this, MyBuyCourseCardActivateActivity.class);
                startActivity(intent);
                break;
        }
    }
}
