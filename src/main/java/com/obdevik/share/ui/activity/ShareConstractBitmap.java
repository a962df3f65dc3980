/*
 * View/presenter contract for the bitmap share screen. The view exposes the platform popup, the
 * current activity, window dismissal and finishing. The presenter takes initial share parameters,
 * platform and blank clicks, window focus changes and activity results.
 */
package com.obdevik.share.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.obdevik.common.bean.enumbean.ShareEnum;
import com.obdevik.share.ui.BasePresenter;
import com.obdevik.share.ui.BaseView;

public interface ShareConstractBitmap {

    interface View extends BaseView<ShareConstractBitmap.Presenter> {

        void showShareTypeWindow();

        Activity getNowActivity();

        void dismissShareWindow();

        void doFinish();
    }


    interface Presenter extends BasePresenter {

        void onShareTypeClick(ShareEnum.SharePlatType sharePlatType);

        void onShareBlankClick();

        /**
         * Returns false to reject the parameters; ShareActivityBitmap then finishes.
         */
        boolean setInitParamsBitmap(String shareTitle, String shareText, String shareImageUrl, String shareUrl, String shareType, int sharePlatType);

        void onWindowFocusChange(boolean hasFocus);

        void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    }
}
