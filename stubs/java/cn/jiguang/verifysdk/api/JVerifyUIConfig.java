// Stand-in for JVerification (cn.jiguang.verifysdk) JVerifyUIConfig: the look of the one-click login
// page, kept as named settings; with no verification service the page is never shown.
package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each builder setting is kept by name in a map, which is copied when the config is built, and no
 * getters read it back. JVerification's config is read by the SDK to lay out its login page, but
 * in this stub setCustomUIWithConfig ignores it.
 */
public class JVerifyUIConfig {
    private final Map<String, Object> settings;
    private final List<View> customViews;

    private JVerifyUIConfig(Builder builder) {
        settings = new HashMap<>(builder.settings);
        customViews = new ArrayList<>(builder.customViews);
    }

    public interface LoginSettedListener {
        void login();
    }

    public interface LoginActionListener {
        void action(Context context, Activity activity, List<PrivacyBean> privacyBeans, LoginSettedListener listener);
    }

    public interface CustomViewClickCallback {
        void onClicked(Context context, View view);
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setCheckedImgPath(String path) {
            return put("checkedImg", path);
        }

        public Builder setUncheckedImgPath(String path) {
            return put("uncheckedImg", path);
        }

        public Builder setPrivacyState(boolean checked) {
            return put("privacyState", checked);
        }

        public Builder setNavTransparent(boolean transparent) {
            return put("navTransparent", transparent);
        }

        public Builder setNavReturnImgPath(String path) {
            return put("navReturnImg", path);
        }

        public Builder setNavReturnBtnWidth(int width) {
            return put("navReturnBtnWidth", width);
        }

        public Builder setNavReturnBtnHeight(int height) {
            return put("navReturnBtnHeight", height);
        }

        public Builder setNavReturnBtnOffsetX(int offset) {
            return put("navReturnBtnOffsetX", offset);
        }

        public Builder setNavReturnBtnOffsetY(int offset) {
            return put("navReturnBtnOffsetY", offset);
        }

        public Builder setNavColor(int color) {
            return put("navColor", color);
        }

        public Builder setStatusBarColorWithNav(boolean withNav) {
            return put("statusBarColorWithNav", withNav);
        }

        public Builder setStatusBarDarkMode(boolean dark) {
            return put("statusBarDarkMode", dark);
        }

        public Builder setLogoImgPath(String path) {
            return put("logoImg", path);
        }

        public Builder setLogoOffsetY(int offset) {
            return put("logoOffsetY", offset);
        }

        public Builder setLogoWidth(int width) {
            return put("logoWidth", width);
        }

        public Builder setLogoHeight(int height) {
            return put("logoHeight", height);
        }

        public Builder setNumberSize(int size) {
            return put("numberSize", size);
        }

        public Builder setNumberColor(int color) {
            return put("numberColor", color);
        }

        public Builder setNumFieldOffsetY(int offset) {
            return put("numFieldOffsetY", offset);
        }

        public Builder setSloganTextSize(int size) {
            return put("sloganTextSize", size);
        }

        public Builder setSloganTextColor(int color) {
            return put("sloganTextColor", color);
        }

        public Builder setSloganOffsetY(int offset) {
            return put("sloganOffsetY", offset);
        }

        public Builder setPrivacyNavColor(int color) {
            return put("privacyNavColor", color);
        }

        public Builder setLogBtnImgPath(String path) {
            return put("logBtnImg", path);
        }

        public Builder setLogBtnTextColor(int color) {
            return put("logBtnTextColor", color);
        }

        public Builder setLogBtnText(String text) {
            return put("logBtnText", text);
        }

        public Builder setLogBtnTextSize(int size) {
            return put("logBtnTextSize", size);
        }

        public Builder setLogBtnOffsetY(int offset) {
            return put("logBtnOffsetY", offset);
        }

        public Builder setLogBtnWidth(int width) {
            return put("logBtnWidth", width);
        }

        public Builder setLogBtnHeight(int height) {
            return put("logBtnHeight", height);
        }

        public Builder setPrivacyUnderlineText(boolean underline) {
            return put("privacyUnderline", underline);
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return put("appPrivacyColor", new int[]{baseColor, linkColor});
        }

        public Builder setPrivacyOffsetY(int offset) {
            return put("privacyOffsetY", offset);
        }

        public Builder setPrivacyOffsetX(int offset) {
            return put("privacyOffsetX", offset);
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> beans) {
            return put("privacyBeans", beans);
        }

        public Builder setPrivacyText(String before, String after) {
            return put("privacyText", new String[]{before, after});
        }

        public Builder setPrivacyCheckboxSize(int size) {
            return put("privacyCheckboxSize", size);
        }

        public Builder setPrivacyTextCenterGravity(boolean center) {
            return put("privacyTextCenter", center);
        }

        public Builder setPrivacyTextSize(int size) {
            return put("privacyTextSize", size);
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            return put("hintToast", enable ? toast : null);
        }

        public Builder setAuthBGImgPath(String path) {
            return put("authBGImg", path);
        }

        public Builder setLoginActionListener(LoginActionListener listener) {
            return put("loginActionListener", listener);
        }

        /**
         * Keeps only the view and ignores finishFlag and the callback. In JVerification, a click
         * on the view reaches the callback and, when finishFlag is set, closes the login page.
         */
        public Builder addCustomView(View view, boolean finishFlag, CustomViewClickCallback callback) {
            customViews.add(view);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
