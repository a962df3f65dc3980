/*
 * Lifecycle callbacks for implementers; onStop also passes an isActive flag.
 */
package com.obdevik.ccvideo.interf;

public interface IActivityLifecycle {
    void onPause();

    void onResume();

    void onStop(boolean isActive);

    void onDestroy();

}
