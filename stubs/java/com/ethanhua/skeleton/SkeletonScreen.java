// Stand-in for Skeleton (com.ethanhua.skeleton) SkeletonScreen: a placeholder shown while content loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
