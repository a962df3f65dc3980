package com.obdevik.login.compose.changePassWord

/**
 * Route keys for the change-password main page and the old-password change page.
 */
object ChangePasswordConfig {
    //修改密码主页
    const val CHANGE_PASSWORD_MAIN_PAGE = "CHANGE_PASSWORD_MAIN_PAGE"

    //旧密码修改密码页
    const val OLD_PASSWORD_CHANGE_PASSWORD_PAGE = "OLD_PASSWORD_CHANGE_PASSWORD_PAGE"

}
