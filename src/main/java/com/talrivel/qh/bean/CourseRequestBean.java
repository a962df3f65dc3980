package com.talrivel.qh.bean;

import java.util.List;

/** Body of the course base-info request: the product ids asked for. */
public class CourseRequestBean {
    private List<String> productIds;

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }
}
