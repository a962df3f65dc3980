/*
 * Tracks which rows a RecyclerView shows while it scrolls and, once scrolling stops, picks the
 * first on-screen course card whose teacher background image is fully visible. onScrolled stores
 * the first and last visible adapter positions and their count in fields. When the state becomes
 * idle, onScrollStateChanged calls autoPlayVideo, which reads that count, walks the attached
 * children and passes the chosen image to handleVideo with the auto-play tag. The listener relies
 * on at least one onScrolled call before an idle event; until then the count is 0 and no card is
 * picked.
 */
package com.quarivik.home.utils;

import android.graphics.Rect;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.home.R;
import com.ixnotix.commonui.MediumBoldTextView;
import com.qh.tool.log.QHLog;

/**
 * 自动播放滑动监听器：滑动停止时，查找第一个完整可见的课程卡片并交给 handleVideo 处理。
 */
public class AutoPlayScrollListener extends  RecyclerView.OnScrollListener {
    /**
     * These fields carry state from onScrolled to the idle callback, but only visibleCount is read
     * later.
     */
    private int firstVisibleItem = 0;
    private int lastVisibleItem = 0;
    private int visibleCount = 0;


    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // With any other layout manager the fields keep their previous values, 0 at first, so
        // autoPlayVideo checks no children.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // For example, first 3 and last 6 give 4. Children from index 0 up to this count are
            // then checked.
            visibleCount = lastVisibleItem - firstVisibleItem + 1;
        }
    }
    /**
     * 遍历可见的子 view，找到第一个背景图完整可见的卡片后处理并返回。
     */
    private void autoPlayVideo(RecyclerView recyclerView, VideoTagEnum videoTag) {
        // i indexes attached child views, not adapter positions. With an empty list both positions
        // are -1 and the count is 1, but getChildAt(0) then returns null and is skipped.
        for (int i = 0; i < visibleCount; i++) {
            if (recyclerView != null && recyclerView.getChildAt(i) != null && recyclerView.getChildAt(i)
                    .findViewById(R.id.img_select_open_course_teacher_background) != null) { //view是卡片的根布局
                ImageView img = recyclerView.getChildAt(i).findViewById(R.id.img_select_open_course_teacher_background); //课程老师背景图
                MediumBoldTextView tvHead = recyclerView.getChildAt(i).findViewById(R.id.tv_select_open_course_name); //title只是log看的
                Rect rect = new Rect();
                img.getLocalVisibleRect(rect);
                int height = img.getHeight();

                // For example, an image 300 high clipped at the top gives rect top 120 and bottom
                // 300 and is skipped. Only top 0 with bottom 300 matches, and horizontal clipping
                // is not checked.
                if (rect.top == 0 && rect.bottom == height) { //图片完全可见
                    QHLog.i("autoPlayVideo","================"+tvHead.getText().toString());
                    handleVideo(videoTag,img);
                    // The loop ends at the first match, so at most one card is handled per idle
                    // event.
                    return;
                }
            }
        }
    }

    private void handleVideo(VideoTagEnum videoTag,ImageView img) {
        if (VideoTagEnum.TAG_PAUSE_VIDEO == videoTag) {

        } else if (VideoTagEnum.TAG_AUTO_PLAY_VIDEO == videoTag) {

        }
    }

    private enum VideoTagEnum {
        TAG_AUTO_PLAY_VIDEO, TAG_PAUSE_VIDEO
    }
}
