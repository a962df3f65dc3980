package com.obdevik.livemodule.localplay.doc;

import android.content.Context;

import com.obdevik.livemodule.replay.doc.ReplayDocComponent;

/** The downloaded replay's courseware area: the online replay's, shown for the local files. */
public class LocalReplayDocComponent extends ReplayDocComponent {

    public LocalReplayDocComponent(Context context) {
        super(context);
    }
}
