/*
 * Declares a single callback that receives a selected menu's position, id and item.
 */
package com.ixnotix.commonui.lottiebottomnav;

public interface ILottieBottomNavCallback {
    void onMenuSelected(int position, int itemId, MenuItem item);
}
