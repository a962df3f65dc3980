/*
 * Shows a grouped, expandable list of downloadable course items and lets the user start downloads
 * or open the download list. onCreate initialises DataSet and DownloadController, starts
 * DownloadService, binds views, requests storage permission, reads courseId, calls getAllListData
 * on the shared AllCatalogListBean, and fills PolyvDownLoadAdapter with
 * GroupModel.getExpandableGroups(0). While resumed, the activity is attached to DownloadController
 * as an Observer, and each update() schedules a full adapter refresh on the UI thread. The
 * download button calls childRcAdapter.downloadvideo() and then posts a PolyvDownLoadEB event on
 * the default EventBus.
 */
package com.talrivel.qh.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.yanzhenjie.permission.AndPermission;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.PolyvDownLoadAdapter;
import com.talrivel.qh.adapter.PolyvDownLoadChildRcAdapter;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.AllCatalogListBean;
import com.talrivel.qh.bean.GroupModel;
import com.talrivel.qh.bean.PolyvDownLoadEB;
import com.talrivel.qh.ccvideo.downloadutil.DownloadController;
import com.talrivel.qh.ccvideo.downloadutil.DownloadService;
import com.talrivel.qh.ccvideo.utils.DataSet;

import org.greenrobot.eventbus.EventBus;

public class DetailsDownLoadCourseActivity extends BaseActivity implements View.OnClickListener, DownloadController.Observer {

    private static DetailsDownLoadCourseActivity myBuyCourseCardActivity;

    @Bind(R.id.rc_downLoad)
    RecyclerView rcDownLoad;
    @Bind(R.id.btn_downLoad)
    TextView btn_downLoad;
    @Bind(R.id.btn_toDownList)
    TextView btn_toDownList;

    /**
     * Created in initView, and onClick uses it for downloads, so initView must run before the
     * download button can be clicked.
     */
    private PolyvDownLoadChildRcAdapter childRcAdapter;

    private LinearLayoutManager linearLayoutManager;
    private PolyvDownLoadAdapter polyvDownLoadAdapter;
    /**
     * getIntentMessage overwrites this with the "courseId" extra, which is null when the extra is
     * absent.
     */
    String courseId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_details_download_course);

        // These are set up in onCreate, so they are ready before onResume attaches this activity
        // to DownloadController.
        DataSet.init(getApplicationContext());
        //下载服务启动
        DownloadController.init();
        Intent it =new Intent(DetailsDownLoadCourseActivity.this, DownloadService.class);
        startService(it);

        ButterKnife.bind(this);
        // Asks for READ_EXTERNAL_STORAGE with request code 100. The code below does not wait for
        // the answer, so the list is built whether or not permission is granted.
        AndPermission.with(activity).requestCode(100).
                permission(Manifest.
                        permission.READ_EXTERNAL_STORAGE).send();
        getIntentMessage();
        AllCatalogListBean allCatalogListBean = AllCatalogListBean.getInstents();
        allCatalogListBean.getAllListData();
        setTitleText("下载列表");
        setTitleBack();
        initView();
    }

    private void getIntentMessage() {
        courseId = getIntent().getStringExtra("courseId");
    }

    private void initView() {
        polyvDownLoadAdapter=new PolyvDownLoadAdapter(this);
        childRcAdapter = new PolyvDownLoadChildRcAdapter(this);
        linearLayoutManager=new LinearLayoutManager(this);
        rcDownLoad.setLayoutManager(linearLayoutManager);
        rcDownLoad.setAdapter(polyvDownLoadAdapter);
        // The groups come from GroupModel with argument 0; the header listener below expands and
        // collapses them in place.
        polyvDownLoadAdapter.setData(GroupModel.getExpandableGroups(0));
        addClick();
    }

    private void addClick() {
        btn_downLoad.setOnClickListener(this);
        btn_toDownList.setOnClickListener(this);

        //给下面的点击事件
        polyvDownLoadAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                // 判断是展开还是折叠，如果是展开状态，则让它折叠，反之亦然。
                if (polyvDownLoadAdapter.isExpand(groupPosition)) {
                    polyvDownLoadAdapter.collapseGroup(groupPosition);
                } else {
                    polyvDownLoadAdapter.expandGroup(groupPosition);
                }
            }

        });

        polyvDownLoadAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {

            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // Child taps only show a toast with both positions, for example "groupPosition =
                // 1, childPosition = 2".
                Toast.makeText(DetailsDownLoadCourseActivity.this, "子项：groupPosition = " + groupPosition + ", childPosition = " + childPosition, Toast.LENGTH_LONG).show();
            }
        });
    }


    private void stopDownloadService() {
        Intent it =new Intent(DetailsDownLoadCourseActivity.this, DownloadService.class);
        stopService(it);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
             case R.id.btn_downLoad:
            // The download is started before the event is posted, so subscribers receive
            // PolyvDownLoadEB after downloadvideo() has returned.
            childRcAdapter.downloadvideo();
                    EventBus.getDefault().post(new PolyvDownLoadEB());
                    break;
            case R.id.btn_toDownList:
                startActivity(new Intent(getContext(), VideoDownLoadActivity.class));

                break;
        }
    }



    @Override
    public void onPause() {
        // Detaching before super, paired with the attach in onResume, means update() is not
        // delivered while the activity is paused.
        DownloadController.detach(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        DownloadController.attach(this);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void update() {
        // update() is posted to the UI thread so the adapter refresh runs there whatever thread
        // DownloadController calls from.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateView();
            }
        });
    }

    private void updateView() {
        // Rebinds every visible row so progress changes reported by DownloadController appear in
        // the list.
        polyvDownLoadAdapter.notifyDataSetChanged();
        rcDownLoad.invalidate();
    }
}
