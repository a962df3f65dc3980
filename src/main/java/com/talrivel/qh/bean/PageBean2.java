package com.talrivel.qh.bean;

import java.util.List;

/** One page of a product search ("collection" pages of api/v2/product). */
public class PageBean2<T> {
    private List<T> collection;
    private int totalPage;

    public List<T> getCollection() {
        return collection;
    }

    /** How many pages there are in all. */
    public int getTotalPage() {
        return totalPage;
    }
}
