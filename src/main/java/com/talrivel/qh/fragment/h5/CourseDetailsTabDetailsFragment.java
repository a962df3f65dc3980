/*
 * Shows a course's HTML description in a WebView through one shared fragment instance. getInstance
 * hands out a static instance, and onDestroyView clears it so the next call builds a new one.
 * initView inflates the layout, binds the views with ButterKnife and turns on wide-viewport
 * settings. setValue then wraps the body HTML in a themed page through getHtmlData and loads it,
 * but only while the views are bound.
 */
package com.talrivel.qh.fragment.h5;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.orhanobut.logger.Logger;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseFragment;
import com.talrivel.qh.utils.IqhUtils;

public class CourseDetailsTabDetailsFragment extends BaseFragment implements View.OnClickListener {

    public static CourseDetailsTabDetailsFragment instance;
    @Bind(R.id.webView_layout)
    LinearLayout webView_layout;
    @Bind(R.id.course_webView)
    WebView course_webView;

    String description = "";
    private View view;
    long resumeTime;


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
     * Builds a full page around bodyHtml: a viewport fitted to the device width with zoom off, a
     * style that caps images at the page width, and the colorTemp placeholder. The placeholder
     * becomes a paragraph colour rule when the skin is on and is removed otherwise. Example, skin
     * off and body "<p>a</p>": the style keeps only the image rule, and the result ends with <body
     * bgcolor="#F5F5F5"><p>a</p></body></html>.
     */
    private String getHtmlData(String bodyHtml) {
        boolean isskinOpen = IqhUtils.isSkinOpen();
        String head = "<html>" +
                "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} colorTemp </style></head>";
        if (isskinOpen) {
            head = head.replace("colorTemp", "p {color:#AAABAD;}");
            head += "<body bgcolor=\"#2C2F34\">" + bodyHtml + "</body></html>";
            return head;
        } else {
            head = head.replace("colorTemp", "");
            head += "<body bgcolor=\"#F5F5F5\">" + bodyHtml + "</body></html>";
            return head;
        }
    }

    public void setValue(String value) {
        // The views exist only between initView and onDestroyView; a value passed outside that
        // window is dropped, not kept for later.
        if (course_webView == null) {
            return;
        }
        WebSettings settings = course_webView.getSettings();
        course_webView.getSettings().setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            course_webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            course_webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        course_webView.getSettings().setJavaScriptEnabled(true);
        course_webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        course_webView.getSettings().setLoadWithOverviewMode(true);
        String htmlData = getHtmlData(value);
        // With a null base URL, relative links and images in the body resolve against about:blank.
        course_webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        VdsAgent.loadData((View) course_webView, htmlData, "text/html; charset=utf-8", "utf-8");

        course_webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        Logger.e("DetailsFragment==", value);
    }


    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // getView is null before the view is created, so a visibility change made earlier is not
        // applied later by this method.
        if (this.getView() != null) {
            this.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
            VdsAgent.onSetViewVisibility(this.getView(),  visible ?View.VISIBLE: View.GONE);
        }
    }

    public static CourseDetailsTabDetailsFragment getInstance() {
        if (instance == null) {
            instance = new CourseDetailsTabDetailsFragment();
        }
        return instance;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clearing the static reference makes getInstance build a fresh fragment next time instead
        // of returning one whose views are unbound.
        instance = null;
        ((ViewGroup) mView.getParent()).removeView(mView);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void addOnClick() {

    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }
}
