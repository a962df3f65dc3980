/*
 * Wraps each string of a nullable list, in order, in a new LocalMedia whose path is that string.
 */
package com.obdevik.find.utils

import com.luck.picture.lib.entity.LocalMedia

object QuestionDetailUtils {

    /**
     * 一批 一批将string转成LocalMedia
     */
    @JvmStatic
    fun getLocalMedia(list: List<String>?): List<LocalMedia> {
        val data = ArrayList<LocalMedia>()
        // A null or empty list gives back an empty list, never null.
        list?.let {
            if (list.isNotEmpty()) {
                for (url in list) {
                    val localMedia = LocalMedia()
                    localMedia.path = url
                    data.add(localMedia)
                }
            }
        }
        return data
    }
}
