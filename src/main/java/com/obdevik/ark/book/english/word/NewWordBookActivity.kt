/*
 * Hosts the new-word book screen in Compose and passes the activity's view model to
 * NewWordNavigation. onCreate gives the view model the word book id from the intent and page 1,
 * then requests the collected word list.
 */
package com.obdevik.ark.book.english.word

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.obdevik.common.basemvvm.view.BaseComposeActivity

class NewWordBookActivity : BaseComposeActivity<EBookEnglishWordViewModel>() {

    private var navController: NavHostController? = null

    override fun onBindViewModel(): Class<EBookEnglishWordViewModel> {
        return EBookEnglishWordViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra yields id 0.
        val wordBookId = intent.getIntExtra(
            "EXTRA_WORD_BOOK_ID",
            0
        )

        mViewModel.wordBookId = wordBookId
        mViewModel.pageNum = 1
        mViewModel.getEbookCollectWordList()
    }
    @Composable
    override fun pageContent() {

        // The controller is stored in the field so that onBackPressed can inspect the back stack.
        navController = rememberNavController()

        val viewModel = EBookEnglishWordViewModel()

        NewWordNavigation(
            navController = navController!!,
            viewModel = mViewModel
        )
    }
    override fun onBackPressed() {
        // With no earlier back stack entry the screen is at its first destination, so the activity
        // finishes, and super is still called afterward.
        if(navController?.previousBackStackEntry == null){
            this@NewWordBookActivity.finish()
        }
        super.onBackPressed()
    }
    override fun initViewObservable() {}

    override fun initData() {}
}
