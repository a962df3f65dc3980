package com.obdevik.common.bean.event

/**
 * 完成任务事件
 */
class EnterTaskFinish {
}
