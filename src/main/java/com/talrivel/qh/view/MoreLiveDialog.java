/*
 * Shows a near full-screen dialog that lists LiveMoreBean items in a vertical RecyclerView and
 * opens the player for the row that is tapped. The constructor copies the beans into the list that
 * onCreate hands to MoreLiveAdapter, so the items must be supplied before the dialog is shown.
 * Tapping the cancel text or any row cancels the dialog. A row tap also writes the item's spare
 * value into CCLiveRecommendFragment.liveId and then calls ToPlayerActivityUtils.toLivingActivity
 * with the stored course id.
 */
package com.talrivel.qh.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.MoreLiveAdapter;
import com.talrivel.qh.bean.LiveMoreBean;
import com.talrivel.qh.fragment.recommend.CCLiveRecommendFragment;
import com.talrivel.qh.utils.DeviceUtils;
import com.talrivel.qh.utils.ToPlayerActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreLiveDialog extends Dialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    TextView tvMoreLiveCancel;
    RecyclerView rcvList;

    List<LiveMoreBean> data = new ArrayList<>();

    MoreLiveAdapter mAdapter;

    private Context context;
    String courseId;

    /**
     * Copies moreBeans into data instead of keeping the caller's list, so later changes to that
     * list do not reach the adapter; a null moreBeans makes addAll throw.
     */
    public MoreLiveDialog(Context ctx, List<LiveMoreBean> moreBeans, String courseId) {
        super(ctx, R.style.two_button_dialog);
        context = ctx;
        if (data.size() == 0) {
            data.addAll(moreBeans);
        }
        this.courseId = courseId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_live_dialog);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Sizes the window to the screen minus the status bar, then swaps width and height when
        // wider than tall so the dialog keeps portrait proportions; e.g. 1920x1080 with a 60 px
        // bar gives 1920x1020, swapped to 1020 wide by 1920 tall.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels;
        params.height = getContext().getResources().getDisplayMetrics().heightPixels - DeviceUtils.getStatusBarHeight();
        if (params.width > params.height) {
            int temp = params.width;
            params.width = params.height;
            params.height = temp;
        }
        getWindow().setAttributes(params);

        tvMoreLiveCancel = findViewById(R.id.tv_more_live_cancel);
        tvMoreLiveCancel.setOnClickListener(this);

        rcvList = findViewById(R.id.rcv_list);
        mAdapter = new MoreLiveAdapter(R.layout.item_live_more, data);
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        rcvList.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        cancel();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The dialog is cancelled before the item is read, and the static liveId is written before
        // toLivingActivity runs, so the value is already in place when the player is started.
        cancel();

        LiveMoreBean item = mAdapter.getItem(position);
        CCLiveRecommendFragment.liveId = item.getSpare();
        ToPlayerActivityUtils.toLivingActivity(context, courseId, item.getContent(), item.getTitle(), item.getUserPhone());
    }
}
