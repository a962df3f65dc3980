/*
 * A bottom-anchored input panel that collects one line of text and hands it to a caller-supplied
 * CommonInterface. Each time the dialog shows, it widens to full screen width, clears the field
 * and, after a short delay, focuses the field and toggles the soft keyboard. A keyboard-visibility
 * listener registered in onCreate keeps isKeyBoardShow current, and onDetach reads it to toggle
 * the keyboard away when the dialog goes. Submitting blank text shows a toast instead of calling
 * the listener.
 */
package com.talrivel.qh.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talrivel.qh.R;
import com.talrivel.qh.utils.EPSoftKeyBoardListener;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.view.ClearEditText;

public class EditDialog extends DialogFragment {
    Context mContext;
    private View mLayout;
    CommonInterface listener;
    private EditText et_content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment applies its style when it builds the dialog, so setStyle belongs here,
        // before onCreateView runs.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_edit);
        //添加键盘显示隐藏的监听
        EPSoftKeyBoardListener.setListener(getActivity(), new EPSoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                isKeyBoardShow = true;
            }

            @Override
            public void keyBoardHide(int height) {
                isKeyBoardShow = false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState
    ) {
        mContext = getActivity();
        mLayout = inflater.inflate(R.layout.pop_comment_edittext, container);
        et_content = (EditText) mLayout.findViewById(R.id.et_content);
        TextView btnSubmit = (TextView) mLayout.findViewById(R.id.tv_submit_pop);
        et_content = (ClearEditText) mLayout.findViewById(R.id.et_open_pop);
        // The dialog already exists by the time onCreateView runs, so its window can be configured
        // here.
        final Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);//设置对话框置底部显示
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Full width, together with the bottom gravity above, makes the panel span the
                // bottom edge of the screen.
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
                //自动弹出键盘
                if (et_content != null) {
                    // Clearing on every show means a reused instance never reopens with the
                    // previous input.
                    et_content.setText("");
                    // The 500 ms delay gives the dialog time to appear before focus is requested
                    // and the keyboard is toggled.
                    et_content.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            et_content.setFocusable(true);
                            et_content.setFocusableInTouchMode(true);
                            //请求获得焦点
                            et_content.requestFocus();
                            if (getActivity() != null) {
                                InputMethodManager inputManager = (InputMethodManager)
                                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                // toggleSoftInput flips the keyboard's current state rather than
                                // forcing it open, so it only opens the keyboard when it was
                                // hidden.
                                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    }, 500);
                }
            }
        });
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // An empty or whitespace-only field is rejected. Other text reaches the
                // listener trimmed.
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    ToastUtils.showMsg(getActivity(), "请输入内容！");
                    return;
                }
                // With no listener set, valid text is accepted and silently dropped; the dialog is
                // not dismissed here in either case.
                if (listener != null) {
                    listener.operate(et_content.getText().toString().trim());
                }
            }
        });
        return mLayout;
    }

    /**
     * Set this before the user can tap submit, or the input goes nowhere.
     */
    public void setOnSendingListener(CommonInterface commonInterface) {
        this.listener = commonInterface;
    }


    public interface CommonInterface {
        void operate(String sendThings);
    }

    /**
     * Written only by the keyboard callbacks in onCreate and read in onDetach.
     */
    boolean isKeyBoardShow;

    @Override
    public void onDetach() {
        super.onDetach();
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The check stops a toggle from opening a keyboard that is already closed.
        if (isKeyBoardShow) {
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
