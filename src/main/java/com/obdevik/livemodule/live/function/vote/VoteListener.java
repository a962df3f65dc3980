package com.obdevik.livemodule.live.function.vote;

import java.util.List;

/**
 * 个人主动最小化投票
 */
public interface VoteListener {
    /**
     *
     * @param voteId -- 投票ID
     * @param onlineStudentCount -- 当前在线学生数目
     * @param submitCount -- 当前已提交学生数目
     */
    void onMinimize(int voteId, int onlineStudentCount, int submitCount, List<Integer> choice);
}
