package com.obdevik.livemodule.live.doc;

import android.content.Context;

import com.bokecc.sdk.mobile.live.DWLive;
import com.talrivel.qh.activity.cclive.OldLiveDocComponent;

/**
 * The live room's document: the same component as the older shell's live room (a document view
 * handed to the room's engine, with its scale types), on the engine the room logged in to.
 */
public class LiveDocComponent extends OldLiveDocComponent {

    public LiveDocComponent(Context context) {
        super(context, DWLive.getInstance());
    }
}
