package com.talrivel.qh.bean.event;

/**
 * 提示有新消息
 */

public class UpdataMsgEvent {
}
