package com.talrivel.qh.bean.sso;

/**
 * Has a single field; message stays null if it is never set.
 */
public class DataBean {
    public String message;	//	退出成功,APP显示此消息	退出成功
}
