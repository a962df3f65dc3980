/*
 * A TextureView that keeps the video's shape: adaptVideoSize stores the video dimensions and
 * requests a new layout only when they change, and onMeasure then shrinks one side of the offered
 * space to match that ratio.
 */
package com.obdevik.ccvideo.video.player.view;

import android.content.Context;
import android.view.TextureView;

/**
 * 按视频宽高比显示的TextureView
 */
public class QHTextureView extends TextureView {

    private int mVideoWidth;
    private int mVideoHeight;

    public QHTextureView(Context context) {
        super(context);
    }

    public void adaptVideoSize(int videoWidth, int videoHeight) {
        if (mVideoWidth != videoWidth || mVideoHeight != videoHeight) {
            mVideoWidth = videoWidth;
            mVideoHeight = videoHeight;
            requestLayout();
        }
    }

    /**
     * Fits the video inside the space given, keeping its aspect ratio; before the size is known it
     * takes the whole space.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            // Cross-multiplying compares the two ratios without division; e.g. a 1920x1080 video
            // offered 1080x1080 is wider, so height becomes 1080*1080/1920 = 607.
            if (mVideoWidth * height > width * mVideoHeight) {
                height = width * mVideoHeight / mVideoWidth;
            } else {
                width = height * mVideoWidth / mVideoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
