/*
 * Shows the download tasks stored by PolyvDownloadSQLiteHelper in a ListView driven by
 * OfflineCacheDownLoadingFmRcAdapter. initView registers the fragment with the default EventBus
 * and calls initLayout. initLayout reloads every stored task into a new list and adapter and
 * attaches the long-press delete and the download-all/pause-all toggle. Each PolyvDownLoadEB event
 * reruns initLayout on the saved view, so the list is rebuilt from the database, and onDestroyView
 * unregisters the fragment.
 */
package com.talrivel.qh.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivel.qh.R;
import com.talrivel.qh.adapter.OfflineCacheDownLoadingFmRcAdapter;
import com.talrivel.qh.base.BaseFragment;
import com.talrivel.qh.bean.PolyvDownLoadEB;
import com.talrivel.qh.polyv.player.bean.PolyvDownloadInfo;
import com.talrivel.qh.polyv.player.database.PolyvDownloadSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PolyDownLoadFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set only by getInstance and cleared in onDestroyView.
     */
    private static PolyDownLoadFragment instance;
    private ListView lv_download;
    private ImageView iv_finish;
    private RelativeLayout rl_bot;//下载全部的按钮
    private OfflineCacheDownLoadingFmRcAdapter adapter;
    private List<PolyvDownloadInfo> lists;
    private TextView tv_downloadall;
    /**
     * Kept so that onEventMainThread can rebuild the same inflated layout later.
     */
    View view;

    @Override
    protected View initView() {
        view = View.inflate(getContext(), R.layout.ac_offline_cache_downloading, null);

        // Registered before initLayout, and the matching unregister is in onDestroyView, so events
        // reach this object only between those two calls.
        EventBus.getDefault().register(this);
        //添加缓存中界面
        initLayout(view);
        return view;
    }

    private void initLayout(View view) {
        lv_download = (ListView) view.findViewById(R.id.lv_download);
        iv_finish = (ImageView) view.findViewById(R.id.iv_finish);
        rl_bot = (RelativeLayout) view.findViewById(R.id.rl_bot);
        tv_downloadall = (TextView) view.findViewById(R.id.tv_downloadall);
        // A fresh list and adapter are made on each call, so no two adapters share a list; the
        // views found above are the same objects each time.
        lists = new ArrayList<>();
        lists.addAll(PolyvDownloadSQLiteHelper.getInstance(getActivity()).getAll());
        adapter = new OfflineCacheDownLoadingFmRcAdapter(lists, getActivity(), lv_download);
        lv_download.setAdapter(adapter);
        //长按删除
        lv_download.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("是否删除该任务")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                adapter.deleteTask(position);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
        // 切换下载全部与暂停全部
        rl_bot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected state is the only record of the mode: when unselected, a
                // tap starts all tasks and selects it; when selected, a tap pauses all tasks and
                // clears it. Rebuilding through initLayout resets neither this state nor the
                // label.
                if (!rl_bot.isSelected()) {
                    adapter.downloadAll();
                    rl_bot.setSelected(true);
                    tv_downloadall.setText("暂停全部");
                } else {
                    adapter.pauseAll();
                    rl_bot.setSelected(false);
                    tv_downloadall.setText("下载全部");
                }
            }
        });
        addClick();
    }

    private void addClick() {

    }

    @Subscribe
    public void onEventMainThread(PolyvDownLoadEB polyvDownLoadEB) {
        // Rebuilds from the database on every event, whatever the event carries, using the view
        // saved in initView.
        initLayout(view);
    }


    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        super.setMenuVisibility(menuVisibile);
        if (getView() != null) {
            getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next getInstance call builds a new fragment; the lines after this detach mView and
        // stop EventBus delivery.
        instance = null;
        ((ViewGroup) mView.getParent()).removeView(mView);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public static PolyDownLoadFragment getInstance() {
        if (instance == null) {
            instance = new PolyDownLoadFragment();
        }
        return instance;
    }

}
