package com.obdevik.livemodule.live;

/**
 * The live room's hub: holds the components that listen to the room's chat and user events.
 */
public class DWLiveCoreHandler {

    private static final DWLiveCoreHandler INSTANCE = new DWLiveCoreHandler();

    private DWLiveChatListener dwLiveChatListener;
    private UserListener userListener;

    public static DWLiveCoreHandler getInstance() {
        return INSTANCE;
    }

    public void setDwLiveChatListener(DWLiveChatListener listener) {
        this.dwLiveChatListener = listener;
    }

    public void setUserListener(UserListener listener) {
        this.userListener = listener;
    }
}
