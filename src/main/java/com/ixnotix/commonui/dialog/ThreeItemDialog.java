/*
 * Shows a full-width bottom sheet with two action rows and a cancel row, and reports which row was
 * tapped as an int code. The constructor sizes the window, anchors it to the bottom and wires all
 * three rows to onClick. That handler dismisses the sheet and then calls the optional listener.
 * show is overridden so a tracking hook runs before the normal show.
 */
package com.ixnotix.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autotrack.inject.ViewClickInjector;
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector;
import com.ixnotix.commonui.R;

public class ThreeItemDialog extends Dialog implements View.OnClickListener {

    private final TextView topItemTv;
    private final TextView bottomItemTv;
    private final TextView cancelItemTv;

    private OnItemSelectedListener listener;

    /**
     * These are the codes passed to onItemSelected: a tap on the cancel row gives 0, the top row 1
     * and the bottom row 2.
     */
    public static final int CANCEL_ITEM = 0;
    public static final int TOP_ITEM = 1;
    public static final int BOTTOM_ITEM = 2;

    public ThreeItemDialog(Context context) {
        super(context, R.style.BottomEnterDialogStyle);
        setContentView(R.layout.dialog_three_item);

        topItemTv = findViewById(R.id.top_item_tv);
        bottomItemTv = findViewById(R.id.bottom_item_tv);
        cancelItemTv = findViewById(R.id.cancel_item_tv);

        // Bottom gravity plus MATCH_PARENT width with zeroed decor padding makes the sheet span
        // the full bottom edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);

        // An outside tap cancels the sheet without calling the listener, so callers see no
        // CANCEL_ITEM in that case.
        setCanceledOnTouchOutside(true);

        topItemTv.setOnClickListener(this);
        bottomItemTv.setOnClickListener(this);
        cancelItemTv.setOnClickListener(this);
    }

    public void setTopItemTitle(String title) {
        topItemTv.setText(title);
    }

    public void setBottomItemTitle(String title) {
        bottomItemTv.setText(title);
    }

    public void setCancelItemTitle(String title) {
        cancelItemTv.setText(title);
    }

    @Override
    public void onClick(View v) {
        ViewClickInjector.viewOnClick(this, v);

        // Dismissal comes before dispatch, so the listener runs after the sheet has closed and can
        // safely open another dialog.
        dismiss();

        // With no listener, a tap only closes the sheet.
        if (listener == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.top_item_tv) {
            listener.onItemSelected(TOP_ITEM);
        } else if (id == R.id.bottom_item_tv) {
            listener.onItemSelected(BOTTOM_ITEM);
        } else if (id == R.id.cancel_item_tv) {
            listener.onItemSelected(CANCEL_ITEM);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The tracking hook is called before super.show, so it runs each time the sheet is displayed.
     */
    @Override
    public void show() {
        WindowShowInjector.dialogShow(this);
        super.show();
    }

    public interface OnItemSelectedListener {

        void onItemSelected(int item);

    }

}
