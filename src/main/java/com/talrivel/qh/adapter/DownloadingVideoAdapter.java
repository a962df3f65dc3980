/*
 * Binds each VideoDownloadInfo to a row of the in-progress downloads list through
 * BaseQuickAdapter.convert. Each bind sets the check-box visibility, a progress percentage, the
 * views for the item's string status code, the downloaded/total size text and the check image.
 * When videType is "1", speed is the byte difference since the previous bind of the same item, so
 * convert writes preSize back into the item.
 */
package com.talrivel.qh.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.qh.R;
import com.talrivel.qh.bean.downloadBean.VideoDownloadInfo;
import com.talrivel.qh.utils.IqhUtils;

import java.util.List;

/**
 * @desc：正在下载列表 显示任务adapter
 */
public class DownloadingVideoAdapter extends BaseQuickAdapter<VideoDownloadInfo, BaseViewHolder> {
    /**
     * Set from outside; gets the adapter position of the row whose retry button was tapped.
     */
    public OnRetryClickListener retryClickListener;
    /**
     * Read on every bind, so toggle it and then refresh the adapter.
     */
    public boolean isShowCheck;

    public DownloadingVideoAdapter(int layoutResId, List<VideoDownloadInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, VideoDownloadInfo item) {
        // In BaseQuickAdapter the second argument of setGone means "visible", so setGone(id,
        // false) makes the view GONE and frees its space.
        if (isShowCheck) {
            helper.setVisible(R.id.iv_downloading_check, true);
        } else {
            helper.setGone(R.id.iv_downloading_check, false);
        }
        helper.setText(R.id.download_title, item.videoName);
        ProgressBar progressBar = helper.getView(R.id.download_progressBar);
        // totalSize must be positive to avoid dividing by zero. Example: 30MB of 120MB gives 0.25
        // × 100 = 25. A negative result leaves the bar at its last value.
        if (item.totalSize > 0){
            int proValue = (int) ((item.currentSize / (double)item.totalSize) * 100d);
            if (proValue >= 0){
                progressBar.setProgress(proValue);
            }
        } else {
            progressBar.setProgress(0);
        }
        //显示下载状态
        switch (item.status) {
            // Status codes: 100 queued, 200 downloading, 300 paused, 500 error. Any other value
            // leaves these views as the previous bind set them.
            case "200"://下载中
                helper.setGone(R.id.download_status, false);
                helper.setVisible(R.id.download_speed, true);
                helper.setGone(R.id.ll_error_tip, false);
                long speed = 0L;
                if ("1".equals(item.videType)) {
                    // Bytes gained since the last bind. A first sample (preSize 0) or a shrinking
                    // size shows 0. Example: 5,242,880 now and 4,194,304 before gives 1,048,576
                    // bytes for byteToM.
                    speed = item.currentSize - item.preSize;
                    if (speed < 0 || item.preSize == 0) {
                        speed = 0L;
                    }
                    helper.setText(R.id.download_speed, IqhUtils.byteToM(speed) + "Mb/s");
                    // Stored for the next bind's difference, so this item's speed is only
                    // meaningful when it is rebound at a regular interval.
                    item.preSize = item.currentSize;
                } else {
                    // Other video types report their speed directly in the item.
                    speed = item.speed;
                    helper.setText(R.id.download_speed, IqhUtils.byteToM(speed) + "Mb/s");
                }

                break;
            case "300"://暂停
                helper.setVisible(R.id.download_status, true);
                helper.setGone(R.id.download_speed, false);
                helper.setText(R.id.download_status, "已暂停");
                helper.setGone(R.id.ll_error_tip, false);
                helper.setTextColor(R.id.download_status, ContextCompat.getColor(mContext, R.color.new_primary_color));
                break;

            case "500"://错误
                helper.setGone(R.id.download_status, false);
                helper.setGone(R.id.download_speed, false);
                helper.setGone(R.id.ll_error_tip, true);
                helper.setText(R.id.tv_error_tip, item.errorTip);
                // The listener is replaced on each bind. The position is read at tap time, so it
                // matches the row's current place in the adapter.
                helper.getView(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (retryClickListener != null) {
                            retryClickListener.onTetryClick(helper.getAdapterPosition());
                        }
                    }
                });
                break;

            case "100"://排队
                helper.setVisible(R.id.download_status, true);
                helper.setGone(R.id.download_speed, false);
                helper.setText(R.id.download_status, "排队中");
                helper.setGone(R.id.ll_error_tip, false);
                helper.setTextColor(R.id.download_status, ContextCompat.getColor(mContext, R.color.commom_dialog_color_gray));
                break;

            default:
                break;

        }

        //显示下载大小
        helper.setText(R.id.download_progress, IqhUtils.byteToM(item.currentSize) + "M/" + IqhUtils.byteToM(item.totalSize) + "M");

        // The check image follows item.isCheck even while the check box is hidden.
        if (item.isCheck) {
            helper.setImageDrawable(R.id.iv_downloading_check, ContextCompat.getDrawable(mContext, R.mipmap.ic_download_video_check));
        } else {
            helper.setImageDrawable(R.id.iv_downloading_check, ContextCompat.getDrawable(mContext, R.mipmap.ic_download_video_uncheck));
        }


    }

    /**
     * pos is the adapter position from getAdapterPosition.
     */
    public interface OnRetryClickListener {
        void onTetryClick(int pos);
    }
}
