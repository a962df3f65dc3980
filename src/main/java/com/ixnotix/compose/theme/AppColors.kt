package com.ixnotix.compose.theme

import androidx.compose.ui.graphics.Color

// The same colours under the capitalised names some screens import.

val AppMain: Color = appMain
val AppMainBackGround: Color = appMainBackGround
val AppText3: Color = appText3
val AppText6: Color = appText6
val AppText9: Color = appText9
val AppColorA5: Color = appColorA5
val AppBg787878: Color = appBg787878
val AppBgF5F5F5: Color = appBgF5F5F5
val AppBgF6F6F6: Color = appBgF6F6F6
