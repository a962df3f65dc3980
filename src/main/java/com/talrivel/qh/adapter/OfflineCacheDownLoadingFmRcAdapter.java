/*
 * Shows polyv download tasks and drives them through the SDK's downloader manager, which hands
 * back a downloader for each task's vid and bitrate. downloadAll gives every task a listener. The
 * listener writes byte counts into the shared PolyvDownloadInfo objects, marks failures in the
 * states map and asks for a redraw. getView then turns those fields into a percentage and a status
 * label. The list given to the constructor is held by reference, so deleteTask's removals change
 * the caller's list too.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.talrivel.qh.R;
import com.talrivel.qh.polyv.player.bean.PolyvDownloadInfo;
import com.talrivel.qh.polyv.player.database.PolyvDownloadSQLiteHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of the polyv download list: title, progress and state; the whole list can be started or
 * paused, and a task deleted.
 */
public class OfflineCacheDownLoadingFmRcAdapter extends BaseAdapter {
    private List<PolyvDownloadInfo> lists;
    private Context context;
    private ListView listView;
    /** Per row, the last failure ("下载失败") or null. */
    private final Map<String, String> states = new HashMap<>();

    public OfflineCacheDownLoadingFmRcAdapter(List<PolyvDownloadInfo> lists, Context context, ListView listView) {
        this.lists = lists;
        this.context = context;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cc_downloading, parent, false);
        }
        PolyvDownloadInfo info = lists.get(position);
        // percent holds the bytes received so far, because onDownload stores current there. The
        // share is therefore bytes times 100 over total: 512 of 2048 gives 25. A total of 0 shows
        // 0 instead of dividing by zero.
        int progress = info.getTotal() > 0 ? (int) (info.getPercent() * 100 / info.getTotal()) : 0;
        ((TextView) convertView.findViewById(R.id.tv_download_title)).setText(info.getTitle());
        ((ProgressBar) convertView.findViewById(R.id.pb_download)).setProgress(progress);
        ((TextView) convertView.findViewById(R.id.tv_download_progress)).setText(progress + "%");
        String state = states.get(info.getVid() + "_" + info.getBitrate());
        ((TextView) convertView.findViewById(R.id.tv_download_status))
                .setText(state != null ? state : progress == 100 ? "已完成" : "等待中");
        return convertView;
    }

    public void downloadAll() {
        for (final PolyvDownloadInfo info : lists) {
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
            downloader.setPolyvDownloadProressListener(new IPolyvDownloaderProgressListener() {
                @Override
                public void onDownload(long current, long total) {
                    info.setPercent(current);
                    info.setTotal(total);
                    refresh();
                }

                @Override
                public void onDownloadSuccess() {
                    // A task whose size was never reported has total 0. Storing 1 instead keeps
                    // the saved pair equal and above zero.
                    long total = info.getTotal() == 0 ? 1 : info.getTotal();
                    PolyvDownloadSQLiteHelper.getInstance(context).update(info, total, total);
                    refresh();
                }

                @Override
                public void onDownloadFail(PolyvDownloaderErrorReason errorReason) {
                    states.put(info.getVid() + "_" + info.getBitrate(), "下载失败");
                    refresh();
                }
            });
            // Clears an earlier failure before the retry, so the row falls back to its progress
            // label until a new failure arrives.
            states.remove(info.getVid() + "_" + info.getBitrate());
            downloader.start();
        }
    }

    public void pauseAll() {
        for (PolyvDownloadInfo info : lists) {
            PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate()).stop();
        }
    }

    public void deleteTask(int position) {
        // The row leaves the list before its downloader is stopped and its database row deleted. A
        // position outside the list throws from remove before anything else runs.
        PolyvDownloadInfo info = lists.remove(position);
        PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate()).stop();
        PolyvDownloadSQLiteHelper.getInstance(context).delete(info);
        notifyDataSetChanged();
    }

    private void refresh() {
        // post runs the notify through the view's message queue on the UI thread, whichever thread
        // the SDK calls the listener on.
        listView.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }
}
