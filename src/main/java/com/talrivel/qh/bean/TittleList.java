/*
 * Two static, mutable string lists, created empty at class load and shared across the process.
 */
package com.talrivel.qh.bean;

import java.util.ArrayList;
import java.util.List;

public class TittleList {
    public static List<String> tittleList = new ArrayList<>();
    public static List<String> idList = new ArrayList<>();
}
