/*
 * Keeps one static list of download wrappers and a set of observers, changing both under the class
 * lock. init should run before anything is inserted, since it loads saved entries only while the
 * list is empty; inserts and deletes save through DataSet and then call notifyUpdate.
 */
package com.talrivel.qh.ccvideo.downloadutil;

import com.bokecc.sdk.mobile.download.Downloader;
import com.talrivel.qh.ccvideo.utils.DataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of CC videos being downloaded (kept in DataSet) and the screens watching it. A tap on
 * an entry pauses it while it downloads and starts it otherwise.
 */
public class DownloadController {

    public interface Observer {
        void update();
    }

    public static List<DownloaderWrapper> downloadingList = new ArrayList<>();
    private static final List<Observer> observers = new ArrayList<>();

    /** Fills the list from the saved entries not yet finished (once). */
    public static synchronized void init() {
        // Stops a second call from adding entries twice, but also means init loads nothing once
        // insertDownloadInfo has added an entry.
        if (!downloadingList.isEmpty()) {
            return;
        }
        for (DownloadInfo info : DataSet.getDownloadInfos()) {
            // Finished entries stay in DataSet but are left out of this list.
            if (info.getStatus() != Downloader.FINISH) {
                downloadingList.add(new DownloaderWrapper(info));
            }
        }
    }

    public static synchronized void attach(Observer observer) {
        // Duplicates are ignored, so one detach removes an observer however often it was attached.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static synchronized void detach(Observer observer) {
        observers.remove(observer);
    }

    static void notifyUpdate() {
        List<Observer> copy;
        synchronized (DownloadController.class) {
            // Observers are called on a copy and outside the lock, so one may attach or detach
            // during update without disturbing the loop.
            copy = new ArrayList<>(observers);
        }
        for (Observer observer : copy) {
            observer.update();
        }
    }

    /** Adds a video to the list (waiting) and saves it. */
    public static void insertDownloadInfo(String videoId, String title, int definition) {
        // A new entry starts as WAIT, so it does not download until something such as startWaiting
        // starts it.
        DownloadInfo info = new DownloadInfo(videoId, title, definition, Downloader.WAIT);
        DataSet.addDownloadInfo(info);
        synchronized (DownloadController.class) {
            downloadingList.add(new DownloaderWrapper(info));
        }
        notifyUpdate();
    }

    public static void deleteDownloadingInfo(int position) {
        DownloaderWrapper wrapper;
        synchronized (DownloadController.class) {
            // An out-of-range position throws here, before anything is cancelled or removed from
            // DataSet.
            wrapper = downloadingList.remove(position);
        }
        wrapper.cancel();
        DataSet.removeDownloadInfo(wrapper.getDownloadInfo().getTitle());
        notifyUpdate();
    }

    public static void parseItemClick(int position) {
        DownloaderWrapper wrapper = downloadingList.get(position);
        if (wrapper.getStatus() == Downloader.DOWNLOAD) {
            wrapper.pause();
        } else {
            wrapper.start();
        }
    }

    /** Starts the waiting entries, at most ConfigUtil.DOWNLOADING_MAX at a time. */
    static void startWaiting(int max) {
        int downloading = 0;
        List<DownloaderWrapper> copy;
        synchronized (DownloadController.class) {
            copy = new ArrayList<>(downloadingList);
        }
        for (DownloaderWrapper wrapper : copy) {
            if (wrapper.getStatus() == Downloader.DOWNLOAD) {
                downloading++;
            }
        }
        // Example: max 2 with one entry downloading and three waiting starts only the first
        // waiting entry; a max of 0 or less starts none.
        for (DownloaderWrapper wrapper : copy) {
            if (downloading >= max) {
                break;
            }
            if (wrapper.getStatus() == Downloader.WAIT) {
                wrapper.start();
                downloading++;
            }
        }
    }
}
