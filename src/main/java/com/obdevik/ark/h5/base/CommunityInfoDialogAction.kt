/*
 * Shows AddCommunityDialog for a community info result. A null result or null data passes null to
 * the dialog. The GrowingIO injector is told of the show before it happens.
 */
package com.obdevik.ark.h5.base

import android.content.Context
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.ark.h5.dialog.AddCommunityDialog
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.network.bean.HttpResult

internal class CommunityInfoDialogAction(private val context: Context) :
    ((HttpResult<CommunityInfo?>?) -> Unit) {
    override fun invoke(result: HttpResult<CommunityInfo?>?) {
        val dialog = AddCommunityDialog(result?.data, context)
        WindowShowInjector.dialogShow(dialog)
        dialog.show()
    }
}
