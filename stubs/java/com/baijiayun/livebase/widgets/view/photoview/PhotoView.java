// Stand-in for the Baijiayun UI kit's copy of PhotoView (com.baijiayun.livebase.widgets.view.photoview.PhotoView):
// the served PictureSelector's copy of the same zoomable image view.
package com.baijiayun.livebase.widgets.view.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends com.luck.picture.lib.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
