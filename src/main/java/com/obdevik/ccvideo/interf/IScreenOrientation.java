/*
 * Callbacks fired when the screen turns portrait or landscape.
 */
package com.obdevik.ccvideo.interf;

public interface IScreenOrientation {
    void onScreenPortrait();

    void onScreenLandscape();
}
