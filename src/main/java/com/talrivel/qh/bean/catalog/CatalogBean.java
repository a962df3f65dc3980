/*
 * Forms a catalog tree in which each node nests its child nodes in subset and carries expand and
 * check flags.
 */
package com.talrivel.qh.bean.catalog;

import java.util.List;

public class CatalogBean {

    public String catalogId;
    public String catalogName;
    public boolean isExpand;//false收缩
    public boolean isCheck;//选中
    public List<CatalogBean> subset;//二级科目 四级科目
}
