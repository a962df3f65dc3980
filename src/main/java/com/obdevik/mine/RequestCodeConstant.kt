/*
 * Holds four distinct request codes, 0x01 to 0x04, so that results from photo picking, capture,
 * cropping and the message list can be told apart.
 */
package com.obdevik.mine

interface RequestCodeConstant {

    companion object {

        const val REQUEST_CODE_PICK_PHOTO: Int = 0X01

        const val REQUEST_CODE_CAPTURE: Int = 0X02

        const val REQUEST_CODE_CROP_PHOTO: Int = 0X03

        const val REQUEST_CODE_MESSAGE_LIST:Int = 0X04
    }

}
