package com.obdevik.mine.helpcenter

import androidx.compose.runtime.mutableIntStateOf

// 创建 visibleIndex 初始状态（从 0 开始）
internal val TypewriterVisibleIndex = { mutableIntStateOf(0) }
