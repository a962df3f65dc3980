// Stand-in for the CC VOD SDK's subtitle listener (com.bokecc.sdk.mobile.play.OnSubtitleMsgListener):
// the player reports the first and second subtitle tracks, the default one, and layout changes.
package com.bokecc.sdk.mobile.play;

public interface OnSubtitleMsgListener {
    void onSubtitleMsg(String subtitleName, int sort, String url, String font, int size, String color,
                       String surroundColor, double bottom, String code);

    void onSecSubtitleMsg(String subtitleName, int sort, String url, String font, int size, String color,
                          String surroundColor, double bottom, String code);

    void onDefSubtitle(int defaultSubtitle);

    void onSizeChanged(int width, int height);

    void onSubtitleModel(int mode);
}
