package com.obdevik.living.bjylive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.obdevik.ccvideo.R;
import com.obdevik.livemodule.live.morefunction.announce.AnnounceLayout;
import com.obdevik.livemodule.view.BaseRelativeLayout;

/**
 * 百家云 公告页: the announcement page of the BJY live room's pager. The room screen hands it the
 * room's announcements.
 */
public class BJYAnnounceLayoutNew extends BaseRelativeLayout {
    private AnnounceLayout mAnnounceLayout;

    public AnnounceLayout getAnnounceLayout() {
        return mAnnounceLayout;
    }

    public BJYAnnounceLayoutNew(Context context) {
        super(context);
    }

    public BJYAnnounceLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.live_portrait_announca, this, true);
        mAnnounceLayout = findViewById(R.id.announce_layout);
    }
}
