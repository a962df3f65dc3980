/*
 * Adapts a list of download wrappers to rows that show each download's title, progress bar,
 * percent text and a state label. getView reuses recycled rows and reads every value from the
 * wrapper's DownloadInfo at the time it is called. The list is held as given, so rows reflect
 * whatever the wrappers hold when the view redraws.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bokecc.sdk.mobile.download.Downloader;
import com.talrivel.qh.R;
import com.talrivel.qh.ccvideo.downloadutil.DownloadInfo;
import com.talrivel.qh.ccvideo.downloadutil.DownloaderWrapper;

import java.util.List;

/**
 * Rows of the CC videos being downloaded: title, progress and state.
 */
public class DownloadViewAdapter extends BaseAdapter {
    private Context context;
    private List<DownloaderWrapper> list;

    public DownloadViewAdapter(Context context, List<DownloaderWrapper> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions and are not tied to a particular download.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is no recycled view to reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cc_downloading, parent, false);
        }
        // All the row's values come from this one DownloadInfo. A progress of 42, for example,
        // fills the bar to 42 and shows 42%.
        DownloadInfo info = list.get(position).getDownloadInfo();
        ((TextView) convertView.findViewById(R.id.tv_download_title)).setText(info.getTitle());
        ((ProgressBar) convertView.findViewById(R.id.pb_download)).setProgress(info.getProgress());
        ((TextView) convertView.findViewById(R.id.tv_download_progress)).setText(info.getProgress() + "%");
        String status;
        switch (info.getStatus()) {
            case Downloader.DOWNLOAD:
                status = "下载中";
                break;
            case Downloader.PAUSE:
                status = "已暂停";
                break;
            case Downloader.FINISH:
                status = "已完成";
                break;
            // Any status other than downloading, paused or finished shows as 等待中.
            default:
                status = "等待中";
                break;
        }
        ((TextView) convertView.findViewById(R.id.tv_download_status)).setText(status);
        return convertView;
    }
}
