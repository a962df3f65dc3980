/*
 * Callbacks for player events: preparation, buffering start, percentage and end, size change,
 * completion, subtitle cue changes, and errors given as code plus message or as message plus skip
 * flag.
 */
package com.obdevik.ccvideo.interf;

import com.baijiayun.videoplayer.subtitle.Cue;

import java.util.List;

public interface VideoPlayerEventListener {

    void onErrorMessageUpdate(String errorCode, String errorMessage);

    void onPlayError(String msg, Boolean isSkip);

    void onPrepared();

    void onBufferingStart();

    void onBufferingUpdate(int precent);

    void onBufferingEnd();

    void onVideoSizeChanged();

    void onCompletion();

    void onCubChange(List<Cue> cues);
}
