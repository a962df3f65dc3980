/*
 * Takes the entered note text and saves it through the activity's view model. It then tears down
 * the selection UI: the text menu, the page selection and both cursors.
 */
package com.obdevik.ark.book.politics

import com.obdevik.ark.book.base.BatchUtil
import com.obdevik.ark.book.main.read.bean.TextChar
import com.obdevik.common.utils.ext.gone

internal class SetNoteCallback(val activity: PoliticsEBookMainActivity,val selectedText: ArrayList<TextChar>):Function1<String,Unit>{
    override fun invoke(note: String) {
        activity.apply {
            // An existing, unselected batch gets the note directly; otherwise a new batch is created from the selection
            if (mBinding.menuTextAction.mBatchId != 0 && !mBinding.menuTextAction.isSelect){
                mViewModel.addBookNote(
                    mBinding.menuTextAction.mBatchId, note
                );
            }else{
                // The characters captured at construction get a new batch id, so the note starts a
                // fresh batch.
                val generateId = BatchUtil.generateUniqueId();
                mViewModel.addBookNote( mBinding.pageView, selectedText, generateId, note);
            }
            // This cleanup runs after either branch, so the menu and cursors never stay visible
            // once a note is saved.
            hideMenuTextAction();
            mBinding.pageView.curPage.cancelSelect();
            mBinding.cursorLeft.gone();
            mBinding.cursorRight.gone()
        }
    }
}
