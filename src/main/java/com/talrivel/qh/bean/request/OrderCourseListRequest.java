/*
 * Public holder for a list of course ids and a show-price flag.
 */
package com.talrivel.qh.bean.request;

import java.util.List;

public class OrderCourseListRequest {
    public List<String> courseIds;//课程id集
    public boolean ifShowOriginalPrice;//是否显示包价格
}
