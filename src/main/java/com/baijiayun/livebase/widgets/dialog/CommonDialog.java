/*
 * Builds a themed confirmation dialog whose content is configured by chained setters before it is
 * shown. The setters only store values. onCreate inflates the layout once and reads them to decide
 * which icon, texts and buttons appear, and onStart applies the window size and background each
 * time the dialog starts. ChoiceMode drives the button layout, and each button click runs its
 * listener, if any, then dismisses the dialog. Apart from refreshPositive, setters called after
 * onCreate do not change views already built.
 */
package com.baijiayun.livebase.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.base.BaseDialog;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.growingio.android.sdk.autotrack.inject.UtilsInjector;
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector;

public class CommonDialog extends BaseDialog {

    /**
     * A negative mode marks a two-button layout (negative plus positive), and the absolute value
     * picks the positive color: 1 blue, 2 red. 0 shows neither button, and 3 shows only the
     * negative one.
     */
    public enum ChoiceMode {
        None(0),
        Single_Negative(3),
        Single_Blue(1),
        Single_Red(2),
        Double_Blue(-1),
        Double_Red(-2);
        final int mode;

        ChoiceMode(int mode) {
            this.mode = mode;
        }
    }

    public enum NegativeType {
        Gray,
        Red
    }

    private final Context context;

    private ChoiceMode choiceMode;
    private String mainDisplayText;
    /**
     * The boxed Integer style fields use null to mean the layout's own value is kept.
     */
    private Integer mainTextColor;
    private Integer mainTextSize;
    private String subtitleDisplayText;
    private Integer subtitleTextColor;
    /**
     * Zero by default, which resolves to no drawable, so the icon is hidden.
     */
    private int iconDrawableId;
    private String negativeText;
    private NegativeType negativeType = NegativeType.Gray;
    private String positiveText;
    /**
     * The positive button chosen in onCreate. It stays null until then, or when the mode selects
     * no positive color.
     */
    private TextView positive;

    private DialogInterface.OnClickListener onNegativeClickListener;
    private DialogInterface.OnClickListener onPositiveClickListener;
    private DialogInterface.OnClickListener onStudyReportClickListener;

    private Drawable customConfirmButtonBg;
    private Drawable customNegativeButtonBg;
    private Integer confirmButtonTextColor;
    private Integer negativeButtonTextColor;
    boolean showStudyReport;

    /**
     * The constructor sets the width from a dimension resource and the height to WRAP_CONTENT.
     * setWindowSize overrides both, and onStart applies them.
     */
    private int windowWidth;
    private int windowHeight;
    private Drawable windowBg;
    private boolean isShowTitleBar;
    private String titleText;

    public CommonDialog(@NonNull Context context, ChoiceMode choiceMode) {
        // Defaults to a translucent, full-screen, no-title platform theme; onStart then supplies
        // the visible window background.
        this(context, choiceMode, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    public CommonDialog(@NonNull Context context, ChoiceMode choiceMode, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.choiceMode = choiceMode;

        windowWidth = context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_dialog_container_width);
        windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public CommonDialog setMainDisplayText(String mainDisplayText) {
        this.mainDisplayText = mainDisplayText;
        return this;
    }

    public CommonDialog setMainTextColor(int color) {
        this.mainTextColor = color;
        return this;
    }

    public CommonDialog setMainTextSize(int size) {
        this.mainTextSize = size;
        return this;
    }

    public CommonDialog setSubtitleDisplayText(String subtitleDisplayText) {
        this.subtitleDisplayText = subtitleDisplayText;
        return this;
    }

    public CommonDialog setSubtitleTextColor(int color) {
        this.subtitleTextColor = color;
        return this;
    }

    public CommonDialog setIconDrawableId(int iconDrawableId) {
        this.iconDrawableId = iconDrawableId;
        return this;
    }

    /**
     * The negative button shows only if this text is non-empty and the ChoiceMode allows it, as
     * decided in onCreate.
     */
    public CommonDialog setNegative(String negativeText, DialogInterface.OnClickListener onNegativeClickListener) {
        this.negativeText = negativeText;
        this.onNegativeClickListener = onNegativeClickListener;
        return this;
    }

    public CommonDialog setNegativeType(NegativeType negativeType) {
        this.negativeType = negativeType;
        return this;
    }

    public CommonDialog setPositive(String positiveText, DialogInterface.OnClickListener onPositiveClickListener) {
        this.positiveText = positiveText;
        this.onPositiveClickListener = onPositiveClickListener;
        return this;
    }

    /**
     * Unlike the other setters, this also updates a visible button, but only once onCreate has
     * picked one. Before that, the text is just stored for onCreate to use.
     */
    public CommonDialog refreshPositive(String positiveText) {
        this.positiveText = positiveText;
        if (positive != null) {
            positive.setText(positiveText);
        }
        return this;
    }

    /**
     * Takes effect only if set before onCreate reads it.
     */
    public CommonDialog setDisplayMode(ChoiceMode choiceMode) {
        this.choiceMode = choiceMode;
        return this;
    }

    public CommonDialog setCustomButtonBg(Drawable customConfirmButtonBg, Drawable customNegativeButtonBg) {
        this.customConfirmButtonBg = customConfirmButtonBg;
        this.customNegativeButtonBg = customNegativeButtonBg;
        return this;
    }

    public CommonDialog setConfirmButtonTextColor(int color) {
        this.confirmButtonTextColor = color;
        return this;
    }

    public CommonDialog setNegativeButtonTextColor(int color) {
        this.negativeButtonTextColor = color;
        return this;
    }

    /**
     * Routes to Dialog.setCancelable, which decides whether a back press can cancel the dialog.
     */
    public CommonDialog setCancelOnPressBack(boolean b) {
        super.setCancelable(b);
        return this;
    }

    /**
     * The listener receives BUTTON_NEUTRAL. When b is false, the button's visibility is left as
     * the layout sets it.
     */
    public CommonDialog setStudyReportBtn(boolean b, DialogInterface.OnClickListener onStudyReportClickListener) {
        this.showStudyReport = b;
        this.onStudyReportClickListener = onStudyReportClickListener;
        return this;
    }

    public CommonDialog setWindowBackground(Drawable windowBg) {
        this.windowBg = windowBg;
        return this;
    }

    /**
     * Values are WindowManager.LayoutParams sizes, either pixels or constants such as
     * WRAP_CONTENT, and are applied in onStart.
     */
    public CommonDialog setWindowSize(int width, int height) {
        this.windowWidth = width;
        this.windowHeight = height;
        return this;
    }

    public CommonDialog setTitleBarVisible(boolean titleBarVisible) {
        this.isShowTitleBar = titleBarVisible;
        return this;
    }

    public CommonDialog setTitle(String title) {
        this.titleText = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setGravity(Gravity.CENTER);

        // With a non-null root, inflate attaches the layout to it and returns the root. So
        // container is the centering LinearLayout, which then becomes the content view.
        ViewGroup container = (ViewGroup)inflater.inflate(
                R.layout.uibase_base_dialog_layout,
                layout
        );
        setContentView(container);

        ImageView icon = container.findViewById(R.id.bjysc_base_dialog_icon);
        TextView mainDisplay = container.findViewById(R.id.bjysc_base_dialog_main_display);
        TextView subtitle = container.findViewById(R.id.bjysc_base_dialog_subtitle);

        TextView negative = container.findViewById(R.id.bjysc_base_dialog_negative);
        TextView positiveBlue = container.findViewById(R.id.bjysc_base_dialog_positive_blue);
        TextView positiveRed = container.findViewById(R.id.bjysc_base_dialog_positive_red);
        TextView studyReport = container.findViewById(R.id.bjysc_base_dialog_show_study_report);

        RelativeLayout rlContainer = container.findViewById(R.id.rl_title_container);

        // icon
        Drawable iconDrawable = null;
        // An id with no drawable, including the default 0, makes getDrawable throw. The error is
        // logged and the icon is hidden instead.
        try {
            iconDrawable = ContextCompat.getDrawable(context, iconDrawableId);
        } catch (Exception e) {
            LPLogger.e("CommonDialog", "iconDrawableId:(" + iconDrawableId + ") not found!!");
        }
        if (iconDrawable != null) {
            icon.setImageDrawable(iconDrawable);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }

        // main text and subtitle
        mainDisplay.setText(mainDisplayText);
        // An empty or null subtitle hides its view, so the main text stands alone.
        if (TextUtils.isEmpty(subtitleDisplayText)) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setText(subtitleDisplayText);
            subtitle.setVisibility(View.VISIBLE);
        }

        // negative
        if (TextUtils.isEmpty(negativeText)
                || (choiceMode.mode >= 0 && choiceMode.mode != ChoiceMode.Single_Negative.mode)) {
            // Hidden when no text is given or when the mode is 0, 1 or 2. Shown for the two-button
            // modes (-1, -2) and for Single_Negative (3). For example, Double_Red has mode -2,
            // which is below zero, so with text the negative button appears.
            negative.setVisibility(View.GONE);
        } else {
            negative.setText(negativeText);
            // Color precedence: an explicit negativeButtonTextColor first, then the theme's
            // negative text color for Gray, then the warning color for Red.
            negative.setTextColor(negativeButtonTextColor != null ? negativeButtonTextColor :
                    negativeType == NegativeType.Gray
                    ? ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_text_color)
                    : getContext().getResources().getColor(R.color.base_warning_color));
            // The listener runs before dismiss, and dismiss happens even when no listener was set.
            negative.setOnClickListener(v -> {
                ViewClickInjector.viewOnClick(null, v);
                if (onNegativeClickListener != null) {
                    onNegativeClickListener.onClick(CommonDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
                dismiss();
                UtilsInjector.log("[GenerateDynamicMethod]", "lambda$onCreate$0$GIO0");
            });

            if (customNegativeButtonBg != null) {
                negative.setBackground(customNegativeButtonBg);
            }
        }

        // positive
        if (TextUtils.isEmpty(positiveText)) {
            // Without positive text, both positive buttons are hidden whatever the mode.
            positiveBlue.setVisibility(View.GONE);
            positiveRed.setVisibility(View.GONE);
        } else {
            // Only the absolute value matters here, so Single_Blue (1) and Double_Blue (-1) both
            // pick the blue button. None (0) and Single_Negative (3) match neither, which leaves
            // positive null.
            if (Math.abs(choiceMode.mode) == ChoiceMode.Single_Blue.mode) {
                positive = positiveBlue;
                positiveRed.setVisibility(View.GONE);
            } else if (Math.abs(choiceMode.mode) == ChoiceMode.Single_Red.mode) {
                positive = positiveRed;
                positiveBlue.setVisibility(View.GONE);
            }
            // The custom background and text color are applied only when set. Otherwise the button
            // keeps the layout's styling.
            if (positive != null) {
                positive.setVisibility(View.VISIBLE);
                positive.setText(positiveText);
                positive.setOnClickListener(v -> {
                    ViewClickInjector.viewOnClick(null, v);
                    if (onPositiveClickListener != null) {
                        onPositiveClickListener.onClick(CommonDialog.this, DialogInterface.BUTTON_POSITIVE);
                    }
                    dismiss();
                    UtilsInjector.log("[GenerateDynamicMethod]", "lambda$onCreate$1$GIO1");
                });

                if (customConfirmButtonBg != null) {
                    positive.setBackground(customConfirmButtonBg);
                }

                if (confirmButtonTextColor != null) {
                    positive.setTextColor(confirmButtonTextColor);
                }
            } else {
                // No mode matched, so both positive buttons are hidden even though text was given.
                positiveBlue.setVisibility(View.GONE);
                positiveRed.setVisibility(View.GONE);
            }
        }

        // A study report click passes BUTTON_NEUTRAL and, like the other buttons, always dismisses
        // the dialog.
        if (showStudyReport) {
            studyReport.setVisibility(View.VISIBLE);
            studyReport.setOnClickListener(v -> {
                ViewClickInjector.viewOnClick(null, v);
                if (onStudyReportClickListener != null) {
                    onStudyReportClickListener.onClick(CommonDialog.this, DialogInterface.BUTTON_NEUTRAL);
                }
                dismiss();
                UtilsInjector.log("[GenerateDynamicMethod]", "lambda$onCreate$2$GIO2");
            });
        }

        // An empty title falls back to a string resource. The close icon dismisses the dialog
        // without calling any listener.
        if (isShowTitleBar) {
            rlContainer.setVisibility(View.VISIBLE);
            ((TextView) rlContainer.findViewById(R.id.tv_title))
                    .setText(TextUtils.isEmpty(titleText) ?
                            context.getString(R.string.live_exit_hint_title) : titleText);
            ((ImageView) rlContainer.findViewById(R.id.iv_close)).setOnClickListener(v -> {
                ViewClickInjector.viewOnClick(null, v);
                dismiss();
                UtilsInjector.log("[GenerateDynamicMethod]", "lambda$onCreate$3$GIO3");
            });
        } else {
            rlContainer.setVisibility(View.GONE);
        }

        // Text styling is applied last, and only for values that were set. setTextSize with a
        // single float uses scaled pixels.
        if (mainTextColor != null) {
            mainDisplay.setTextColor(mainTextColor);
        }
        if (mainTextSize != null) {
            mainDisplay.setTextSize(mainTextSize);
        }
        if (subtitleTextColor != null) {
            subtitle.setTextColor(subtitleTextColor);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so size and background values set before a later show take effect
        // then.
        WindowManager.LayoutParams wLayoutParams = getWindow().getAttributes();
        wLayoutParams.width = windowWidth;
        wLayoutParams.height = windowHeight;
        getWindow().setAttributes(wLayoutParams);
        // Without a custom background, a rounded drawable is built from the theme window color, a
        // corner radius resource and a 1dp stroke.
        getWindow().setBackgroundDrawable(windowBg != null ? windowBg :
                new DrawableBuilder()
                        .solidColor(
                                ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color)
                        )
                        .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                        .strokeWidth(UtilsKt.getDp(1))
                        .strokeColor(ContextCompat.getColor(context, R.color.base_bg_stroke))
                        .build());
    }
}
