/*
 * Holds one entry-task row: a type code, title, status label, icon resource, optional exam id and
 * completion flag; the companion supplies the four type codes.
 */
package com.obdevik.ark.entertask

data class EnterTaskData(
    var code: String,
    var name: String,
    var state: String,
    var iconRes: Int,
    var examId: Int = 0,
    var isFinish: Boolean = false
) {
    companion object {
        var ENTER_TASK_AGREEMENT = "ENTER_TASK_AGREEMENT"
        var ENTER_TASK_INFO = "ENTER_TASK_INFO"
        var ENTER_TASK_TEST = "ENTER_TASK_TEST"
        var ENTER_TASK_ADDRESS = "ENTER_TASK_ADDRESS"
    }
}
