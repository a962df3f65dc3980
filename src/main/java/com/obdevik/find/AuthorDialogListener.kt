/*
 * Handles the no-permission dialog's buttons: cancel dismisses the dialog, and confirm sends the
 * observer's activity to the home page.
 */
package com.obdevik.find

import com.obdevik.common.router.ArouterTurn
import com.ixnotix.commonui.dialog.TwoButtonDialog

class AuthorDialogListener(val dialog: TwoButtonDialog, val observer: IsAuthorObserver):TwoButtonDialog.OnClickListener {

    override fun onCancel() {
        dialog.dismiss()
    }

    override fun onConfirm() {
        ArouterTurn.goToHomePage(observer.activity)
    }


}
