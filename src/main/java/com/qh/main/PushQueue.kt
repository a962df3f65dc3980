/*
 * A first-in, first-out queue of PushDialog objects that builds a fresh list on every add or poll
 * instead of changing the current one.
 */
package com.qh.main

import com.qh.main.dialog.PushDialog

class PushQueue{
    /**
     * Code holding an earlier list keeps seeing it unchanged, because add and poll replace this
     * reference.
     */
    var elements: List<PushDialog> = arrayListOf()
    fun add(element: PushDialog) {
        val newList = arrayListOf<PushDialog>()
        elements.forEach {
            newList.add(it)
        }
        newList.add(element)
        elements = newList
    }

    @Suppress("RemoveExplicitTypeArguments")
    fun poll(): PushDialog? {
        // On an empty queue this returns null and leaves the list alone.
        val pushDialog = elements.firstOrNull() ?: return null
        var newList = arrayListOf<PushDialog>()
        elements.forEachIndexed { index, pushDialog ->
            if (index > 0) {
                newList.add(pushDialog)
            }
        }
        elements = newList
        return pushDialog

    }
}
