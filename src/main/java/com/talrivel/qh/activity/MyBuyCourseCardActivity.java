/*
 * Shows the user's coupons in two tabs and lets them choose none. A radio group picks between a
 * vouchers page and a coupon page. A FragmentStatePagerAdapter, used without a ViewPager, creates,
 * caches and swaps those pages inside one FrameLayout. Setup checks the vouchers tab, which fires
 * the listener and shows the first page. The activation button opens the imported activation
 * screen, and the no-coupon row returns empty card extras as a result and closes.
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
import com.talrivel.qh.fragment.CouponCardFragment;
import com.talrivel.qh.fragment.VouchersCardFragment;
import com.talrivel.qh.utils.UserManager;
import com.ixnotix.commonui.AutoRadioGroup;

/**
 * 我的优惠券
 *
 */
public class MyBuyCourseCardActivity extends BaseActivity implements View.OnClickListener{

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

    private VouchersCardFragment vouchersCardFragment;
    private CouponCardFragment couponCardFragment;
    private Fragment shownPage;
    private int shownPosition;

    private Intent intent;
    private String intoType = "";
    private String getUserId = "";

    private String payPrice = "";

    static final int NUM_ITEMS = 2;
    private static MyBuyCourseCardActivity myBuyCourseCardActivity;
    /**
     * Returns the instance cached in the static field, building it with new on the first call.
     */
    public static MyBuyCourseCardActivity getIntance(){
        if(myBuyCourseCardActivity == null)
            myBuyCourseCardActivity = new MyBuyCourseCardActivity();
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
        intent = getIntent();
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        intoType = intent.getStringExtra("intoType");
    }

    private void initView() {
        addClick();
    }

    private void addClick() {
        rgBuyCourseCard.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int viewId) {
                // Vouchers map to position 0 and coupons to 1; any other id keeps the default 0
                // and shows the vouchers page.
                int view_id = 0;
                switch (viewId) {
                    case R.id.rb_tab_vouchers:
                        view_id = 0;
                        break;
                    case R.id.rb_tab_coupon:
                        view_id = 1;
                        break;
                }
                // Switching to a different tab first destroys the shown page, which this adapter
                // saves and removes in its pending transaction. Re-selecting the same position
                // skips this step.
                if (shownPage != null && shownPosition != view_id) {
                    fragments.destroyItem(flBuyCourseCard, shownPosition, shownPage);
                }
                //从缓存里读取Fragment， 读取不到会回调Adapter的 getItem()方法，来创建新的Fragment 允许缓存
                Fragment fragment = (Fragment) fragments.instantiateItem(flBuyCourseCard, view_id);
                shownPage = fragment;
                shownPosition = view_id;
                // instantiateItem reuses a live fragment or calls getItem for a new one. Position
                // 0 is passed here whichever page is shown, and finishUpdate commits the queued
                // add and remove so the switch takes effect.
                fragments.setPrimaryItem(flBuyCourseCard, 0, fragment);
                fragments.finishUpdate(flBuyCourseCard);
            }
        });

        // View.findViewById matches the view itself first, so this returns rbTabVouchers. Checking
        // it after the listener is registered is what loads the first page.
        RadioButton viewById = (RadioButton) rbTabVouchers.findViewById(R.id.rb_tab_vouchers);
        viewById.setChecked(true);
        btnActivation.setOnClickListener(this);

        select_no_use.setOnClickListener(this);
    }

    FragmentStatePagerAdapter fragments = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    // Runs whenever instantiateItem has no live fragment for the position, so
                    // after destroyItem it runs again on the next switch back.
                    fragment = VouchersCardFragment.getInstance();
                    break;
                case 1:
                    fragment = CouponCardFragment.getInstance();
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
        Intent intent;
        switch (view.getId()){
            case R.id.btnActivation:
                intent = new Intent(this, MyBuyCourseCardActivateActivity.class);
                startActivity(intent);
                break;
            case R.id.select_no_use://不选择优惠劵
                Intent intent1 = new Intent();
                // Choosing no coupon returns an empty card number and amount with type "3"; the
                // result code is intentCardNum, which is 0.
                intent1.putExtra("intentCardNum", "");
                intent1.putExtra("intentCardMoney", "");
                intent1.putExtra("intentType", "3");
                activity.setResult(intentCardNum, intent1);
                activity.finish();
                break;
        }
    }

    int intentCardNum = 0;
}
