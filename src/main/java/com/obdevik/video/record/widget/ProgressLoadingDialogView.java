package com.obdevik.video.record.widget;

import android.content.Context;

/**
 * The loading dialog with the upload's progress in percent as its text.
 */
public class ProgressLoadingDialogView extends LoadingDialogView {

    public ProgressLoadingDialogView(Context context) {
        super(context);
    }

    public void updateProgress(int progress) {
        setupLoadingDesc("正在上传..." + progress + "%");
    }
}
