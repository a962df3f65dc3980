/*
 * Checks for and fetches a newer dp package. checkUpdate sends a DpConfigRequest; a failure is
 * only logged, and a success goes to handleSuccess. handleSuccess validates the reply, then starts
 * a worker thread. That thread stores onlineUrl and the force flags in DpConfig, compares the
 * remote version with the number saved in version.conf, and if needed downloads the zip, checks
 * its MD5 and rewrites version.conf. Unpacking is left to a later DpInitializer.init call.
 */
package com.bokecc.sdk.mobile.live.dpconfig;

import android.app.Application;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.dpconfig.util.DpCacheHelper;
import com.bokecc.sdk.mobile.live.dpconfig.util.FileUtil;
import com.bokecc.sdk.mobile.live.dpconfig.util.TextFiles;
import com.bokecc.sdk.mobile.live.dpupdate.service.DpConfigRequest;
import com.bokecc.sdk.mobile.live.dpupdate.service.DpDownloader;
import com.bokecc.sdk.mobile.live.logging.ELog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class DpUpdater {

    private static final String TAG = "UpdateManager";

    /**
     * Returns without any request unless the engine context is an Application.
     */
    public static void checkUpdate(final String dpHost) {
        if (!(DWLiveEngine.getInstance().getContext() instanceof Application)) {
            return;
        }
        new DpConfigRequest(dpHost, new CCRequestCallback<DpResponse.ResponseData>() {
            @Override
            public void onSuccess(DpResponse.ResponseData responseData) {
                handleSuccess(responseData);
            }

            @Override
            public void onFailure(int code, String reason) {
                reportFailure("" + code, reason);
            }
        });
    }

    /**
     * 失败日志
     */
    private static void logFailure(String errorCode, String errorMsg) {
        ELog.e(TAG, "[handleFailed]  [errorCode=" + errorCode + ", errorMsg=" + errorMsg + "]");
    }

    /**
     * 失败上报
     */
    static void reportFailure(String errorCode, String errorMessage) {
        logFailure(errorCode, errorMessage);
    }

    /**
     * 处理更新接口返回的数据
     */
    private static void handleSuccess(final DpResponse.ResponseData response) {
        if (response == null) {
            ELog.e(TAG, "response is null");
            return;
        }

        if ("null".equals(response.getVersion())) {
            return;
        }
        if (response.getUseLocal() == null) {
            return;
        }
        if (response.getUpdateForce() == null) {
            return;
        }

        // 版本小于200
        int version = 200;
        try {
            version = Integer.parseInt(response.getVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (version < 200) {
            ELog.e(TAG, "handleSuccess?version=" + version + "&version < 200");
            return;
        }

        new Thread() {
            @Override
            public void run() {
                try {
                    ELog.i(TAG, "[UpdateManager run]  [start]");
                    long updateStartTime = System.currentTimeMillis();
                    ELog.i(TAG, "[run]  [response=" + response.toString() + "]");

                    // Parsed again for the thread. If parsing fails the value stays 0, and 0 is
                    // what gets compared and written to version.conf.
                    int version = 0;
                    try {
                        version = Integer.parseInt(response.getVersion());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String fileUrl = response.getFileUrl();
                    String onlineUrl = response.getOnlineUrl();
                    String md5 = response.getMd5();

                    int useLocal = response.getUseLocal();
                    int updateForce = response.getUpdateForce();
                    // An empty onlineUrl leaves the previous DpConfig value in place.
                    if (!TextUtils.isEmpty(onlineUrl)) {
                        DpConfig.getInstance().onlineUrl = onlineUrl;
                    }

                    // Any nonzero useLocal turns the flag on; for example useLocal 2 gives true,
                    // and the code is set to 2.
                    DpConfig.getInstance().forceUpdate.set(useLocal != 0);
                    DpConfig.getInstance().updateForceCode.set(useLocal);


                    DpCacheHelper.init();

                    String cacheRoot = DpConfig.getInstance().cacheRoot;
                    String versionFilePath = cacheRoot + File.separator + DpConstants.versionFileName;
                    File versionFile = new File(versionFilePath);

                    // Downloads without comparing versions when there is no version.conf or when
                    // the server sets updateForce. verifyZip runs only after a successful
                    // download, and a false from either call ends the thread before the end log.
                    if (!versionFile.exists() || updateForce != 0) {
                        if (!download(cacheRoot, versionFile, fileUrl, version, versionFilePath)
                                || !verifyZip(cacheRoot, versionFile, fileUrl, md5)) {
                            return;
                        }
                    } else {
                        // 本地文件版本
                        String tempVersion = TextFiles.read(versionFile);

                        // 远程版本比本地版本新时才下载
                        boolean newer = true;
                        if (!TextUtils.isEmpty(tempVersion)) {
                            try {
                                newer = version > Integer.parseInt(tempVersion);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (newer) {
                            if (!download(cacheRoot, versionFile, fileUrl, version, versionFilePath)
                                    || !verifyZip(cacheRoot, versionFile, fileUrl, md5)) {
                                return;
                            }
                        } else {
                            ELog.i(TAG, "no need update");
                        }
                    }
                    ELog.i(TAG, "[UpdateManager run]  [end] update cost:" + (System.currentTimeMillis() - updateStartTime));
                } catch (Exception e1) {
                    e1.printStackTrace();
                    ELog.i(TAG, "UpdateManager/run?e=" + e1.getMessage());
                }
            }
        }.start();
    }

    /**
     * 校验下载的 dp 压缩包的 md5，不一致时删除压缩包和版本文件并返回 false
     */
    private static boolean verifyZip(String cacheRoot, File versionFile, String fileUrl, String md5) {
        // Returns true when there is no URL or MD5 to check against, or no zip on disk. A mismatch
        // deletes both the zip and version.conf, so the next check finds no version file and
        // downloads again.
        if (TextUtils.isEmpty(fileUrl) || TextUtils.isEmpty(md5)) {
            return true;
        }
        File zipFile = new File(cacheRoot + File.separator + DpConstants.downloadZipPath);
        if (!zipFile.exists()) {
            return true;
        }
        // fileMd5 returns null on a read error, so the comparison fails and is treated as a
        // mismatch.
        if (md5.trim().equalsIgnoreCase(fileMd5(zipFile))) {
            return true;
        }
        ELog.e(TAG, "dp zip md5 mismatch:" + fileUrl);
        FileUtil.delete(zipFile);
        FileUtil.delete(versionFile);
        return false;
    }

    /**
     * Reads the file in 8 KB chunks and returns the digest as 32 lowercase hex characters, padding
     * single digits; for example, byte 0x0a becomes "0a".
     */
    private static String fileMd5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 下载 dp 压缩包并重写版本文件，下载失败时返回 false
     */
    private static boolean download(final String cacheRoot
            , File versionFile
            , final String fileUrl
            , int version
            , String versionPath) {

        String zipPath = cacheRoot + File.separator + DpConstants.downloadZipPath;
        if (!TextUtils.isEmpty(fileUrl)) {
            ELog.i(TAG, "download :" + fileUrl);
            if (!DpDownloader.download(fileUrl, zipPath)) {
                ELog.e(TAG, "dp zip down failed:" + fileUrl + ", save path is:" + zipPath);
                return false;
            }
        }
        File tempZipFile = new File(zipPath);
        if (tempZipFile.exists()) {
            FileUtil.delete(versionFile);
            File versionFileTemp = new File(versionPath);
            try {
                // createNewFile returns false if the old file could not be deleted, and the write
                // is then skipped. A write failure is logged, but the method still returns true.
                if (versionFileTemp.createNewFile() && !TextFiles.write(versionFileTemp, String.valueOf(version))) {
                    ELog.e(TAG, "versionFile write failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
