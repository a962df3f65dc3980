package com.talrivel.qh.bean.course;

public class FightGroupInfo {

    /**
     * name : 腾飞测试活动2
     * activityId : 471
     * startTime : 1546761600000
     * endTime : 1550505600000
     * price : 0.01
     * maxNum : 9
     * totalNum : 1
     * startCountdown : -359629165
     * endCountdown : 3383370835
     * state : 2
     */

    public String name;
    public Integer activityId;
    public Long startTime;
    public Long endTime;
    public float price;
    public Integer maxNum;
    public Integer totalNum;
    /**
     * A negative startCountdown, as in the sample with state 2, means the activity has already
     * started.
     */
    public Long startCountdown;//距离开始
    public Long endCountdown;//距离结束
    public Integer state;//活动状态（   1未开始状态     2 进行中状态      3 已结束状态，无成功参团记录(此状态不显示拼团信息) 4 已结束状态，有成功参团记录，已拼团人数接口对应的count（此状态不显示拼团信息）
}
