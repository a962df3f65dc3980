package com.obdevik.database.entity.catalog

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.obdevik.database.enums.LearnStatusEnum

/** 目录节点用户数据（运行时可变，方便绑定UI） */
class NodeUserData {

    /** 进度 */
    var progress: Int by mutableStateOf(0)

    /** 课前预习任务进度 */
    var beforeClassProgress: Int by mutableStateOf(0)

    /** 课后回顾任务进度 */
    var afterClassProgress: Int by mutableStateOf(0)

    /** 阶段测试数量 */
    var testCount: Int by mutableStateOf(0)

    /** 下载态 */
    var downloadStatus: DownloadStatus by mutableStateOf(DownloadStatus.NORMAL)

    /** 学习状态 */
    var learnStatus: LearnStatusEnum by mutableStateOf(LearnStatusEnum.TO_LEARN)
}
