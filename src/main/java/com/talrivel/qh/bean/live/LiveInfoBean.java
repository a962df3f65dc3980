package com.talrivel.qh.bean.live;

/** The live room of a course: liveStatus "1" not started, "2" on air, "3" over. */
public class LiveInfoBean {
    public String liveId;
    public String liveName;
    public String liveAddress;
    public String liveStatus;
    public String liveType;
}
