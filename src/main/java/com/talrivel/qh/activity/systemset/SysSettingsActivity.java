/*
 * Runs the system settings screen: it shows the app version and cache size, mirrors several
 * boolean preferences into checkboxes, and lets the user clear the cache or open help, privacy and
 * WeChat push pages. onCreate must bind views before initView and addOnClick, because both
 * dereference the bound fields. Each checkbox listener writes its state to SharedPreferences under
 * its own key, and the wifi one also posts a MessageEvent. On every resume, a logged-in user's
 * WeChat binding is fetched over HTTP and the push label is updated from the reply.
 */
package com.talrivel.qh.activity.systemset;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obdevik.common.base.BaseApplication;
import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.config.Configs;
import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.h5.SpecialTopicActivity;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.dialog.LivePushTipDialog;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.SDCardUtils;
import com.talrivel.qh.utils.SharedPreferenceUtils;
import com.obdevik.common.utils.FileUtils;
import com.talrivel.qh.utils.StringUtil;
import com.talrivel.qh.utils.UserManager;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SysSettingsActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned by the view binder in this package and null until ButterKnife.bind runs in
     * onCreate, so none of these may be touched earlier.
     */
    RelativeLayout rlSwitchBaseUrl;
    RelativeLayout titleClickBack;
    TextView tvTitleRight;
    RelativeLayout versionInfo;
    RelativeLayout clearCache;
    TextView tv_currentCache;
    TextView tv_currentVersion;
    RelativeLayout rl_advertisement;
    CheckBox system_wifi_img;
    CheckBox cBoxDefinition;
    CheckBox cbSkin;
    RelativeLayout rl_switch_blackmodle;
    TextView titleText;
    RelativeLayout titleLayout;
    CheckBox systemMovesdcard;
    RelativeLayout layoutMoveSdcardSave;
    TextView tvAdvertisement;
    View devide_line;

    TextView tvSettingWechatPush;//微信推送

    private LayoutInflater inflater;// 对话框加载获取系统资源
    /**
     * Holds the most recent clear-cache dialog; showDialog replaces it on each call, and its
     * buttons cancel whatever the field holds at that moment.
     */
    private Dialog dialog = null;
    /**
     * Loaded from the wifi preference in initView; later toggles update the preference, not this
     * field.
     */
    private boolean isWifi;
    /**
     * Set from getCacheDir in initView and emptied by the clear-cache confirm button.
     */
    private File files;// 缓存路径
    /**
     * Raw byte count and its formatted text from the one size scan in initView; the text is what
     * the cache row shows.
     */
    long cacheSize;
    private String formetFileSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_sys_settings);
        ButterKnife.bind(this);
        setTitleText("系统设置");
        setTitleBack();
        initView();
        addOnClick();
    }

    @Override
    public void setTitleBack() {
        // Result code 1 is set before the base class handles the back title, so the caller
        // receives 1 unless a later setResult changes it.
        setResult(1);
        super.setTitleBack();
    }

    private void initView() {
        // This first check is overwritten three lines down by the stored value, which defaults to
        // true.
        system_wifi_img.setChecked(true);
        isWifi = SharedPreferenceUtils.getBooleanValue(SysSettingsActivity.this, "wifi", true);

        // The activity's wifi listener is attached later in addOnClick, so restoring the state
        // here neither rewrites the preference nor posts an event.
        system_wifi_img.setChecked(isWifi);
        // Any failure while measuring or formatting the cache is swallowed, leaving the size text
        // as the layout set it.
        try {
            files = this.getCacheDir();
            cacheSize = FileUtils.INSTANCE.getFolderSize(files);
            formetFileSize = FileUtils.INSTANCE.formatFileSize(cacheSize);
            tv_currentCache.setText(formetFileSize);
        } catch (Exception e) {

        }
        //是否可以移动sdcard缓存
        if (!TextUtils.isEmpty(SDCardUtils.getExternalMoveSDCardPath())) {
            layoutMoveSdcardSave.setVisibility(View.VISIBLE);
            devide_line.setVisibility(View.VISIBLE);
            boolean is_move_sdcard_cache = SharedPreferenceUtils.getBooleanValue(this, "move_sdcard_cache", false);
            // Checked before the listener is set, so restoring the stored value does not write it
            // back.
            systemMovesdcard.setChecked(is_move_sdcard_cache);
            systemMovesdcard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        SharedPreferenceUtils.putBooleanValue(SysSettingsActivity.this, "move_sdcard_cache", true);
                    } else {
                        SharedPreferenceUtils.putBooleanValue(SysSettingsActivity.this, "move_sdcard_cache", false);
                    }
                }
            });
        }
        // SET_DEFINITION defaults to false; the listener below stores each later change.
        boolean isDefinition = SharedPreferenceUtils.getBooleanValue(this, "SET_DEFINITION", false);
        cBoxDefinition.setChecked(isDefinition);
        cBoxDefinition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferenceUtils.putBooleanValue(SysSettingsActivity.this, "SET_DEFINITION", true);
                } else {
                    SharedPreferenceUtils.putBooleanValue(SysSettingsActivity.this, "SET_DEFINITION", false);
                }
            }
        });
        // The skin box shows the stored SET_SKIN flag, defaulting to false.
        boolean isSkin = SharedPreferenceUtils.getBooleanValue(this, "SET_SKIN", false);
        cbSkin.setChecked(isSkin);
        cbSkin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        tv_currentVersion.setText(IqhUtils.getAppVersion());
        // The base-URL row is shown only when the application reports a debug build.
        if (BaseApplication.Companion.getApplication().isDebug()) {
            rlSwitchBaseUrl.setVisibility(View.VISIBLE);
        }

        // The WeChat push label opens a dialog through onClick; isBind makes it unclickable once
        // binding is confirmed.
        tvSettingWechatPush.setOnClickListener(this);
    }

    private void addOnClick() {
        // The activity itself handles the wifi toggle through onCheckedChanged and these row
        // clicks through onClick.
        system_wifi_img.setOnCheckedChangeListener(SysSettingsActivity.this);
        versionInfo.setOnClickListener(SysSettingsActivity.this);
        clearCache.setOnClickListener(SysSettingsActivity.this);
        rl_advertisement.setOnClickListener(SysSettingsActivity.this);
        rlSwitchBaseUrl.setOnClickListener(SysSettingsActivity.this);
    }

    /**
     * Receives the privacy row click wired by the view binder and opens the privacy protocol page
     * through SpecialTopicActivity.
     */
    public void onClick2(View view) {
        switch (view.getId()) {
            case R.id.rl_yinsi:
                SpecialTopicActivity.openPage(getContext(), Configs.PRIVATE_PROTOCAL, true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Toast toast;
        switch (v.getId()) {
            case R.id.rl_advertisement:
                startActivity(new Intent(activity, HelpFeedbackActivity.class));
                break;
            case R.id.clear_cache:
                // Empty size text marks a cache that has already been cleared, because the confirm
                // action sets it to ""; in that case a toast appears instead of the dialog.
                if (tv_currentCache.getText().equals("")) {
                    toast = Toast.makeText(SysSettingsActivity.this, "无缓存数据", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
                showDialog();
                break;

            case R.id.tv_setting_wechat_push://微信推送
                new LivePushTipDialog(getContext()).show();
                break;

        }
    }

    public void showDialog() {
        inflater = LayoutInflater.from(SysSettingsActivity.this);
        View view = inflater.inflate(R.layout.dialog_show_clearcache, null);
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Integer division runs first, so a 1000 px display gives 1000 / 3 = 333, then 333 * 2 =
        // 666.
        int width = manager.getDefaultDisplay().getWidth() / 3 * 2;
        LinearLayout.LayoutParams layParm1 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        layParm1.width = width;
        view.setLayoutParams(layParm1);
        // A new dialog is built on each call and stored in the field that both button handlers
        // cancel.
        dialog = new Dialog(SysSettingsActivity.this, R.style.custom_dialog);
        dialog.setContentView(view);
        dialog.show();
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_linear_sure);
        TextView textView = (TextView) view.findViewById(R.id.dialog_tv_content);
        textView.setText("确定清空 ?");
        layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Deletes under the cache directory found in initView, then empties the size text
                // so the next tap on the cache row shows the toast instead of asking again.
                FileUtils.INSTANCE.deleteFolderFile(files.getAbsolutePath(), true);
                tv_currentCache.setText("");
                dialog.cancel();
            }
        });

        LinearLayout linear_cancle = (LinearLayout) view.findViewById(R.id.dialog_linear_cancle);
        linear_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.cancel();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Registered only on the wifi box, so each toggle persists the wifi key and then posts the
        // event.
        if (isChecked) {
            SharedPreferenceUtils.putBooleanValue(SysSettingsActivity.this, "wifi", true);
        } else {
            SharedPreferenceUtils.putBooleanValue(SysSettingsActivity.this, "wifi", false);
        }
        // The event carries only a tag string, not the new value, so subscribers must read the
        // preference themselves.
        EventBus.getDefault().post(new MessageEvent("wifisetchange"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queried again on each resume, so the push label follows binding changes made while the
        // screen was away.
        isBind();

    }

    private void isBind() {
        // Users who are not logged in trigger no request and keep the label as the layout set it.
        if (UserManager.getInstance().isUserLogin()) {
            OkHttpClientManager.getAsyn(HTTPInterface.IS_WEIXIN_BINGD, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optBoolean yields false when data is missing or not a boolean, so such
                        // replies show the unbound state.
                        boolean isDing = jsonObject.optBoolean("data");
                        if (isDing) {
                            tvSettingWechatPush.setText("已设置");
                            tvSettingWechatPush.setTextColor(ContextCompat.getColor(getContext(), R.color.commom_dialog_color_gray));
                            // Bound: grey text and clicks disabled, so the push dialog can no
                            // longer be opened from the label.
                            tvSettingWechatPush.setClickable(false);
                        } else {
                            tvSettingWechatPush.setText("去设置");
                            tvSettingWechatPush.setTextColor(ContextCompat.getColor(getContext(), R.color.new_primary_color));
                            // Unbound: primary color and clickable again, restoring the dialog
                            // path in onClick.
                            tvSettingWechatPush.setClickable(true);
                        }
                    } catch (Exception e) {
                        // A reply that is not valid JSON is only logged, and the label is left
                        // unchanged.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void setStatusBar() {
        // Passes the title-bar color and true to the base class's two-argument setStatusBar.
        setStatusBar(R.color.new_status_title_bar_color, true);
    }


}
