/*
 * Hosts one MyCouponsChildFragment and drives it with two settings: a type chosen in a two-button
 * radio group and a state chosen from three tabs (unused, used, expired). onCreate binds the views
 * and reads intoType and an optional courseIds list from the intent. initView then builds the
 * fragment with type, state, origin and course ids and places it in the frame layout. After that,
 * every tab click or radio change updates couponType or couponState and calls changeData on that
 * same fragment instead of replacing it.
 */
package com.talrivel.qh.activity.personal.coupons;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnotix.commonui.AutoRadioGroup;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.fragment.MyCouponsChildFragment;

import java.io.Serializable;
import java.util.List;

/**
 * 我的课程卡或优惠券
 */
public class MyCouponsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * When intoType equals this value, initView hides select_no_use; any other entry value shows
     * it.
     */
    public static final String INTO_TYPE = "mine";

    private static MyCouponsActivity myBuyCourseCardActivity;
    public static MyCouponsActivity getIntance()
    {
        if (myBuyCourseCardActivity == null) {
            myBuyCourseCardActivity = new MyCouponsActivity();
        }
        return myBuyCourseCardActivity;
    }
    RadioButton rbTabCoupon;
    RadioButton rbTabVouchers;
    AutoRadioGroup rgBuyCourseCard;
    RelativeLayout select_no_use;
    TextView textUnusedtext;
    ImageView tabUnusedLine;
    LinearLayout tabUnusedlayout;
    TextView textUsedtext;
    ImageView tabUsedLine;
    LinearLayout tabUsedlayout;
    TextView textExpiredtext;
    ImageView tabExpiredLine;
    LinearLayout tabExpiredlayout;
    FrameLayout couponCardFLayout;
    ImageView titleBack;
    TextView titleRight;

    /**
     * 类型，由 rgBuyCourseCard 切换：rb_tab_coupon 为 1，rb_tab_vouchers 为 2
     */
    int couponType = 2;
    /**
     * 状态 1:未使用 2:已使用 3:已过期
     */
    int couponState = 1;

    private FragmentManager fragmentManager;
    private MyCouponsChildFragment mFragment;
    /**
     * Passed as the result code when select_no_use is tapped; nothing here changes it from 0.
     */
    int intentCardNum = 0;
    String intoType;// 进入根源 mine:从我的进来的

    List<String> courseIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_coupons);
        ButterKnife.bind(this);
        // Must run before initView, which reads intoType and courseIds when it builds the fragment
        // arguments.
        getIntentMessage();
        initView();
    }

    private void getIntentMessage() {
        Intent intent = getIntent();
        intoType = intent.getStringExtra("intoType");
        courseIds = (List) intent.getSerializableExtra("courseIds");
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar(R.color.new_status_title_bar_color, true);
    }

    /**
     * Sets only intoType, so a page opened this way has a null courseIds and the fragment gets no
     * course ids.
     */
    public static void openPage(Context context, String intoType) {
        Intent intent = new Intent(context, MyCouponsActivity.class);
        intent.putExtra("intoType", intoType);
        context.startActivity(intent);
    }

    ImageView img;

    private void initView() {
        // For example, openPage(context, "mine") hides the row, while null or any other value
        // shows it.
        if (INTO_TYPE.equals(intoType)) {
            select_no_use.setVisibility(View.GONE);
        } else {
            select_no_use.setVisibility(View.VISIBLE);
        }
        // 创建FragmentManager
        fragmentManager = getSupportFragmentManager();

        // Starts with the unused tab highlighted, which matches the default couponState of 1.
        textUnusedtext.setTextColor(getResources().getColor(R.color.new_sub_color));
        tabUnusedLine.setVisibility(View.VISIBLE);

        Bundle bundle = new Bundle();
        bundle.putInt("type", couponType);
        bundle.putInt("state", couponState);
        bundle.putString("from", intoType);
        // The "courseIds" key is added only when the intent carried the list.
        if (courseIds != null) {
            bundle.putSerializable("courseIds", (Serializable) courseIds);
        }

        mFragment = new MyCouponsChildFragment();
        mFragment.setArguments(bundle);
        // mFragment has to be set before addClick registers the listeners, because every listener
        // calls mFragment.changeData.
        chageFragment(mFragment);

        addClick();
    }

    public void chageFragment(Fragment f) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Uses add rather than replace, so a second call would stack another fragment in the same
        // container; initView calls it only once.
        transaction.add(R.id.couponCardFLayout, f);
        transaction.show(f);
        // Lets the commit go through even after the activity's state has been saved, at the cost
        // that the transaction can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    private void addClick() {
        tabUnusedlayout.setOnClickListener(this);
        tabUsedlayout.setOnClickListener(this);
        tabExpiredlayout.setOnClickListener(this);


        //初始化默认选中 rb_tab_vouchers
        RadioButton radioButton = (RadioButton) rbTabVouchers.findViewById(R.id.rb_tab_vouchers);
        // Marks the vouchers button as selected to match couponType's default of 2. setSelected
        // only changes the drawn state and does not trigger the checked-change listener.
        radioButton.setSelected(true);
        /**
         * 单选
         */
        rgBuyCourseCard.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, checking rb_tab_vouchers sets couponType to 2 and selects child 0,
                // while rb_tab_coupon sets 1 and selects child 1. Any other id leaves couponType
                // as it was but still reloads the fragment.
                switch (checkedId) {
                    case R.id.rb_tab_vouchers:
                        couponType = 2;
                        rgBuyCourseCard.getChildAt(0).setSelected(true);
                        rgBuyCourseCard.getChildAt(1).setSelected(false);
                        break;
                    case R.id.rb_tab_coupon:
                        couponType = 1;
                        rgBuyCourseCard.getChildAt(0).setSelected(false);
                        rgBuyCourseCard.getChildAt(1).setSelected(true);
                        break;
                }
                // couponState keeps its last tab value, so switching type keeps the chosen state.
                mFragment.changeData(couponType, couponState);
            }
        });

        select_no_use.setOnClickListener(this);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyCouponsActivity.this,MyBuyCourseCardActivateActivity.class));
            }
        });
    }


    /**
     * Resets all three state tabs to the unselected colour and hides every underline. Each tab
     * case calls this first and then highlights only its own tab.
     */
    private void setBottomLineChanged() {

        Log.e("----Color", "setDownLoadLayout");
        textUnusedtext.setTextColor(getResources().getColor(R.color.public_text9));
        textUsedtext.setTextColor(getResources().getColor(R.color.public_text9));
        textExpiredtext.setTextColor(getResources().getColor(R.color.public_text9));

        tabUnusedLine.setVisibility(View.GONE);
        tabUsedLine.setVisibility(View.GONE);
        tabExpiredLine.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", couponType);
        // Each tab case sets couponState to 1, 2 or 3 and keeps the current couponType, so the
        // fragment reloads with both settings.
        switch (v.getId()) {
            // 切换optionTab的点击事件
            case R.id.tab_unusedlayout:
                setBottomLineChanged();
                couponState = 1;
                textUnusedtext.setTextColor(getResources().getColor(R.color.new_primary_color));
                tabUnusedLine.setVisibility(View.VISIBLE);
                mFragment.changeData(couponType, couponState);
                break;
            case R.id.tab_usedlayout:
                setBottomLineChanged();
                couponState = 2;
                textUsedtext.setTextColor(getResources().getColor(R.color.new_primary_color));
                tabUsedLine.setVisibility(View.VISIBLE);

                mFragment.changeData(couponType, couponState);
                break;
            case R.id.tab_expiredlayout:
                setBottomLineChanged();
                couponState = 3;
                textExpiredtext.setTextColor(getResources().getColor(R.color.new_primary_color));
                tabExpiredLine.setVisibility(View.VISIBLE);

                mFragment.changeData(couponType, couponState);
                break;

            case R.id.select_no_use:
                Intent intent = new Intent();
                intent.putExtra("intentCardNum", "");
                intent.putExtra("intentCardMoney", "");
                intent.putExtra("intentType", "3");//回到上一页
                // Sends an empty card number and amount with intentType "3" back to the caller,
                // then closes the page.
                activity.setResult(intentCardNum, intent);

                activity.finish();
                break;
        }
    }
}
