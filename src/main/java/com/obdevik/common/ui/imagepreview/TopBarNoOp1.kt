/*
 * A singleton callback whose invoke has an empty body and does nothing.
 */
package com.obdevik.common.ui.imagepreview

internal object TopBarNoOp1 : () -> Unit {
    override fun invoke() {}
}
