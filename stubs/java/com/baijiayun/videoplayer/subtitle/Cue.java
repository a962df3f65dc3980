// Stand-in for the BJY video player SDK's subtitle cue (com.baijiayun.videoplayer.subtitle.Cue):
// the text of one subtitle line the player reports for the current position.
package com.baijiayun.videoplayer.subtitle;

public class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
