/*
 * Shows a fixed-width dialog fragment filled from a CustomUserModel passed in the arguments under
 * the key "CustomUserDialog". onViewCreated styles the two buttons, copies non-empty model fields
 * over the layout's defaults and wires clicks to the listeners set through the public setters.
 * onStart and setWindowParams shape the window. Clicks do not dismiss the dialog, so callers
 * handle that in their listeners.
 */
package com.baijiayun.livebase.widgets.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.glide.Glide;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livebase.databinding.DialogCustomUserBinding;
import com.baijiayun.livebase.models.CustomUserModel;
import com.growingio.android.sdk.autotrack.inject.UtilsInjector;
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector;

import java.io.Serializable;
import java.util.Objects;

public class CustomUserDialog extends BaseDialogFragment {

    /**
     * Valid only between onViewCreated and onDestroyView, which nulls it.
     */
    protected DialogCustomUserBinding binding;
    protected CustomUserModel customUserModel;

    private View.OnClickListener onPositiveClickListener;
    private View.OnClickListener onNegativeClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_custom_user;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideTitleBar();
        binding = DialogCustomUserBinding.bind(view);
        // The navigate button gets an outlined shape with a 4dp radius, and the positive button a
        // filled one. Both are built in code.
        binding.navigateTv.setBackground(new DrawableBuilder()
                .cornerRadius(UtilsKt.getDp(4))
                .strokeWidth(UtilsKt.getDp(1))
                .strokeColor(0xFFDCDEE2)
                .build());
        binding.positiveTv.setBackground(new DrawableBuilder()
                .cornerRadius(UtilsKt.getDp(4))
                .solidColor(0xFF1E5EFF)
                .build());
        if (getArguments() != null) {
            Serializable s = getArguments().getSerializable("CustomUserDialog");
            // A missing argument, or one of another type, leaves every view at its layout
            // defaults.
            if (s instanceof CustomUserModel) {
                customUserModel = (CustomUserModel) s;
                // A non-zero resource id wins over the URL. A URL is loaded with Glide only when
                // it starts with "http"; otherwise the logo is left unchanged.
                if (customUserModel.logoResId != 0) {
                    binding.logoIv.setImageResource(customUserModel.logoResId);
                } else if (!TextUtils.isEmpty(customUserModel.logoUrl)) {
                    if (customUserModel.logoUrl.startsWith("http")) {
                        Glide.with(view.getContext()).load(customUserModel.logoUrl).into(binding.logoIv);
                    }
                }
                // Empty strings are skipped, so the layout's own text remains.
                if (!TextUtils.isEmpty(customUserModel.title)) {
                    binding.titleTv.setText(customUserModel.title);
                }
                if (!TextUtils.isEmpty(customUserModel.content)) {
                    binding.contentTv.setText(customUserModel.content);
                }
                if (!TextUtils.isEmpty(customUserModel.positiveText)) {
                    binding.positiveTv.setText(customUserModel.positiveText);
                }
                if (!TextUtils.isEmpty(customUserModel.navigateText)) {
                    binding.navigateTv.setText(customUserModel.navigateText);
                }
            }
        }
        // Listeners are read at click time, so the setters may be called after the view exists.
        // The listeners are not kept in the arguments, so a recreated fragment has none until they
        // are set again.
        binding.positiveTv.setOnClickListener(v -> {
            ViewClickInjector.viewOnClick(null, v);
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onClick(v);
            }
            UtilsInjector.log("[GenerateDynamicMethod]", "lambda$onViewCreated$0$GIO0");
        });
        binding.navigateTv.setOnClickListener(v -> {
            ViewClickInjector.viewOnClick(null, v);
            if (onNegativeClickListener != null) {
                onNegativeClickListener.onClick(v);
            }
            UtilsInjector.log("[GenerateDynamicMethod]", "lambda$onViewCreated$1$GIO1");
        });
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle arguments) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull makes a missing background drawable fail here instead of passing null to
        // the builder.
        getDialog().getWindow().setBackgroundDrawable(new DrawableBuilder()
                .baseDrawable(Objects.requireNonNull(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.bjy_base_bg_custom_dialog, null)))
                .cornerRadius(UtilsKt.getDp(4))
                .build());
    }

    @Override
    protected void setWindowParams(WindowManager.LayoutParams params) {
        // Dims what lies behind to half strength and centers a 320dp-wide window whose height
        // follows the content.
        params.dimAmount = 0.5f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.width = UtilsKt.getDp(320);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
    }

    public void setOnPositiveClickListener(View.OnClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    public void setOnNegativeClickListener(View.OnClickListener onNegativeClickListener) {
        this.onNegativeClickListener = onNegativeClickListener;
    }

    @Override
    protected boolean isCanceled() {
        return false;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding along with the view, so this fragment does not keep the destroyed view
        // hierarchy.
        binding = null;
    }
}
