package com.ixnotix.compose.theme

import androidx.compose.ui.graphics.Color

// App colours for Compose screens. Names ending in a hex code carry that colour.

/** Brand colour: buttons, selections, highlights. */
val appMain = Color(0xFFFF8300)

/** Page background behind cards. */
val appMainBackGround = Color(0xFFF5F6F8)

val appText1 = Color(0xFF111111)
val appText2 = Color(0xFF222222)
val appText3 = Color(0xFF333333)
val appText6 = Color(0xFF666666)
val appText9 = Color(0xFF999999)
val appWhite = Color(0xFFFFFFFF)

val appColor111111 = Color(0xFF111111)
val appColorA5 = Color(0xFFA5A5A5)
val appColorCCC = Color(0xFFCCCCCC)

val appBg787878 = Color(0xFF787878)
val appBgECECEC = Color(0xFFECECEC)
val appBgECECF0 = Color(0xFFECECF0)
val appBgEDEDED = Color(0xFFEDEDED)
val appBgEEEEEE = Color(0xFFEEEEEE)
val appBgEEF3F8 = Color(0xFFEEF3F8)
val appBgEFEFEF = Color(0xFFEFEFEF)
val appBgF4F5F6 = Color(0xFFF4F5F6)
val appBgF5F5F5 = Color(0xFFF5F5F5)
val appBgF6F6F6 = Color(0xFFF6F6F6)

/** Background of a button that cannot be pressed yet: the brand colour, faded. */
val appButtonNotEnabled = Color(0x80FF8300)

/** Unselected track or guide dot. */
val appGuidNoSelect = Color(0xFFE5E5E5)

/** Divider lines. */
val lineColor = Color(0xFFEEEEEE)

/** Tappable links in text. */
val linkColor = Color(0xFF2F7CF6)

/** Fully transparent, and black scrims at 50% and 70%. */
val translate = Color(0x00000000)
val translate_50 = Color(0x80000000)
val translate_70 = Color(0xB3000000)
