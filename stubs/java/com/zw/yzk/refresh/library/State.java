// Stand-in for the zw.yzk refresh library (com.zw.yzk.refresh.library) State: how a refresh or a load-more ended.
package com.zw.yzk.refresh.library;

public enum State {
    REFRESH_SUCCEED,
    LOADING_SUCCEED,
    NO_ITEM_LOADING
}
