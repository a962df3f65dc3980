/*
 * Group-join callback whose onCall does nothing when invoked.
 */
package com.obdevik.ark.h5.base

import com.obdevik.common.helper.AddGroupHelper

/**
 * 加入QQ群回调
 */
class AddQqGroupCallback : AddGroupHelper.Callback {
    override fun onCall() {
    }
}
