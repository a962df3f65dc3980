/*
 * Shows a book's table of contents. onCreate reads the ids and style template from the launching
 * intent and asks EBookDetailViewModel to load the chapters. pageContent draws a title bar whose
 * back action posts a finish event through the view model. Below it, each chapter tree is drawn
 * from the view model's LiveData, and the screen recomposes when new chapters arrive.
 */
package com.obdevik.ark.book.detail

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.obdevik.ark.model.book.EBookCatalog
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.ixnotix.compose.view.Title

class EBookCatalogActivity : BaseComposeActivity<EBookDetailViewModel>() {
    var mBookId = 0
    var mStyleTemplate = ""
    var mUserProductId = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Absent id extras default to 0.
        mBookId = intent.getIntExtra("EXTRA_EBOOK_ID", 0)
        // The !! throws if the template extra is absent, so every launcher has to supply it.
        mStyleTemplate = intent.getStringExtra("EXTRA_EBOOK_STYLE_TEMPLATE")!!
        mUserProductId = intent.getIntExtra("user_product_id", 0)
        // This call must follow the reads above, because the load uses the id and template they
        // set.
        mViewModel.getEbookChapterList(mBookId, mStyleTemplate)
    }

    override fun onBindViewModel(): Class<EBookDetailViewModel> = EBookDetailViewModel::class.java

    override fun initData() {

    }

    override fun initViewObservable() {

    }

    @Composable
    override fun pageContent() {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Title(title = "目录", onBackClick = {
                mViewModel.postFinishActivityEvent()
            })

            LazyColumn {
                item {
                    BookDetailTableOfContents()
                }
            }
        }
    }

    @Composable
    fun BookDetailTableOfContents() {
        // Starts with an empty list, so nothing is drawn until the view model posts chapters.
        val chapters by mViewModel.bookChapterList
            .observeAsState(initial = arrayListOf<EBookCatalog>())
        for (catalog in chapters) {
            // Each top-level node gets the product id and style template read in onCreate.
            BookDetailTreeView(node = catalog, userProductId = mUserProductId, styleTemplate = mStyleTemplate)
        }
    }
}
