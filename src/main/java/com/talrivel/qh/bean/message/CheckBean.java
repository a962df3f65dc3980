package com.talrivel.qh.bean.message;

/**
 * Contract for items whose checked flag can be read and set.
 */
public interface CheckBean {
     boolean isChecked();
     void setChecked(boolean checked);
}
