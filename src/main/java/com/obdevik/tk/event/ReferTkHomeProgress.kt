package com.obdevik.tk.event

/**
 * Posted when the question with this id has been answered, so the sheet and progress refresh.
 */
data class ReferTkHomeProgress(var id: Int)
