package com.talrivel.qh.bean;

/**
 * A group of an expandable list: its header, footer and whether it is open.
 */
public class ExpandableGroupEntity {
    private String header;
    private String footer;
    private boolean isExpand;

    public ExpandableGroupEntity(String header, String footer, boolean isExpand) {
        this.header = header;
        this.footer = footer;
        this.isExpand = isExpand;
    }

    public String getHeader() {
        return header;
    }

    public String getFooter() {
        return footer;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
