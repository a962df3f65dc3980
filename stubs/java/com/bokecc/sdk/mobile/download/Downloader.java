// Stand-in for the CC video SDK's encrypted-video downloader (com.bokecc.sdk.mobile.download.Downloader).
// Fetching and decrypting a CC stream is the SDK's job on a device, so it keeps its settings, finds no
// definitions, and a started download ends at once in a failure reported through the DownloadListener
// (no file is written).
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.ErrorCode;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.MediaMode;

import java.io.File;
import java.util.HashMap;

public class Downloader {
    /** Status codes the callers compare with. */
    public static final int WAIT = 100;
    public static final int DOWNLOAD = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;

    private final File file;
    private final String videoId;
    private DownloadListener downloadListener;
    private OnProcessDefinitionListener onProcessDefinitionListener;
    private MediaMode downloadMode;
    private int status = WAIT;
    private int definition = -1;
    private boolean https;
    private int timeOut;
    private int reconnectLimit;
    private String subtitlePath;

    public Downloader(File file, String videoId, String userId, String apiKey, String verificationCode) {
        this.file = file;
        this.videoId = videoId;
    }

    public void setHttps(boolean https) {
        this.https = https;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setReconnectLimit(int reconnectLimit) {
        this.reconnectLimit = reconnectLimit;
    }

    public MediaMode getDownloadMode() {
        return downloadMode;
    }

    public void setDownloadMode(MediaMode downloadMode) {
        this.downloadMode = downloadMode;
    }

    public void setDownloadSubtitle(String path, String videoId, int model) {
        this.subtitlePath = path;
    }

    public void setDownloadSubtitle(String path, String videoId) {
        this.subtitlePath = path;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setOnProcessDefinitionListener(OnProcessDefinitionListener listener) {
        this.onProcessDefinitionListener = listener;
    }

    /** Looks the definitions up: there is no CC service here, so the lookup fails. */
    public HashMap<Integer, String> getDefinitionMap() {
        if (onProcessDefinitionListener != null) {
            onProcessDefinitionListener.onProcessException(new HuodeException(ErrorCode.DOWNLOAD_FAILED, "no video service"));
        }
        return new HashMap<>();
    }

    public void setDownloadDefinition(int definition) {
        this.definition = definition;
    }

    public int getStatus() {
        return status;
    }

    public void start() {
        status = PAUSE;
        if (downloadListener != null) {
            downloadListener.handleException(new HuodeException(ErrorCode.DOWNLOAD_FAILED, "video download needs the CC SDK"),
                    ErrorCode.DOWNLOAD_FAILED.Value());
        }
    }

    public void pause() {
        if (status == DOWNLOAD) {
            status = PAUSE;
            if (downloadListener != null) downloadListener.handleStatus(videoId, PAUSE);
        }
    }

    public void resume() {
        start();
    }

    public void cancel() {
        status = WAIT;
        if (downloadListener != null) downloadListener.handleCancel(videoId);
    }
}
