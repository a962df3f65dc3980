/*
 * Shows a course's description as an HTML page in a WebView. initView inflates the layout, binds
 * the views and turns on the wide viewport. setValue then wraps the given HTML fragment in a page
 * with a mobile viewport and an image-width rule, and loads it. One shared instance is kept in a
 * static field and cleared when the view is destroyed.
 */
package com.talrivel.qh.fragment;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseFragment;

public class CourseDetailsTabDetailsFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.webView_layout)
    LinearLayout webView_layout;
    @Bind(R.id.course_webView)
    WebView course_webView;

    private View view;
    String description = "";


    @Override
    protected View initView() {
        view = View.inflate(getContext(), R.layout.fg_course_details_tab_details, null);
        ButterKnife.bind(this, view);
        initLayout();
        return view;
    }


    private void initLayout() {
        WebSettings settings = course_webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        addOnClick();
    }

    /**
     * webView 解析
     *
     * @param bodyHTML
     * @return
     */
    private String getHtmlData(String bodyHTML) {
        // The viewport tag sizes the page to the device width and turns off user zoom. The style
        // rule shrinks any image wider than the screen to full width and keeps its proportions.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }


    /**
     * course_webView is set only after initView has bound the view, so this must be called after
     * that.
     */
    public void setValue(String value) {
        WebSettings settings = course_webView.getSettings();
        course_webView.getSettings().setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// KITKAT 是 api19  4.4版本
            course_webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            course_webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        course_webView.getSettings().setJavaScriptEnabled(true);
        // This runs after the version-based choice above, so SINGLE_COLUMN is the layout algorithm
        // that applies on every API level.
        course_webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        course_webView.getSettings().setLoadWithOverviewMode(true);
        // value is inserted into the body verbatim, and the page is loaded as UTF-8 to match the
        // default encoding set above.
        course_webView.loadDataWithBaseURL(null, getHtmlData(value), "text/html", "utf-8", null);
        course_webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);    //滚动条在WebView内侧显示
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        Log.e("DetailsFragment==", value);
    }

    private void addOnClick() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 根据可见性显示或隐藏 view
     */
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null) {
            // A tab that is not shown has its root view set to GONE. Before the view exists,
            // getView is null and nothing is changed.
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    public static CourseDetailsTabDetailsFragment instance;

    /**
     * Creates the fragment on first use. onDestroyView resets the field, so a call after that
     * builds a new fragment.
     */
    public static CourseDetailsTabDetailsFragment getInstance() {
        if (instance == null) {
            instance = new CourseDetailsTabDetailsFragment();
        }
        return instance;
    }

    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clearing the static field means a later getInstance call does not return this destroyed
        // fragment.
        instance = null;
        ((ViewGroup) mView.getParent()).removeView(mView);
    }
}
