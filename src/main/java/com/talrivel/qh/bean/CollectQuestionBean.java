package com.talrivel.qh.bean;

/** A group of collected questions: the type's name, its code (10 single, 11 multiple, 12 Q&A, 3/4 writing) and how many. */
public class CollectQuestionBean {
    private String name;
    private int type;
    private int num;

    public String getName() { return name; }
    public int getType() { return type; }
    public int getNum() { return num; }
}
