/*
 * Hosts a two-screen navigation graph for new words, starting on the list screen, with a detail
 * screen beside it. Both screens receive the same controller and view model instance, so state
 * held in that view model is shared between them. Forward navigation slides the new screen in from
 * the right over 500 ms while the old one fades out. Going back fades the revealed screen in and
 * slides the leaving one out to the right.
 */
package com.obdevik.ark.book.english.word

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.obdevik.ark.book.english.word.view.NewWordDetailPage
import com.obdevik.ark.book.english.word.view.NewWordListPage

@Composable
fun NewWordNavigation(
    navController: NavHostController,
    viewModel: EBookEnglishWordViewModel
) {
    NavHost(
        navController = navController,
        startDestination = NewWordRouteConfig.NEW_WORD_LIST_PAGE,
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(500)) },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(500)) }
    ) {
        composable(NewWordRouteConfig.NEW_WORD_LIST_PAGE) {
            NewWordListPage(navController, viewModel)
        }
        // The route takes no arguments; the page gets only the controller and the shared view
        // model.
        composable(NewWordRouteConfig.NEW_WORD_DETAIL_PAGE) {
            NewWordDetailPage(navController, viewModel)
        }
    }
}
