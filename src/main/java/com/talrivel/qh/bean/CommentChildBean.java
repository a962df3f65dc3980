/*
 * Holds one reply's fields as strings, each with a plain getter and setter and no other logic;
 * CommentBean extends it, so a top-level comment carries these same fields plus its list of
 * replies.
 */
package com.talrivel.qh.bean;

/**
 * A reply under a course comment.
 */
public class CommentChildBean {
    /**
     * Every field starts as "", so a getter returns "" rather than null until something sets it.
     */
    private String commentId = "";
    private String content = "";
    /**
     * Held as text like every field here; nothing in the class parses or checks its format.
     */
    private String time = "";
    private String clickPraise = "";
    private String userId = "";
    private String userName = "";
    private String userHeadPic = "";
    /**
     * courseId, courseName and courseDesciption tie the reply to its course, and CommentBean gets
     * the same three through inheritance.
     */
    private String courseId = "";
    private String courseName = "";
    private String courseDesciption = "";
    private String commentType = "";
    private String commentAdmin = "";

    public String getCommentId() {
        return commentId;
    }

    /**
     * A setter stores whatever it is given: setting null replaces the "" default, and later
     * getCommentId calls then return null.
     */
    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getClickPraise() {
        return clickPraise;
    }

    public void setClickPraise(String clickPraise) {
        this.clickPraise = clickPraise;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadPic() {
        return userHeadPic;
    }

    public void setUserHeadPic(String userHeadPic) {
        this.userHeadPic = userHeadPic;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseDesciption() {
        return courseDesciption;
    }

    public void setCourseDesciption(String courseDesciption) {
        this.courseDesciption = courseDesciption;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getCommentAdmin() {
        return commentAdmin;
    }

    public void setCommentAdmin(String commentAdmin) {
        this.commentAdmin = commentAdmin;
    }
}
