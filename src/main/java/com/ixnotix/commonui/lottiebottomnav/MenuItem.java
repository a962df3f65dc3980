package com.ixnotix.commonui.lottiebottomnav;

/**
 * One entry of a bottom navigation menu, handed to ILottieBottomNavCallback on selection.
 */
public class MenuItem {
}
