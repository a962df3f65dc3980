/*
 * Sends SDK error reports as HTTP GET requests from one background thread. addReportTask builds
 * the full report URL immediately and appends a task to a blocking deque. The report thread takes
 * tasks one at a time and waits for each to signal before taking the next. A failed send sleeps,
 * then puts its task back at the head of the deque. init sets the domain that URLs are built from
 * and starts the thread, and dispose puts a stop task at the head so the loop exits.
 */
package org.jaltavia.sdk.adapter;

import android.os.Build;

import com.baijiayun.ThreadUtils;
import com.baijiayun.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jaltavia.sdk.adapter.utils.NetworkUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @hide
 */
public class BRTCReport {

    private static final String TAG = "BRTCSDKErrReport";

    private static String sdkDomain;
    private ReportThread reportThread;
    private BlockingDeque<Task> reportQueue = new LinkedBlockingDeque<>();

    private static final int TASK_EXECUTE_TIMEOUT_MS = 20 * 1000;
    /**
     * Pause before a failed report is requeued. It runs on the report thread, so the whole queue
     * waits during it.
     */
    private static int RETRY_INTERVAL_MS = 8 * 1000;

    public void init(String sdkDomain) {

        // Static, so the domain is shared by all instances and is read when each ReportTask is
        // constructed, not when it is sent.
        this.sdkDomain = sdkDomain;
        if (reportThread == null) {
            reportThread = new ReportThread();
            reportThread.start();
            // Blocks the caller, polling every 20 ms, until the new thread has entered run and set
            // running.
            reportThread.waitForReady();
        }

        LogUtil.i(TAG, "BRTCReport init");
    }

    public void dispose() {
        // Added at the head so the thread takes it before any pending reports; those stay in the
        // deque unsent.
        reportQueue.addFirst(new StopTask());

        if (reportThread != null)
        {
            // Clearing running alone would not wake a thread blocked in take; the stop task queued
            // above is what ends the loop.
            reportThread.quit();
            reportThread = null;
        }

        LogUtil.i(TAG, "BRTCReport dispose");
    }

    public synchronized void addReportTask(BRTCReportParams params)
    {
        if (reportQueue != null) {
            reportQueue.addLast(new BRTCReport.ReportTask(params));
        }
    }

    private class ReportThread extends Thread
    {
        private volatile boolean running;

        @Override
        public void run() {
            super.run();

            running = true;

            while (!this.isInterrupted() && running) {
                try {
                    // Blocks until a task is available; an interrupt throws and ends the loop
                    // through the catch below.
                    Task task = reportQueue.take();
                    if (task != null) {
                        // The stop task is recognised by name, case-insensitively, and is never
                        // executed.
                        if (task.getTaskName().compareToIgnoreCase("StopTask") == 0) {
                            LogUtil.i(TAG, "Receive stop task, quit thread loop");
                            break;
                        }

                        // A fresh latch per task. Either callback releases it, and
                        // TASK_EXECUTE_TIMEOUT_MS (20 000 ms) is passed as the bound on the wait.
                        CountDownLatch latch = new CountDownLatch(1);
                        task.doTask(new TaskEvents() {
                            @Override
                            public void onFinished() {
                                latch.countDown();
                            }

                            @Override
                            public void onError() {
                                latch.countDown();
                            }
                        });

                        ThreadUtils.awaitUninterruptibly(latch, TASK_EXECUTE_TIMEOUT_MS);
                    }
                } catch (InterruptedException e) {
                    LogUtil.e(TAG, "ReportThread catch InterruptedException: " + e.getMessage());
                    e.printStackTrace();
                    // Restores the interrupt flag so the isInterrupted check in the while
                    // condition ends the loop.
                    Thread.currentThread().interrupt();
                }
            }

            LogUtil.i(TAG, "BRTCReport thread finished");
        }

        public final void waitForReady() {
            while (!running) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    LogUtil.e(TAG, "ReportThread waitForReady catch InterruptedException: " + e.getMessage());
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }

                LogUtil.i(TAG, "wait for BRTCReport");
            }
        }

        public final void quit() {
            running = false;
        }

        public boolean isRunning() {
            return running;
        }
    }

    private interface Task {
        boolean doTask(TaskEvents events);
        String getTaskName();
    }

    private interface TaskEvents {
        void onFinished();
        void onError();
    }

    private class StopTask implements Task
    {
        @Override
        public String getTaskName() {
            return "StopTask";
        }

        @Override
        public boolean doTask(TaskEvents events) {
            return false;
        }
    }

    private class ReportTask implements Task
    {
        private String reportURL;
        private int errCode;

        public ReportTask(BRTCReportParams params)
        {
            // With null params reportURL stays null, and doTask then signals an error and drops
            // the task.
            if (params != null) {
                buildReportURL(params);
            }
        }

        private void buildReportURL(BRTCReportParams params)
        {
            JSONObject ext = new JSONObject();
            try {
                // ext is a JSON object holding only err_msg, with an empty string when errMsg is
                // null; it is URL-encoded as a single parameter.
                ext.put("err_msg", params.errMsg == null ? "" : params.errMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            errCode = params.errCode;

            // String fields go through encode, while rtcType and errCode are appended as they are.
            // For example, appId "a b" becomes appid=a+b, and a null roomId becomes rid=null
            // because encode uses String.valueOf.
            reportURL = sdkDomain + "?appid=" + encode(params.appId)
                    + "&rid=" + encode(params.roomId)
                    + "&uid=" + encode(params.userId)
                    + "&rtc_type=" + params.rtcType
                    + "&sig=" + encode(params.sig)
                    + "&sdk_ver=" + "1.3.15"
                    + "&os=" + "Android"
                    + "&os_ver=" + Build.VERSION.RELEASE
                    + "&err_code=" + params.errCode
                    + "&network_type=" + NetworkUtils.getNetworkType()
                    + "&carrier_name=" + encode(NetworkUtils.getSimOperatorName())
                    + "&device=" + encode(Build.MANUFACTURER + Build.MODEL)
                    + "&ext=" + encode(ext.toString());

            // The signature is masked in the log output
            LogUtil.i(TAG, reportURL.replace("&sig=" + encode(params.sig) + "&", "&sig=***&"));
        }

        private String encode(Object value)
        {
            try {
                // URLEncoder turns a space into + rather than %20. UTF-8 is a charset every Java
                // platform must support, so the catch branch is not expected to run.
                return URLEncoder.encode(String.valueOf(value), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return String.valueOf(value);
            }
        }

        private void addToQueueAfterFailed()
        {
            LogUtil.w(TAG, "Failed to send error report, try after " + RETRY_INTERVAL_MS + " ms");

            try {
                Thread.sleep(RETRY_INTERVAL_MS);
            } catch (InterruptedException e) {
                LogUtil.e(TAG, "addToQueueAfterFailed catch InterruptedException: " + e.getMessage());
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }

            // Pushed to the head, so this report is retried next, ahead of queued reports; there
            // is no retry limit.
            reportQueue.addFirst(this);
        }

        @Override
        public String getTaskName() {
            return "ReportTask";
        }

        @Override
        public boolean doTask(TaskEvents events) {

            // Signals an error before returning so the waiting loop is released at once.
            if (reportURL == null || reportURL.isEmpty()) {
                events.onError();
                return false;
            }

            OkHttpClient client = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(reportURL)
                    .get()
                    .build();
            Call call = client.newCall(request);

            try {
                // Blocking call on the report thread; an exception or a status outside 200–299
                // leads to a delayed requeue.
                Response response = call.execute();
                response.close();
                if (!response.isSuccessful()) {
                    addToQueueAfterFailed();
                }
            } catch (Exception ex) {
                addToQueueAfterFailed();
                ex.printStackTrace();
            } finally {
                // Runs after any retry sleep and requeue, so the loop releases its latch only once
                // the failed task is back in the deque.
                events.onFinished();
            }

            return true;
        }
    }

}
