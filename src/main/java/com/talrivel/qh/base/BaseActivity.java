/*
 * Base screen for the app's activities, holding behaviour they share. onCreate registers the
 * activity with BaseApplication and applies the status bar colour, and onDestroy closes the
 * loading dialog and unregisters it. Title-bar helpers look views up by id and do nothing when the
 * layout lacks them. The two showSharePop overloads, one for a web page and one for an image,
 * build the same bottom popup. Each platform button there starts a Umeng ShareAction whose
 * listener calls the shareSuccess hook on success. The popup is kept in the window field, and the
 * loading dialog is created lazily and reused.
 */
package com.talrivel.qh.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdevik.common.base.BaseApplication;
import com.obdevik.common.utils.StatusBarUtil;
import com.obdevik.common.utils.StatusBarUtilsNew;
import com.ixnotix.commonui.LoadingView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.talrivel.qh.R;
import com.talrivel.qh.utils.IqhUtils;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate and used as the Context for share toasts and ShareAction; it is null
     * until onCreate runs.
     */
    public Activity activity;
    /**
     * Holds the popup from the latest showSharePop call. Button handlers and hideSharePop read
     * this field when they run, so they act on whichever popup was stored last.
     */
    private PopupWindow window;
    /**
     * Assigned only inside the back-button click handler of setTitleBack.
     */
    private InputMethodManager im;

    /**
     * 等待框
     */
    private Dialog waitDialog;
    /**
     * Created on the first showLoadingDialog call and reused afterwards. It is protected so
     * subclasses can check it, and onDestroy dismisses it if it is still showing.
     */
    protected Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Paired with delActivity in onDestroy, so each created activity is registered once until
        // it is destroyed.
        BaseApplication.Companion.addActivity(this);
        // Any exception from status bar setup is swallowed so onCreate still completes; this also
        // covers subclass overrides of setStatusBar.
        try {
            setStatusBar();
            // The navigation bar is coloured only when IqhUtils.isSkinOpen() returns true;
            // otherwise it keeps its default colour.
            if (IqhUtils.isSkinOpen()) {
                StatusBarUtil.setNavigationBarColor(this, ContextCompat.getColor(this, R.color.public_white));
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is closed while the
        // activity is still being torn down.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        // Unregistering comes after super.onDestroy, the reverse of the order used in onCreate.
        BaseApplication.Companion.delActivity(this);
    }


    public void setTitleText(String title) {
        // This id comes from the com.obdevik.ark resources, while the right-hand title view uses this
        // app's R. Layouts without the view are skipped.
        TextView titileText = findViewById(com.obdevik.ark.R.id.title_text);
        if (titileText != null) {
            titileText.setText(title);
        }
    }

    /**
     * Besides setting the text, this forces the right title view visible. A later
     * setRightTextVisiable call can hide it again.
     */
    public void setTitleRightText(String rightText) {
        TextView tv = findViewById(R.id.tv_title_right);
        if (tv != null) {
            tv.setText(rightText);
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE; it does nothing if the layout has no
     * tv_title_right.
     */
    public void setRightTextVisiable(int visiable){
        TextView tv = findViewById(R.id.tv_title_right);
        if(null != tv){
            tv.setVisibility(visiable);
        }
    }

    /**
     * Shows the back area if it was hidden and makes a click hide the keyboard and then finish the
     * activity. Calling it again just replaces the listener.
     */
    public void setTitleBack() {
        RelativeLayout relative = findViewById(com.obdevik.ark.R.id.title_click_back);
        if (relative != null) {
            if (relative.getVisibility() != View.VISIBLE) {
                relative.setVisibility(View.VISIBLE);
            }
            relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is closed with the focused view's window token before finish();
                    // when nothing has focus there is nothing to hide.
                    im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (im != null) {
                        if (getCurrentFocus() != null) {
                            im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                    finish();
                }
            });
        }
    }


    /**
     * 分享
     *
     * @param web 分享的网页
     */
    public void showSharePop(final String currentTitle, final UMWeb web, int resId) {
        // One listener serves all platform buttons. On success it toasts and passes the platform
        // enum name, for example "WEIXIN", to shareSuccess. On error it appends the throwable's
        // message to the toast.
        UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
                shareSuccess(share_media.name());
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(activity, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(activity, "取消分享", Toast.LENGTH_LONG).show();
            }
        };
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so its size comes from the PopupWindow constructor below:
        // full width, height wrapping its content.
        View parent = layoutInflater.inflate(R.layout.pop_details_share, null);
        TextView cancelPost = parent.findViewById(R.id.cancel);
        LinearLayout clickWeChatFriend = parent.findViewById(R.id.click_wechat_friend);
        LinearLayout clickWeChatFriendZone = parent.findViewById(R.id.click_wechat_zone);
        LinearLayout clickQQ = parent.findViewById(R.id.click_qq);
        LinearLayout clickQQZone = parent.findViewById(R.id.click_qqzone);
        LinearLayout clickSina = parent.findViewById(R.id.click_sina);
        LinearLayout clickSinaLand = parent.findViewById(R.id.click_sina_land);
        // Only one of the two Sina buttons is shown, chosen by the application's current
        // orientation. Both share to SINA, for example a landscape device shows click_sina_land.
        if (getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            clickSina.setVisibility(View.VISIBLE);
            clickSinaLand.setVisibility(View.GONE);
        } else {
            clickSina.setVisibility(View.GONE);
            clickSinaLand.setVisibility(View.VISIBLE);
        }
        //显示PopupWindow
        window = new PopupWindow(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        // A fully transparent background drawable, so only the inflated layout's own background is
        // visible.
        ColorDrawable cd = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(cd);
        window.setAnimationStyle(R.style.pop_details_select_subject);
        // resId must be the id of a view in this activity's layout; the popup is placed at the
        // bottom of the window that view belongs to.
        window.showAtLocation((View) findViewById(resId), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 0.7 opacity while the popup is open; the dismiss listener
        // below sets it back to 1.
        lp.alpha = (float) 0.7;
        getWindow().setAttributes(lp);

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = (float) 1;
                getWindow().setAttributes(lp);
            }
        });
        cancelPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; the dismiss listener then restores the window opacity.
                window.dismiss();
            }
        });
        clickWeChatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each platform button builds a new ShareAction with the title text and web media.
                // It dismisses the popup right away, and the share result arrives later through
                // shareListener.
                new ShareAction(activity).withText(currentTitle).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                window.dismiss();
            }
        });
        clickWeChatFriendZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(activity).withText(currentTitle).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                window.dismiss();
            }
        });
        clickQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(activity).withText(currentTitle).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                window.dismiss();
            }
        });
        clickQQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(activity).withText(currentTitle).withMedia(web).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
                window.dismiss();
            }
        });
        clickSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(activity).withText(currentTitle).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                window.dismiss();
            }
        });
        clickSinaLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(activity).withText(currentTitle).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                window.dismiss();
            }
        });
    }


    /**
     * 分享图片的弹框
     */
    public void showSharePop(final String currentTitle, final UMImage web, int resId) {
        // Only the last assignment lasts, so the image is shared with QUALITY compression.
        web.compressStyle = UMImage.CompressStyle.SCALE;
        web.compressStyle = UMImage.CompressStyle.QUALITY;
        // Same callbacks as the web overload: a toast per outcome, and shareSuccess with the
        // platform name on success.
        UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
                shareSuccess(share_media.name());
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(activity, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(activity, "取消分享", Toast.LENGTH_LONG).show();
            }
        };
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View parent = layoutInflater.inflate(R.layout.pop_details_share, null);
        TextView cancelPost = parent.findViewById(R.id.cancel);
        LinearLayout clickWeChatFriend = parent.findViewById(R.id.click_wechat_friend);
        LinearLayout clickWeChatFriendZone = parent.findViewById(R.id.click_wechat_zone);
        LinearLayout clickQQ = parent.findViewById(R.id.click_qq);
        LinearLayout clickQQZone = parent.findViewById(R.id.click_qqzone);
        LinearLayout clickSina = parent.findViewById(R.id.click_sina);
        LinearLayout clickSinaLand = parent.findViewById(R.id.click_sina_land);
        // The shared layout also holds a browser entry, which is hidden for image shares.
        LinearLayout clickBrowser = parent.findViewById(R.id.click_browser);
        clickBrowser.setVisibility(View.GONE);
        // Same orientation rule as the web overload: portrait shows click_sina and any other
        // orientation shows click_sina_land.
        if (getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            clickSina.setVisibility(View.VISIBLE);
            clickSinaLand.setVisibility(View.GONE);
        } else {
            clickSina.setVisibility(View.GONE);
            clickSinaLand.setVisibility(View.VISIBLE);
        }
        //显示PopupWindow
        window = new PopupWindow(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(cd);
        window.setAnimationStyle(R.style.pop_details_select_subject);
        // This overload does not lower the window opacity, and its dismiss listener still sets it
        // to 1.
        window.showAtLocation((View) findViewById(resId), Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = (float) 1;
                getWindow().setAttributes(lp);
            }
        });
        cancelPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        clickWeChatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the web overload, the image is passed as media with the title text, and
                // the popup closes immediately after share() is called.
                new ShareAction(activity).withText(currentTitle).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                window.dismiss();
            }
        });
        clickWeChatFriendZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(activity).withText(currentTitle).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                window.dismiss();
            }
        });
        clickQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(activity).withText(currentTitle).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                window.dismiss();
            }
        });
        clickQQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(activity).withText(currentTitle).withMedia(web).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
                window.dismiss();
            }
        });
        clickSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(activity).withText(currentTitle).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                window.dismiss();
            }
        });
        clickSinaLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(activity).withText(currentTitle).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                window.dismiss();
            }
        });
    }


    /**
     * Hook called from onResult with the SHARE_MEDIA name. The default does nothing, and
     * subclasses override it to react to a completed share.
     */
    public void shareSuccess(String platform) {

    }

    /**
     * Dismisses the stored popup only if one exists and is showing. That dismissal also triggers
     * its dismiss listener.
     */
    public void hideSharePop() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }


    /**
     * Uses the focused view's window token to close the keyboard; without a focused view the call
     * does nothing.
     */
    public void hideKeyBoard() {

        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The EditText is made focusable and given focus before showSoftInput, since the input method
     * shows for the focused view. A flags value of 0 asks for a plain request.
     */
    public void showSoftInput(Context mContext, EditText edit) {
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit, 0);
    }


    /**
     * The wait-dialog methods delegate to the loading-dialog methods, so both names control the
     * same loadingDialog.
     */
    public void showWaitDialog() {
        showLoadingDialog();
    }

    public void cancelWaitDialog() {
        cancelLoadingDialog();
    }

    /**
     * loading
     */
    public void showLoadingDialog() {
        // Any exception while creating or showing the dialog is ignored, and the screen simply
        // shows no loading indicator.
        try {
            if (loadingDialog == null) {//判断
                loadingDialog = new LoadingView(this);//初始化 dialog
            }
            // Showing is skipped while the activity is finishing or when the dialog is already up,
            // so repeated calls do not stack dialogs.
            if (!isFinishing() && !loadingDialog.isShowing()) {//页面未结束且 dialog 未显示时才显示
                loadingDialog.show();//显示
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns early when no dialog exists or it is not showing. While the activity is finishing it
     * is left to the dismissal in onDestroy.
     */
    public void cancelLoadingDialog() {
        try {
            if (loadingDialog == null || !loadingDialog.isShowing())//如果没有 dialog，或者 dialog 已经是隐藏的，不执行取消
                return;
            if (!isFinishing()) {//可以取消
                loadingDialog.cancel();//取消
            }
        } catch (Exception ignored) {
        }
    }

    protected void setStatusBar() {
        // Default status bar colour, called from onCreate inside its try block. Subclasses
        // override this to choose another colour.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    /**
     * Passes isLight to StatusBarUtilsNew.setLightStatusBar first, then sets the colour from a
     * colour resource id, for example setStatusBar(R.color.public_white, true).
     */
    protected void setStatusBar(int colorResId, boolean isLight) {
        StatusBarUtilsNew.setLightStatusBar(this, isLight);
        StatusBarUtil.setColor(this, getResources().getColor(colorResId), 0);
    }

    /**
     * Returns the activity itself as its Context, for callers that need a Context.
     */
    public Context getContext() {
        return this;
    }

}
