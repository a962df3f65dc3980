/*
 * Request body for signing a protocol: identity and contact strings, a list of course ids, a
 * status and an id.
 */
package com.talrivel.qh.bean;

import java.util.List;

public class RequestSignProtocol {
    public String realName;
    public String idNumber;
    public String phone;
    public String qq;
    public List<String> courseId;
    public String status;
    public String id;
}
