/*
 * Pairs a book category id with its display name.
 */
package com.talrivel.qh.bean.course;

public class BookTypeBean {
    public String categoryId;
    public String categoryName;
}
