/*
 * Dialog that shows a loading message in a custom layout. Text passed to setupLoadingDesc before
 * the dialog is created is stored and applied in onCreate, while text passed afterwards updates
 * the view directly.
 */
package com.obdevik.video.record.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.obdevik.video.record.R;

public class LoadingDialogView extends Dialog {

    private TextView loadingDesc;

    private String loadingDescText = "正在加载...";

    public LoadingDialogView(Context context) {
        this(context, R.style.CustomDialog);
    }

    public LoadingDialogView(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_record_loading);
        loadingDesc = findViewById(R.id.loadingDesc);
        loadingDesc.setText(loadingDescText);
    }

    public void setupLoadingDesc(String descText) {
        this.loadingDescText = descText;
        // loadingDesc stays null until onCreate inflates the layout, so early calls only store the
        // text.
        if (loadingDesc != null) {
            loadingDesc.setText(loadingDescText);
        }
    }

}
