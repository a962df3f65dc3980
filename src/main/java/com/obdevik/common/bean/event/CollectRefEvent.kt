package com.obdevik.common.bean.event

/**
 * 收藏、取消收藏额刷新
 */
class CollectRefEvent {
}
