package com.talrivel.qh.bean;

/** An area of the national area list: areaType "1" province, "2" city, "3" district; pid is the parent area's id. */
public class AllAddressBean {
    private String id;
    private String pid;
    private String areaName;
    private String areaType;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getAreaName() { return areaName; }
    public void setAreaName(String areaName) { this.areaName = areaName; }
    public String getAreaType() { return areaType; }
    public void setAreaType(String areaType) { this.areaType = areaType; }
}
