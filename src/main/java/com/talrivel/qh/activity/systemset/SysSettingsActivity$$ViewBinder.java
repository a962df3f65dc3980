/*
 * Connects the views of the settings layout to the package-private fields of SysSettingsActivity
 * and hooks the privacy row's click to onClick2. bind must run before the activity reads any of
 * these fields. It looks up each id under source, and ButterKnife's finder throws
 * IllegalStateException naming the field when a required view is absent or has the wrong type.
 * unbind sets the same nineteen fields back to null, so the activity no longer holds the views
 * after teardown.
 */
package com.talrivel.qh.activity.systemset;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talrivel.qh.R;

/**
 * T is SysSettingsActivity or a subclass, so every assignment below compiles against the
 * activity's own field names, which must stay non-private for this class to reach them.
 */
public class SysSettingsActivity$$ViewBinder<T extends SysSettingsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each assignment first finds the view by id, failing if it is missing, then casts it to
        // the field's declared type; the quoted text is only used in the error message.
        target.versionInfo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.version_info, "field 'versionInfo'"), R.id.version_info, "field 'versionInfo'");
        target.clearCache = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.clear_cache, "field 'clearCache'"), R.id.clear_cache, "field 'clearCache'");
        target.tv_currentCache = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_currentCache, "field 'tv_currentCache'"), R.id.tv_currentCache, "field 'tv_currentCache'");
        target.tv_currentVersion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_currentVersion, "field 'tv_currentVersion'"), R.id.tv_currentVersion, "field 'tv_currentVersion'");
        target.rl_advertisement = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_advertisement, "field 'rl_advertisement'"), R.id.rl_advertisement, "field 'rl_advertisement'");
        target.system_wifi_img = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.system_wifi_img, "field 'system_wifi_img'"), R.id.system_wifi_img, "field 'system_wifi_img'");
        target.cBoxDefinition = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cbox_is_high_definition, "field 'cBoxDefinition'"), R.id.cbox_is_high_definition, "field 'cBoxDefinition'");
        // The title views come from the com.obdevik.ark resource package, not this app's R.
        target.titleClickBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, com.obdevik.ark.R.id.title_click_back, "field 'titleClickBack'"), com.obdevik.ark.R.id.title_click_back, "field 'titleClickBack'");
        // tv_title_right and title_layout are looked up with this app's ids, unlike the two title
        // views from the other resource package around them.
        target.tvTitleRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'"), R.id.tv_title_right, "field 'tvTitleRight'");
        target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, com.obdevik.ark.R.id.title_text, "field 'titleText'"), com.obdevik.ark.R.id.title_text, "field 'titleText'");
        target.titleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
        target.systemMovesdcard = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.system_movesdcard, "field 'systemMovesdcard'"), R.id.system_movesdcard, "field 'systemMovesdcard'");
        target.layoutMoveSdcardSave = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_move_sdcard_save, "field 'layoutMoveSdcardSave'"), R.id.layout_move_sdcard_save, "field 'layoutMoveSdcardSave'");
        target.tvAdvertisement = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_advertisement, "field 'tvAdvertisement'"), R.id.tv_advertisement, "field 'tvAdvertisement'");
        // devide_line is declared as a plain View, so no cast step is needed.
        target.devide_line = (View) finder.findRequiredView(source, R.id.devide_line, "field 'devide_line'");
        target.rlSwitchBaseUrl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_switch_baseurl, "field 'rlSwitchBaseUrl'"), R.id.rl_switch_baseurl, "field 'rlSwitchBaseUrl'");
        target.tvSettingWechatPush = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_setting_wechat_push, "field 'tvSettingWechatPush'"), R.id.tv_setting_wechat_push, "field 'tvSettingWechatPush'");
        target.cbSkin = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_skin, "field 'cbSkin'"), R.id.cb_skin, "field 'cbSkin'");
        target.rl_switch_blackmodle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_switch_blackmodle, "field 'rl_switch_blackmodle'"), R.id.rl_switch_blackmodle, "field 'rl_switch_blackmodle'");
        ((View) finder.findRequiredView(source, R.id.rl_yinsi, "method 'onClick2'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables
                // itself, then passes the view on to onClick2, which switches on its id.
                target.onClick2(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the nineteen fields that bind assigned; calling it before bind only
        // writes nulls.
        target.versionInfo = null;
        target.clearCache = null;
        target.tv_currentCache = null;
        target.tv_currentVersion = null;
        target.rl_advertisement = null;
        target.system_wifi_img = null;
        target.cBoxDefinition = null;
        target.titleClickBack = null;
        target.tvTitleRight = null;
        target.titleText = null;
        target.titleLayout = null;
        target.systemMovesdcard = null;
        target.layoutMoveSdcardSave = null;
        target.tvAdvertisement = null;
        target.devide_line = null;
        target.rlSwitchBaseUrl = null;
        target.tvSettingWechatPush = null;
        target.cbSkin = null;
        target.rl_switch_blackmodle = null;
    }
}
