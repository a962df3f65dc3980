/*
 * Wraps AnimationUtils.loadAnimation so callers can load an animation resource by its id using the
 * given context.
 */
package com.obdevik.ark.book.utlis

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils

object AnimationUtilsSupport {
    /**
     * 加载动画资源文件
     * @param id 动画资源文件的id
     * @return Animation 动画对象
     */
    fun loadAnimation(context: Context, id: Int): Animation {
        return AnimationUtils.loadAnimation(context, id)
    }

}
