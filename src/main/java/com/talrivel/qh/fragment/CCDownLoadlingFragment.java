/*
 * Shows the entries of DownloadController.downloadingList in a ListView through
 * DownloadViewAdapter. While resumed, the fragment is registered as a controller observer; each
 * update call refreshes the list on the UI thread and closes an open context menu if the list has
 * shrunk. A tap passes the row position to DownloadController.parseItemClick. A long press offers
 * a delete that removes the title's .pcm file from external storage and then the controller entry.
 */
package com.talrivel.qh.fragment;

import android.os.Environment;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.talrivel.qh.adapter.DownloadViewAdapter;
import com.talrivel.qh.base.BaseFragment;
import com.talrivel.qh.ccvideo.downloadutil.DownloadController;
import com.talrivel.qh.ccvideo.downloadutil.DownloaderWrapper;
import com.talrivel.qh.ccvideo.utils.ConfigUtil;

import java.io.File;
import java.util.List;

/**
 * description: 视频下载
 */

public class CCDownLoadlingFragment extends BaseFragment implements View.OnClickListener, DownloadController.Observer {
    /**
     * The same list object as the controller's, not a copy, so the adapter sees controller changes
     * once notifyDataSetChanged runs.
     */
    private List<DownloaderWrapper> downloadingInfos = DownloadController.downloadingList;
    private DownloadViewAdapter downloadAdapter;
    private ListView downloadingListView;
    ContextMenu contextMenu;// 长按显示的menu
    /**
     * List size at the last resume or shrink; update compares against it to detect removals.
     */
    int downloadingCount = 0;
    private static CCDownLoadlingFragment instance;

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.ccdownloading_list, null);
        initLayout(view);
        return view;
    }

    private void initLayout(View view) {
        downloadingListView = (ListView) view.findViewById(R.id.downloadingListView);
        downloadingListView.setPadding(10, 10, 10, 10);
        // 为ListView注册一个监听器，当用户点击了ListView中的任何一个子项时，就会回调onItemClick()方法
        downloadingListView.setOnItemClickListener(onItemClickListener);
        downloadingListView.setOnCreateContextMenuListener(onCreateContextMenuListener);
        downloadAdapter = new DownloadViewAdapter(getActivity(), downloadingInfos);
        downloadingListView.setAdapter(downloadAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * 长按视频显示
     */
    View.OnCreateContextMenuListener onCreateContextMenuListener = new View.OnCreateContextMenuListener() {
        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // Kept so update can close the menu if the list shrinks while it is open, before its
            // row position goes stale.
            contextMenu = menu; // 记录menu以便控制
            menu.setHeaderTitle("操作");
            menu.add(ConfigUtil.DOWNLOADING_MENU_GROUP_ID, 0, 0, "删除");
        }
    };

    /**
     * 长按视频操作
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int groupId = item.getGroupId();
        // Returning false leaves items from other menu groups for other fragments to handle.
        if (groupId != ConfigUtil.DOWNLOADING_MENU_GROUP_ID) {
            return false;
        }
        // 得到当前被选中的item信息
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int position = menuInfo.position;
        DownloaderWrapper dnItem = (DownloaderWrapper) downloadAdapter.getItem(position);
        String title = dnItem.getDownloadInfo().getTitle();//视频加密前原名
        // The item is read before the controller entry is removed, so position still points at it.
        // Example: title "abc" gives <external storage>/IQHCCDownLoad/abc.pcm.
        File oldFile = new File(Environment.getExternalStorageDirectory() + "/" + ConfigUtil.DOWNLOAD_DIR, title + ".pcm");
        if (oldFile.exists()) {//删除加密的文件
            oldFile.delete();
        }
        DownloadController.deleteDownloadingInfo(position);
        updateListView();
        // The result follows the visibility hint, not whether the delete happened.
        return getUserVisibleHint();
    }

    /**
     * 更新当前列表
     */
    private void updateListView() {
        downloadAdapter.notifyDataSetChanged();
        downloadingListView.invalidate();
    }

    @Override
    public void update() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateListView();
                int currentDownloadingCount = DownloadController.downloadingList.size();
                // Only a drop in size resets the count. With 3 at resume, growth to 4 and a drop
                // back to 3 gives 3 < 3 false, so the menu stays open.
                if (currentDownloadingCount < downloadingCount) {
                    downloadingCount = currentDownloadingCount;
                    // 数量减少，关闭上下文菜单
                    if (contextMenu != null) {
                        contextMenu.close();
                    }
                }
            }
        });
    }

    /**
     * 更新观察者,更新下载列表
     */
    @Override
    public void onPause() {
        DownloadController.detach(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Observer registration spans only resume to pause. The size is recorded before attach, so
        // the first update compares against it.
        downloadingCount = DownloadController.downloadingList.size();
        DownloadController.attach(this);
        super.onResume();
    }

    /**
     * Fragment　setVisibility函数。
     * 将不能显示出来
     */
    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        super.setMenuVisibility(menuVisibile);
        // There is no view before initView, so there is nothing to hide yet.
        if (getView() != null)
            getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
    }


    /**
     * 视频正在下载点击事件
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            DownloadController.parseItemClick(position);
            updateListView();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clearing instance makes getInstance build a fresh fragment; mView is then taken out of
        // its parent ViewGroup.
        instance = null;
        ((ViewGroup) mView.getParent()).removeView(mView);
    }

    /**
     * 获取当前页面实例
     */
    public static CCDownLoadlingFragment getInstance() {
        if (instance == null) {
            instance = new CCDownLoadlingFragment();
        }
        return instance;
    }
}
