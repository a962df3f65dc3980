package com.ixnotix.commonui.listener;

/**
 * Receives the text a dialog was confirmed with.
 */
public interface OnDialogResultListener {
    void onDialogResult(String resultStr);
}
