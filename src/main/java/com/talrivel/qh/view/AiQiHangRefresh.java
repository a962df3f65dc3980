package com.talrivel.qh.view;

import com.zw.yzk.refresh.library.refrsh.DefaultRefreshViewCreator;

/**
 * The app's pull-to-refresh header: the library's one line telling the refresh state.
 */
public class AiQiHangRefresh extends DefaultRefreshViewCreator {
}
