/*
 * Shows a full-screen immersive list of note records and reports each delete, edit or add back to
 * the caller through the constructor callbacks. Delete taps from the adapter go through
 * onDeleteNote, which updates the adapter's own list before calling onDeleteClick. Edit taps are
 * passed straight to onUpdateClick. The caller can refresh the rows later with setUpdateData or
 * notifyNote. Tapping the background layout closes the dialog.
 */
package com.obdevik.ark.book.main.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.ark.R
import com.obdevik.ark.model.book.Subject
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.visible
import com.obdevik.database.entity.study.EBookUserOperateRecord

class EBookNodeListDialog(
    context: Context,
    list: List<EBookUserOperateRecord>,
    styleTemplate: String = Subject.POLITICS.displayName,
    var onDeleteClick: (EBookUserOperateRecord) -> Unit,
    var onUpdateClick: (EBookUserOperateRecord) -> Unit,
    var onAddClick: (EBookUserOperateRecord) -> Unit = {}
) : Dialog(context, R.style.BottomEnterDialogStyle) {

    // The edit lambda reads onUpdateClick when it runs, so assigning a new value to that var after
    // construction still takes effect.
    var eEBookNoteAdapter: EBookNoteAdapter = EBookNoteAdapter(this::onDeleteNote, {
        onUpdateClick.invoke(it)
    })

    init {
        setContentView(R.layout.dialog_book_note_list)
        val attributes = window!!.attributes
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Hides the status and navigation bars; sticky immersive mode lets a swipe show them
        // briefly before they hide again.
        window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = attributes

        findViewById<ConstraintLayout>(R.id.ll_book_note_list).setOnClickListener {
            dismiss()
        }
        val view = findViewById<View>(R.id.view_book_note_list_empty)

        // With two or more records the view is INVISIBLE and keeps its space; with one record or
        // none it is GONE and takes no space.
        if (list.size > 1) {
            view.visibility = View.INVISIBLE
        } else {
            view.visibility = View.GONE
        }
        val recyclerView = findViewById<RecyclerView>(R.id.rv_book_main_note_list)
        val addNote = findViewById<TextView>(R.id.tv_study_book_english_add_note)
        if (styleTemplate == Subject.ENGLISH.displayName) {
            addNote.visible()
        }
        // Needs at least one record in list, because the first record is passed to onAddClick
        // after the dialog closes.
        addNote.clickWithTrigger {
            dismiss()
            onAddClick(list[0])
        }
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = eEBookNoteAdapter
        eEBookNoteAdapter.setNewData(list)
    }

    fun setUpdateData(list: List<EBookUserOperateRecord>) {
        eEBookNoteAdapter.setNewData(list)
    }

    /** Redraws the row of a record whose note was edited in place. */
    fun notifyNote(record: EBookUserOperateRecord) = eEBookNoteAdapter.notifyItemChanged(eEBookNoteAdapter.data.indexOf(record))

    fun onDeleteNote(eBookUserOperateRecord: EBookUserOperateRecord, position: Int) {
        // The size is checked before removal. Deleting the only remaining row (size 1) closes the
        // dialog, but the row is still removed and onDeleteClick still runs.
        if (eEBookNoteAdapter.data.size == 1) {
            dismiss()
        }
        eEBookNoteAdapter.data.remove(eBookUserOperateRecord)
        eEBookNoteAdapter.notifyItemRemoved(position)
        onDeleteClick.invoke(eBookUserOperateRecord)

    }
}
