/*
 * Identifies the client terminal, H5, PC, iOS or Android phone app or pad, with an int code and a
 * label.
 */
package com.obdevik.common.bean.enumbean;

/**
 * 终端类型表示
 *
 */
public enum TerminalMarkEnum {

    TERMINAL_MARK_H5(1, "H5"),
    TERMINAL_MARK_PC(2, "PC"),
    TERMINAL_MARK_IOS_APP(3, "IOS-App"),
    TERMINAL_MARK_ANDROID_APP(4, "Android-App"),
    TERMINAL_MARK_IOS_PAD(5, "IOS-PAD"),
    TERMINAL_MARK_ANDROID_PAD(6, "Android-PAD"),
    /**
     * Codes run 1 to 7 with no gaps, and 7 is the catch-all label.
     */
    TERMINAL_MARK_OTHER(7, "其他");

    private int type;
    private String name;

    TerminalMarkEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
