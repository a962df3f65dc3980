package com.obdevik.livemodule.live.function;

/**
 * What the screen hears from the interactive functions (votes, practice): a popup the user
 * minimised (isVote tells a vote from a practice), or the function being closed.
 */
public abstract class FunctionCallBack {

    public void onMinimize(boolean isVote) {
    }

    public void onClose() {
    }
}
