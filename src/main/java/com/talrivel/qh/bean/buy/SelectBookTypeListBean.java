/*
 * Holds the book choices for one course: the preselected type, every option in handout, the chosen
 * id and name, and a containHandout flag.
 */
package com.talrivel.qh.bean.buy;

import com.talrivel.qh.bean.course.BookTypeBean;

import java.util.List;

public class SelectBookTypeListBean {
    public BookTypeBean selected;//默认选择了的
    public List<BookTypeBean> handout;
    public String courseId;//选择bookId对应的courseId
    public String courseName;//选择的书名称
    public String selectBookTypeName;//选择的bookName
    public String selectBookTypeId;
    public int containHandout;
}
