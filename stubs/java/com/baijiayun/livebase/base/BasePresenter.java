// Stand-in for the Baijiayun UI kit's presenter contract (com.baijiayun.livebase.base.BasePresenter):
// what its base fragment calls on a presenter.
package com.baijiayun.livebase.base;

public interface BasePresenter {
    void subscribe();

    void unSubscribe();

    void destroy();
}
