/*
 * Base view contract extended with one demo-specific callback.
 */
package com.obdevik.ark.base.demo

import com.obdevik.common.base.view.IBaseView

interface IDemoView : IBaseView {
    fun demoView()
}
