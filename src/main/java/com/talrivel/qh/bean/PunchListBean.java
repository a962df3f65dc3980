package com.talrivel.qh.bean;

/** A punch (daily check-in) course of the Find tab's list: picture, title, number of stages, price and subject. */
public class PunchListBean {
    private String id;
    private String imgurl;
    private String title;
    private int classhour;
    private double price;
    private String catalogName;

    public String getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getTitle() {
        return title;
    }

    public int getClasshour() {
        return classhour;
    }

    public double getPrice() {
        return price;
    }

    public String getCatalogName() {
        return catalogName;
    }
}
