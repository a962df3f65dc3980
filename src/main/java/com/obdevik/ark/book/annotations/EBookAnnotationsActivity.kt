/*
 * Shows one type of book annotation as a list of catalog rows that can be opened and closed.
 * onCreate copies the intent extras into the public fields and then asks the view model for the
 * chapter list. The screen collects the view model's catalogList and draws either the rows or a
 * single empty item. CatalogItemClickAction reads mAction, mBookId and mProductId from this
 * activity when a row opens. EventBus delete and update events become view model calls chosen by
 * their type code.
 */
package com.obdevik.ark.book.annotations

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.obdevik.ark.R
import com.obdevik.ark.book.event.DeleteEBookUserOperation
import com.obdevik.ark.book.event.UpdateEBookUserOperation
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.common.utils.bar.StatusBarUtil
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.view.Title
import org.greenrobot.eventbus.Subscribe

class EBookAnnotationsActivity : BaseComposeActivity<EBookAnnotationsViewModel>() {

    /**
     * These defaults hold only until onCreate overwrites them from the intent.
     */
    var mAction: String = "UNDERLINE"
    var mStyleTemplate: String = ""
    var mProductId: Int = 0
    var mBookId: Int = 0
    var mUserProductId:Int=0

    override fun onBindViewModel(): Class<EBookAnnotationsViewModel> {
        return EBookAnnotationsViewModel::class.java
    }

    override fun initViewObservable() {

    }

    override fun initData() {

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if either string extra is missing, so callers must pass both.
        mAction=intent.getStringExtra("EXTRA_EBOOK_STUDY_ACTION")!!
        mStyleTemplate=intent.getStringExtra("EXTRA_EBOOK_STYLE_TEMPLATE")!!
        // Integer extras that are missing fall back to 0.
        mProductId = intent.getIntExtra("product_id", 0)
        mBookId = intent.getIntExtra("EXTRA_EBOOK_ID", 0)
        mUserProductId = intent.getIntExtra("user_product_id", 0)
        // Runs after the ids are assigned, so the request uses the intent's values rather than the
        // defaults.
        mViewModel.getEbookChapterListByType(mBookId, mProductId, mAction)
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color_bg_main), 0)
        StatusBarUtil.setLightStatusBar(this, true)
    }

    @Composable
    override fun pageContent() {
        Column(
            modifier = Modifier.background(color = appMainBackGround),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Draw Title
            Title(modifier = Modifier
                .height(48.dp)
                .background(color = appMainBackGround)
                .padding(start = 15.dp, end = 15.dp), mAction, { mViewModel.postFinishActivityEvent() })
            // Draw Directory(Notes、BookMarks)
            expandableDirectoryList()
        }
    }

    @Composable
    fun expandableDirectoryList() {
        val listState = mViewModel.catalogList.collectAsState()
        // Open flags are keyed by catalog id and kept across recompositions. A key with no entry
        // counts as closed, so every row starts closed.
        val expandedStateMap = remember { mutableStateMapOf<Int, Boolean>() }
        // An empty list shows one empty item that fills the screen, in place of the padded catalog
        // list.
        if (listState.value.isNotEmpty()) LazyColumn(
            modifier = Modifier
                .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                .fillMaxSize(),
            content = catalogListContent(listState, this@EBookAnnotationsActivity, expandedStateMap)
        ) else LazyColumn(
            modifier = Modifier.fillMaxSize(),
            content = { item { emptyCatalogItem(this@EBookAnnotationsActivity) } })
    }

    /**
     * Type 1 removes bookmarks, 3 removes underlines and 2 removes notes, by their batch ids. A
     * null event or any other type does nothing.
     */
    @Subscribe
    fun onEventMainThread(evt: DeleteEBookUserOperation?) {
        // OP:1-书签、2-笔记、3-下划线
        if (evt != null && evt.type == 1) mViewModel.removeBookMarkBatchList(evt.batchIds) else if (evt != null && evt.type == 3) mViewModel.removeBookUnderLine(
            evt.batchIds
        ) else if (evt != null && evt.type == 2) mViewModel.removeNote(evt.batchIds)
    }

    @Subscribe
    fun onEventMainThread(evt: UpdateEBookUserOperation?) {
        // Type 3 passes the batch id and new content style to refBookUnderLine. Type 2 passes the
        // batch id and note text to refBookNote. Other types are ignored.
        if (evt != null && evt.type == 3) mViewModel.refBookUnderLine(evt.batchId, evt.contentStyle) else if (evt != null && evt.type == 2) mViewModel.refBookNote(
            evt.batchId, evt.note
        )
    }
}
