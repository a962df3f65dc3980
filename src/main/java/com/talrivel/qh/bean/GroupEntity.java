package com.talrivel.qh.bean;

import java.util.ArrayList;

/**
 * A group of a grouped list: its header, footer and child rows.
 */
public class GroupEntity {
    private String header;
    private String footer;
    private ArrayList<ChildEntity> children;

    public GroupEntity(String header, String footer, ArrayList<ChildEntity> children) {
        this.header = header;
        this.footer = footer;
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    public String getFooter() {
        return footer;
    }

    public ArrayList<ChildEntity> getChildren() {
        return children;
    }
}
