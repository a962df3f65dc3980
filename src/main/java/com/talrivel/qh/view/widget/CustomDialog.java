/*
 * Builds a Dialog around a content view the caller supplies, with an optional title, and wires the
 * two buttons found by id in that view to dismiss it. A negative listener, when one is given, is
 * tied to the dialog's cancel event and not to a button. It therefore runs on back press or an
 * outside touch, but not when the cancel button dismisses the dialog.
 */
package com.talrivel.qh.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A confirm dialog over a given view: its sure and cancel buttons (ids given to the builder) close it;
 * the caller sets their further actions on the view.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private final View contentView;
        private final int sureId;
        private final int cancelId;
        private String title;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context, View contentView, int sureId, int cancelId) {
            this.context = context;
            this.contentView = contentView;
            this.sureId = sureId;
            this.cancelId = cancelId;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** Called with BUTTON_NEGATIVE when the dialog is cancelled (back key or outside touch). */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            dialog.setContentView(contentView);
            if (title != null) {
                dialog.setTitle(title);
            }
            if (negativeListener != null) {
                // A cancel reaches the listener as a click with BUTTON_NEGATIVE.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        negativeListener.onClick(d, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            View.OnClickListener dismiss = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            };
            // Either id may be absent from the view; findViewById then returns null and that
            // button is not wired.
            View sure = contentView.findViewById(sureId);
            View cancel = contentView.findViewById(cancelId);
            if (cancel != null) {
                cancel.setOnClickListener(dismiss);
            }
            // When both ids find the same view, it is wired once. setOnClickListener replaces any
            // listener already on these views, so actions set on them before create are lost.
            if (sure != null && sure != cancel) {
                sure.setOnClickListener(dismiss);
            }
            return dialog;
        }
    }
}
