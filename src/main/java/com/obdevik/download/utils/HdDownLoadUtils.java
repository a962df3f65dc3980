/*
 * Each start makes a new worker thread, and that thread first joins the previous worker, so the
 * file has one writer at a time. A worker checks halted() after every buffer and stops once pause
 * or cancel has set stopped, or once a newer worker has replaced it. finish and fail publish a
 * result only while their worker is still current. The bytes already on disk are the resume point:
 * pause keeps the file, and cancel deletes it.
 */
package com.obdevik.download.utils;

import com.bokecc.download.HdDownloadListener;
import com.bokecc.download.HdHuodeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL to one file on a thread of its own, and can pause and resume (a resumed
 * download asks for the rest of the file with a Range header). It reports through the
 * HdDownloadListener: status 200 downloading, 300 paused, 400 finished; progress as bytes done and
 * total. A failure is retried up to reconnectLimit times before it is reported (code 210 for a bad
 * HTTP answer, 212 for an I/O failure).
 */
public class HdDownLoadUtils {
    public static final int WAIT = 100;
    public static final int DOWNLOAD = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;

    private final String url;
    private final File file;
    private HdDownloadListener downloadListener;
    private int reconnectLimit;
    private volatile int status = WAIT;
    private volatile boolean stopped;
    private volatile Thread worker;

    public HdDownLoadUtils(String url, String path) {
        this.url = url;
        this.file = new File(path);
    }

    public HdDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(HdDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public int getReconnectLimit() {
        return reconnectLimit;
    }

    public void setReconnectLimit(int reconnectLimit) {
        this.reconnectLimit = reconnectLimit;
    }

    public int getStatus() {
        return status;
    }

    public synchronized void start() {
        // A running or finished download is left alone; from WAIT or PAUSE a new worker starts.
        if (status == DOWNLOAD || status == FINISH) return;
        stopped = false;
        status = DOWNLOAD;
        if (downloadListener != null) downloadListener.handleStatus(url, DOWNLOAD);
        final Thread previous = worker;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                if (previous != null) {
                    try {
                        previous.join();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                download();
            }
        }, "HdDownLoadUtils");
        worker.start();
    }

    public void resume() {
        start();
    }

    public synchronized void pause() {
        if (status != DOWNLOAD) return;
        stopped = true;
        status = PAUSE;
        if (downloadListener != null) downloadListener.handleStatus(url, PAUSE);
    }

    public synchronized void cancel() {
        // stopped ends the current worker at its next check, and WAIT lets a later start begin
        // again from an empty file.
        stopped = true;
        status = WAIT;
        file.delete();
        if (downloadListener != null) downloadListener.handleCancel(url);
    }

    private void download() {
        // tries counts failed attempts: with reconnectLimit 2, fetch runs at most three times and
        // the third failure is reported. A stopped fetch returns false and reports nothing.
        for (int tries = 0; ; tries++) {
            try {
                if (fetch()) finish();
                return;
            } catch (IOException e) {
                if (halted() || tries >= reconnectLimit) {
                    fail(e instanceof BadResponse ? 210 : 212, e);
                    return;
                }
            }
        }
    }

    /** Returns true when the whole file is there, false when stopped on the way. */
    private boolean fetch() throws IOException {
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        // The length already on disk is the resume offset: a 4000-byte file asks for bytes=4000-.
        long done = file.exists() ? file.length() : 0L;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (done > 0) connection.setRequestProperty("Range", "bytes=" + done + "-");
            int code = connection.getResponseCode();
            // A 416 answer to a range request means nothing remains past the bytes on disk, so the
            // file counts as complete.
            if (code == 416 && done > 0) return true;
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new BadResponse("HTTP " + code);
            }
            // A 200 answer ignores the range and sends the whole file, so writing restarts at 0
            // and setLength truncates the old bytes.
            if (code == HttpURLConnection.HTTP_OK) done = 0L;
            long length = connection.getContentLengthLong();
            // After 4000 bytes on disk, a 206 answer of 6000 bytes gives a total of 10000. An
            // unknown length gives -1, and progress then reports done as the total.
            long total = length < 0 ? -1L : done + length;
            try (InputStream in = connection.getInputStream();
                 RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(done);
                out.seek(done);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (halted()) return false;
                    out.write(buffer, 0, read);
                    done += read;
                    if (downloadListener != null) downloadListener.handleProcess(done, total < 0 ? done : total, url);
                }
            }
            return !halted();
        } finally {
            connection.disconnect();
        }
    }

    private boolean halted() {
        // A thread that is no longer the current worker counts as halted, so a superseded thread
        // stops writing and reports nothing.
        return stopped || worker != Thread.currentThread();
    }

    private void finish() {
        synchronized (this) {
            // The check is repeated under the lock, so a pause or cancel that races the end wins
            // and no FINISH follows it.
            if (halted()) return;
            status = FINISH;
        }
        if (downloadListener != null) downloadListener.handleStatus(url, FINISH);
    }

    private void fail(int code, Exception e) {
        synchronized (this) {
            if (halted()) return;
            // A failure leaves the download paused, so a later start resumes from the bytes on
            // disk.
            status = PAUSE;
        }
        if (downloadListener != null) {
            downloadListener.handleException(new HdHuodeException(e.getMessage()), code, url);
        }
    }

    private static class BadResponse extends IOException {
        BadResponse(String message) {
            super(message);
        }
    }
}
