/*
 * Callbacks VipTeacherDaoxuePresenter uses to show class and service data, the exam countdown, the
 * message red point and errors. An empty error message comes from a transport or parse failure.
 */
package com.talrivel.qh.presenter.questionAnswer;

import com.talrivel.qh.bean.questionanswer.VipTeacherClassInfo;
import com.talrivel.qh.bean.questionanswer.VipTeacherClassServiceInfo;

public interface VipTeacherDaoxueView {
    void showErrorInfo(String errorMsg);

    void getClassInfoSuccess(VipTeacherClassInfo.DataBean dataBean);

    void getServiceInfoSuccess(VipTeacherClassServiceInfo.DataBean dataBean);

    void setRedPointVisiable(boolean visiable);

    void setKaoYanDay(String year, String day);

    void setKaoYanDayGone();

    void commonSuccess(int code);
}
