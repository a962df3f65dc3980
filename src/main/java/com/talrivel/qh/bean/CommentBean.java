package com.talrivel.qh.bean;

import java.util.List;

/**
 * A course comment (the fields of a reply), with its replies.
 */
public class CommentBean extends CommentChildBean {
    private List<CommentChildBean> child;

    public List<CommentChildBean> getChild() {
        return child;
    }

    public void setChild(List<CommentChildBean> child) {
        this.child = child;
    }
}
