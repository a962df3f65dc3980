/*
 * Builds the change-password flow as a Compose navigation graph of four string routes, starting at
 * the main page. Every page gets the same controller and view model, so pages switch by route name
 * and share one state.
 */
package com.obdevik.login.compose.changePassWord

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.obdevik.login.compose.login.ComposeLoginViewModel
import com.obdevik.login.compose.login.RestPassWordPage
import com.obdevik.login.compose.login.VerificationCodePage

@Composable
fun ChangePasswordNavigation(viewModel: ChangePassWordViewModel, windowSizeClass: WindowSizeClass) {
    // Remembered so recomposition keeps the same back stack.
    val controller = rememberNavController()
    NavHost(navController = controller, startDestination = "CHANGE_PASSWORD_MAIN_PAGE") {
        composable("CHANGE_PASSWORD_MAIN_PAGE") {
            ChangePassWordMainPage(windowSizeClass, controller, viewModel)
        }
        composable("OLD_PASSWORD_CHANGE_PASSWORD_PAGE") {
            OldChangePassWordPage(windowSizeClass, controller, viewModel)
        }
        composable("VERIFICATION_CODE_PAGE") {
            // Login-package pages expecting a ComposeLoginViewModel receive the same instance cast
            // to that type.
            VerificationCodePage(windowSizeClass, controller, viewModel as ComposeLoginViewModel)
        }
        composable("REST_PASS_WORD_PAGE") {
            RestPassWordPage(windowSizeClass, controller, viewModel as ComposeLoginViewModel)
        }
    }
}
