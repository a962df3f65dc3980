package com.talrivel.qh.bean.user;

/** The data of the party user-session request (CommonApi.getSession); its callers read no field of it. */
public class UserInfoBean {
}
