/*
 * Builds the login flow's navigation graph, mapping six string routes to pages and starting on
 * LOGIN_MAIN_PAGE. Every page gets the same NavHostController, view model and window size class,
 * so pages move by route and share state through that one view model.
 */
package com.obdevik.login.compose.login

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.obdevik.login.compose.ILoginOnClick

@Composable
internal fun LoginNavigation(
    navController: NavHostController,
    viewModel: ComposeLoginViewModel,
    windowSizeClass: WindowSizeClass,
    onClick: ILoginOnClick
) {
    // Going forward slides the new page in from the right over 500 ms as the old one fades; going
    // back fades the earlier page in as the current one slides out to the right.
    NavHost(
        navController = navController,
        startDestination = "LOGIN_MAIN_PAGE",
        enterTransition = {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Left,
                tween(500)
            )
        },
        exitTransition = {
            fadeOut()
        },
        popEnterTransition = {
            fadeIn()
        },
        popExitTransition = {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                tween(500)
            )
        }
    ) {
        // Navigate calls must use these exact route strings; an unknown route fails only at
        // runtime.
        composable("LOGIN_MAIN_PAGE") {
            LoginMainPage(windowSizeClass, navController, viewModel, onClick)
        }
        composable("LOGIN_PASS_WORD_PAGE") {
            LoginPassWordPage(windowSizeClass, navController, viewModel, onClick)
        }
        composable("VERIFICATION_CODE_PAGE") {
            // Only the first two pages get the click callback.
            VerificationCodePage(windowSizeClass, navController, viewModel)
        }
        composable("FIND_PASS_WORD_PAGE") {
            FindPassWordPage(windowSizeClass, navController, viewModel)
        }
        composable("REST_PASS_WORD_PAGE") {
            RestPassWordPage(windowSizeClass, navController, viewModel)
        }
        composable("BIND_PHONE_NUM_PAGE") {
            BindPhoneNumPage(windowSizeClass, navController, viewModel)
        }
    }
}
