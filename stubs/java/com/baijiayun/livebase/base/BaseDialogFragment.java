// Stand-in for the Baijiayun UI kit's dialog-fragment base (com.baijiayun.livebase.base.BaseDialogFragment):
// a title bar (a title, and an edit button at its right that shows once made editable) over the
// subclass's layout; init runs once the views exist, and the window takes the subclass's parameters
// when the dialog starts.
package com.baijiayun.livebase.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.query.QueryPlus;

/**
 * Builds the dialog's view in onCreateView: a vertical root with a padded title bar (a centred
 * title and a hidden edit button at the end) above the subclass layout, which fills the remaining
 * height; $ wraps the root before init runs, and the title, edit and hideTitleBar helpers need
 * onCreateView to have run first. onCreateDialog applies the two cancel hooks, and onStart passes
 * the window attributes through setWindowParams before setting them back.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected QueryPlus $;
    protected Context contextReference;
    private View titleBar;
    private TextView titleView;
    private TextView editView;

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState, Bundle arguments);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        contextReference = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setCancelable(isCanceled());
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(getContentBackgroundColor());

        RelativeLayout bar = new RelativeLayout(context);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(titleView, titleParams);
        editView = new TextView(context);
        editView.setGravity(Gravity.CENTER);
        editView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        editParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        bar.addView(editView, editParams);
        int padding = UtilsKt.getDp(12);
        bar.setPadding(padding, padding, padding, padding);
        titleBar = bar;
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View content = inflater.inflate(getLayoutId(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        $ = QueryPlus.with(root);
        init(savedInstanceState, getArguments());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            setWindowParams(params);
            window.setAttributes(params);
        }
    }

    protected void setWindowParams(WindowManager.LayoutParams params) {
    }

    protected int getContentBackgroundColor() {
        return Color.WHITE;
    }

    protected boolean isCanceled() {
        return true;
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    protected boolean isQueryPlusNull() {
        return $ == null;
    }

    protected void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    protected void title(String title) {
        titleView.setText(title);
    }

    protected void editable(boolean editable) {
        editView.setVisibility(editable ? View.VISIBLE : View.GONE);
        editView.setEnabled(editable);
    }

    protected void editText(String text) {
        editView.setText(text);
    }

    protected void editClick(View.OnClickListener listener) {
        editView.setOnClickListener(listener);
    }
}
