/*
 * Holds one int duration; its setter returns this so calls can chain.
 */
package com.talrivel.qh.ccvideo.view;

public class ProgressObject {
    int duration;

    public int getDuration() {
        return duration;
    }

    public ProgressObject setDuration(int duration) {
        this.duration = duration;
        return this;
    }
}
