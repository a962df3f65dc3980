package com.talrivel.qh.bean;

/** A punch (daily check-in) course of the Find tab's list: picture, title, number of stages, price and subject. */
public class PunchListBean {
    private String id;
    private String imgurl;
    private String title;
    private int classhour;
    private double price;
    private String catalogName;
    /** For the user's own punch list (MY_PUNCH_LIST): the course, its picture, 0 while running, and levels done of all. */
    private String productName;
    private String productImg;
    private int status;
    private int levelTotal;
    private int level;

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

    public String getProductName() {
        return productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public int getStatus() {
        return status;
    }

    public int getLevelTotal() {
        return levelTotal;
    }

    public int getLevel() {
        return level;
    }
}
