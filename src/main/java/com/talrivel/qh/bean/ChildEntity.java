package com.talrivel.qh.bean;

/**
 * A child row of a grouped list.
 */
public class ChildEntity {
    private String child;

    public ChildEntity(String child) {
        this.child = child;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }
}
