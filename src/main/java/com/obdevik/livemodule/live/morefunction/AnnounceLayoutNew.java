/*
 * Portrait announcement panel: it inflates a layout holding an AnnounceLayout and, from every
 * constructor, registers itself as the more-function listener of the DWLiveCoreHandler singleton.
 * Announcement callbacks then arrive through onAnnouncement, which goes through runOnUiThread
 * before touching the panel. The private-chat and keyboard callbacks are left empty.
 */
package com.obdevik.livemodule.live.morefunction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.obdevik.ccvideo.R;
import com.obdevik.livemodule.live.DWLiveCoreHandler;
import com.obdevik.livemodule.live.DWLiveMoreFunctionListener;
import com.obdevik.livemodule.live.chat.KeyboardHeightObserver;
import com.obdevik.livemodule.live.chat.module.ChatEntity;
import com.obdevik.livemodule.live.morefunction.announce.AnnounceLayout;
import com.obdevik.livemodule.view.BaseRelativeLayout;

public class AnnounceLayoutNew extends BaseRelativeLayout implements DWLiveMoreFunctionListener, KeyboardHeightObserver {
    private AnnounceLayout mAnnounceLayout;

    public AnnounceLayout getAnnounceLayout() {
        return mAnnounceLayout;
    }

    public AnnounceLayoutNew(Context context) {
        super(context);
        initMoreFunctionListener();
    }

    public AnnounceLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMoreFunctionListener();
    }

    public AnnounceLayoutNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMoreFunctionListener();
    }

    @Override
    public void initViews() {
        // Attaches the inflated layout to this view, so findViewById below can locate
        // announce_layout among its children.
        LayoutInflater.from(mContext).inflate(R.layout.live_portrait_announca, this, true);
        mAnnounceLayout = findViewById(R.id.announce_layout);

    }

    /**
     * Registration is skipped when getInstance returns null, and the panel then receives no
     * announcements.
     */
    private void initMoreFunctionListener() {
        DWLiveCoreHandler dwLiveCoreHandler = DWLiveCoreHandler.getInstance();
        if (dwLiveCoreHandler != null) {
            dwLiveCoreHandler.setDwLiveMoreFunctionListener(this);
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {

    }


    /**
     * soldOut true clears the current announcement, and false replaces it with cont. This relies
     * on initViews having already set mAnnounceLayout.
     */
    @Override
    public void onAnnouncement(boolean soldOut, String cont) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (soldOut) {
                    mAnnounceLayout.removeAnnounce();
                } else {
                    int visibility = mAnnounceLayout.getVisibility();
                    mAnnounceLayout.setAnnounce(cont);
                }
            }
        });
    }

    @Override
    public void onPrivateChat(PrivateChatInfo privateChatInfo) {

    }

    @Override
    public void onPrivateChatSelf(PrivateChatInfo privateChatInfo) {

    }

    @Override
    public void jump2PrivateChat(ChatEntity chatEntity) {

    }
}
