package com.talrivel.qh.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for what the polyv player and downloader need (storage and phone state) before an
 * operation; the callback gets the operation once every permission is granted. Missing ones are
 * requested with the operation's number as the request code, and the caller runs the operation
 * again after the user's answer.
 */
public class PolyvPermission {

    public enum OperationType {
        play(1), download(2), playAndDownload(3);

        private final int num;

        OperationType(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }

        public static OperationType getOperationType(int num) {
            for (OperationType type : values()) {
                if (type.num == num) {
                    return type;
                }
            }
            return play;
        }
    }

    public interface ResponseCallback {
        void callback(@NonNull OperationType type);
    }

    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    private ResponseCallback responseCallback;

    public void setResponseCallback(ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    public void applyPermission(Activity activity, OperationType type) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (responseCallback != null) {
                responseCallback.callback(type);
            }
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), type.getNum());
        }
    }
}
