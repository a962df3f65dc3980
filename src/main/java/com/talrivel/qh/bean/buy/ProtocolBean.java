/*
 * Holds one agreement text with its id, name, year and classification.
 */
package com.talrivel.qh.bean.buy;

public class ProtocolBean {
    public Long id;
    public String classifyId;
    public String classifyName;
    public String content;
    public String name;
    public String year;
}
