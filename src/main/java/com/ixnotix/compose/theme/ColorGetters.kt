package com.ixnotix.compose.theme

import androidx.compose.ui.graphics.Color

// The same colours in the getter form some screens call.

fun getAppMain(): Color = appMain
fun getAppMainBackGround(): Color = appMainBackGround
fun getAppText3(): Color = appText3
fun getAppText9(): Color = appText9
