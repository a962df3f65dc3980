/*
 * Supplies BaseFragment with the fg_course_teacher layout from initView, passes the inflated root
 * to initLayout, and shares one instance through getInstance.
 */
package com.talrivel.qh.fragment;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseFragment;

public class CourseTeacherFragment extends BaseFragment {

    private View inflate;
    private WebView course_webView;
    private LinearLayout webView_layout;
    private TextView money;
    private TextView purchaseText;
    private TextView priceTwo;
    private RelativeLayout price_pay_layout;
    private TextView course_price;
    private ImageView open;
    private ImageView free_view;
    private boolean flag = true;
    private int userId;
    private TextView courseTitle;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected View initView() {
        // Inflated with no parent, so the root's layout_ attributes are not applied at inflation
        // time.
        View fragmentView = View.inflate(getContext(), R.layout.fg_course_teacher, null);
        initLayout(fragmentView);

        return fragmentView;
    }

    /**
     * Set on the first getInstance call and never reset in this class, so the same fragment object
     * is returned afterward.
     */
    private static CourseTeacherFragment courseTeacherFragment;

    public static CourseTeacherFragment getInstance() {
        if (courseTeacherFragment == null)
            courseTeacherFragment = new CourseTeacherFragment();
        return courseTeacherFragment;
    }

    public void initLayout(View view) {

    }

    public void addOnClick() {

    }

}
