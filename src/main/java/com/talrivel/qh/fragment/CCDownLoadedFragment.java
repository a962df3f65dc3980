/*
 * Shows the titles of the CC download entries whose status is Downloader.FINISH as a plain text
 * list. The titles are read once from DataSet when the view is built.
 */
package com.talrivel.qh.fragment;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bokecc.sdk.mobile.download.Downloader;
import com.talrivel.qh.base.BaseFragment;
import com.talrivel.qh.ccvideo.downloadutil.DownloadInfo;
import com.talrivel.qh.ccvideo.utils.DataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 已下载完的CC视频（标题列表）
 */
public class CCDownLoadedFragment extends BaseFragment {
    private static CCDownLoadedFragment instance;

    @Override
    protected View initView() {
        // The application context is passed so that DataSet keeps no reference to this fragment's
        // context; after the first call anywhere, init does nothing.
        DataSet.init(getContext().getApplicationContext());
        List<String> titles = new ArrayList<>();
        for (DownloadInfo info : DataSet.getDownloadInfos()) {
            if (info.getStatus() == Downloader.FINISH) {
                titles.add(info.getTitle());
            }
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
        return listView;
    }

    /**
     * 获取当前页面实例
     */
    public static CCDownLoadedFragment getInstance() {
        if (instance == null) {
            // The first call creates the shared instance, and every later call returns that same
            // object.
            instance = new CCDownLoadedFragment();
        }
        return instance;
    }
}
