/*
 * Downloads a zipped bundle of H5 resources and unpacks it into a folder named after the new
 * version under the app's private storage. It then records that version in shared preferences and
 * removes both the zip and the previous version's folder. onHandleIntent reads the URL and both
 * version names, builds the paths, checks that they stay inside the storage folder, and queues a
 * FileDownloader task. The unpacking runs in the listener's blockComplete.
 */
package com.talrivel.qh.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.talrivel.qh.application.IxnoTixApplication;
import com.talrivel.qh.utils.FileUtil;
import com.talrivel.qh.utils.SDCardUtils;
import com.talrivel.qh.utils.SharedPreferenceUtils;
import com.talrivel.qh.utils.ZipUtils;

import java.io.File;
import java.io.IOException;

public class H5SourseDownloadService extends IntentService {

    public H5SourseDownloadService() {
        super("H5SourseDownloadService");
    }

    /**
     * These fields hold the latest intent's values. They are copied into final locals before the
     * listener is built, so a later intent cannot change what a running task unpacks or deletes.
     */
    String path;
    BaseDownloadTask singleTask;
    String url;
    String newFilePath;
    String oldFilePath;
    String zipFilePath;
    String newVersionName;
    String oldVersionName;

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            url = intent.getStringExtra("url");
            newVersionName = intent.getStringExtra("newVersion");
            oldVersionName = intent.getStringExtra("oldVersion");
        }

        path = SDCardUtils.getSDCardPrivatePath();

        // Without a URL or a storage folder there is nothing to download into, so the intent is
        // dropped.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return;
        }

        zipFilePath = path + File.separator + newVersionName + ".zip";

        newFilePath = path + File.separator + newVersionName;
        oldFilePath = path + File.separator + oldVersionName;

        // Example with base /sd/app: newVersion "../x" resolves to /sd/x and is rejected. An empty
        // newVersion makes newFilePath resolve to /sd/app itself, which also fails, because the
        // target must start with the base plus a separator.
        if (!isInsideBase(path, zipFilePath) || !isInsideBase(path, newFilePath)) {
            return;
        }

        final String taskPath = path;
        final String taskZipFilePath = zipFilePath;
        final String taskNewFilePath = newFilePath;
        final String taskOldFilePath = oldFilePath;
        final String taskNewVersionName = newVersionName;
        final String taskOldVersionName = oldVersionName;

        singleTask = FileDownloader.getImpl().create(url)
                .setPath(path, true)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("h5_sourse", "soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes);
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        Log.e("h5_sourse", Thread.currentThread().getName() + "======blockComplete thread");
                        Log.e("h5_sourse", "blockComplete====filePath:" + task.getPath() + ",fileName:" + task.getFilename() + ",speed:" + task.getSpeed() + ",isReuse:" + task.reuse());
                        try {
                            // Order matters here. The version is saved only after unzipping
                            // succeeds, and the old folder is removed last, so an exception from
                            // the unzip leaves both the saved version and the old files unchanged.
                            ZipUtils.UnZipFolder(taskZipFilePath, taskNewFilePath);

                            SharedPreferenceUtils.putValue(IxnoTixApplication.context, "H5_SOURSE_VERSION", taskNewVersionName);

                            Log.e("h5_sourse", "delete zip=======" + FileUtil.delFile(new File(taskZipFilePath)));

                            // The emptiness check keeps an empty oldVersion from pointing at the
                            // storage folder itself. The containment check stops a name such as
                            // "../x" from deleting outside that folder.
                            if (!TextUtils.isEmpty(taskOldVersionName) && isInsideBase(taskPath, taskOldFilePath)) {
                                FileUtil.delFile(new File(taskOldFilePath));
                                Log.e("h5_sourse", "delete filename=======" + taskOldVersionName);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.e("h5_sourse", "completed taskId:" + task.getId() + ",isReuse:" + task.reuse());
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The percentage is computed in floating point, so a totalBytes of 0 logs
                        // Infinity or NaN instead of throwing.
                        Log.e("h5_sourse", "paused taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + soFarBytes * 1.0 / totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.e("h5_sourse", "error taskId:" + task.getId() + ",e:" + e.getLocalizedMessage());
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.e("h5_sourse", "warn taskId:" + task.getId());
                    }
                });

        singleTask.start();
    }

    /**
     * Compares canonical paths, which resolve "." and ".." segments and symlinks. The trailing
     * separator stops a sibling such as /sd/app2 from matching base /sd/app, and any IOException
     * while resolving counts as outside.
     */
    private static boolean isInsideBase(String base, String target) {
        try {
            String basePath = new File(base).getCanonicalPath();
            String targetPath = new File(target).getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
