package com.talrivel.qh.bean;

import java.util.List;

/** One page of a legacy list (api/v2 "content" pages, e.g. the messages). */
public class PageBean<T> {
    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}
