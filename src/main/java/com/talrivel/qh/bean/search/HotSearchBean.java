package com.talrivel.qh.bean.search;

/** A hot search term: type "1" opens the course whose id is content, any other type opens content as a link. */
public class HotSearchBean {
    public String id;
    public String name;
    public String type;
    public String content;
}
