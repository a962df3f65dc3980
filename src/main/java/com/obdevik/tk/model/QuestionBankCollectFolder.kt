/*
 * Serializable folder record that holds ids, a name, an item count and a mutable list of nullable
 * CollectRespVOS entries.
 */
package com.obdevik.tk.model

import java.io.Serializable

data class QuestionBankCollectFolder(
    var name: String = "",
    var id: Int = 0,
    var businessLine: Int = 0,
    var modeId: Int = 0,
    var productId: Int = 0,
    var userProductId: Int = 0,
    var count: Int = 0,
    var collectRespVOS: MutableList<CollectRespVOS?> = ArrayList()
) : Serializable {
    /**
     * The integer codes 0, 1 and 2 distinguish the change, edit and rename collect types.
     */
    companion object {
        var CHANGE_COLLECT_TYPE: Int = 0
        var EDIT_COLLECT_TYPE: Int = 1
        var RENAME_COLLECT_TYPE: Int = 2
    }
}
