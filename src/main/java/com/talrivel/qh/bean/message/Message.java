package com.talrivel.qh.bean.message;

/**
 * A message of the message centre. type picks what a tap opens (1 study page, 2 catalogue, 3
 * coupons, 4 live, 5 customer service, 6 orders, 7 mine, 8 Q&amp;A, else the HTML content); remark is
 * a JSON text with the courseId; status "1" once read.
 */
public class Message implements CheckBean {
    public String id;
    public String title;
    public String content;
    public String imgUrl;
    public String type;
    public String state;
    public String status;
    public String remark;
    public String cat2Id;
    public String cat2Name;
    public long createdAt;
    private transient boolean checked;

    public boolean isMessageUnread() {
        return !"1".equals(status);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
