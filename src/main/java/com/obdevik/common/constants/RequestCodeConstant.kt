/*
 * Distinct request codes 1 to 5 for activity results: photo pick, capture, crop, message list and
 * phone login.
 */
package com.obdevik.common.constants

interface RequestCodeConstant {
    companion object{
        const val REQUEST_CODE_PICK_PHOTO = 1

        const val REQUEST_CODE_CAPTURE = 2

        const val REQUEST_CODE_CROP_PHOTO = 3

        const val REQUEST_CODE_MESSAGE_LIST = 4

        const val REQUEST_CODE_LOGIN_WITH_PHONE_NUM = 5
    }
}
