/*
 * View/presenter contract for editing share text. The view sets and returns the edited content,
 * sets a result and finishes. The presenter takes the initial content and commit clicks.
 */
package com.obdevik.share.ui.activity;

import com.obdevik.share.ui.BasePresenter;
import com.obdevik.share.ui.BaseView;

public interface ShareEditConstract {

    interface View extends BaseView<ShareEditConstract.Presenter> {
        void setResult(String data);

        void setEditContent(String content);

        void doFinish();

        String getEditContent();


    }


    interface Presenter extends BasePresenter {

        void onCommitClick();
        boolean setInitParams(String content);
    }
}
