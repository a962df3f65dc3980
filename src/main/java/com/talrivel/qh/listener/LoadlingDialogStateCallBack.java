/*
 * Callback contract with a no-argument load() and a finish() that receives a message string.
 */
package com.talrivel.qh.listener;

public interface LoadlingDialogStateCallBack {
    public void load();
    public void finish(String message);

}
