/*
 * Groups three replay content lists: broadcast messages, whiteboard page info and drawing data,
 * each starting as an empty ArrayList. Getters hand back the list objects themselves, so callers
 * that add to them change this holder. Setters swap in a new list without copying it, and passing
 * null makes the matching getter return null.
 */
package com.bokecc.sdk.mobile.live.replay.model;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;

import java.util.ArrayList;

public class ReplayContentLists {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ArrayList<ReplayBroadCastMsg> broadcastMsgs = new ArrayList<>(); // 广播消息集合
    private ArrayList<ReplayPageInfo> pageInfos = new ArrayList<>(); // 白板页信息集合
    private ArrayList<ReplayDrawInterface> drawInterfaces = new ArrayList<>(); // 画笔坐标信息集合

    public ReplayContentLists() {
    }

    public ArrayList<ReplayBroadCastMsg> getBroadcastMsgs() {
        return broadcastMsgs;
    }

    public ArrayList<ReplayPageInfo> getPageInfos() {
        return pageInfos;
    }

    public ArrayList<ReplayDrawInterface> getDrawInterfaces() {
        return drawInterfaces;
    }

    /**
     * Replaces the reference only; list objects handed out earlier are no longer seen through this
     * holder.
     */
    public void setBroadcastMsgs(ArrayList<ReplayBroadCastMsg> broadcastMsgs) {
        this.broadcastMsgs = broadcastMsgs;
    }

    public void setPageInfos(ArrayList<ReplayPageInfo> pageInfos) {
        this.pageInfos = pageInfos;
    }

    public void setDrawInterfaces(ArrayList<ReplayDrawInterface> drawInterfaces) {
        this.drawInterfaces = drawInterfaces;
    }

}
