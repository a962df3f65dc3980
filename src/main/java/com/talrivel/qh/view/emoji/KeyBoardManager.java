/*
 * Stores the last known soft keyboard height for portrait and for landscape under two keys of one
 * private preferences file; a read returns 0 until a height has been saved.
 */
package com.talrivel.qh.view.emoji;

import android.content.Context;
import android.content.SharedPreferences;

/** Remembers the soft keyboard's height per orientation, so the chat box opens at the right height. */
public class KeyBoardManager {
    private static final String PREFS = "keyboard_height";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getKeyboardHeight(Context context) {
        return prefs(context).getInt("portrait", 0);
    }

    public static void setKeyboardHeight(Context context, int height) {
        // apply writes to disk in the background, and the new value can be read at once.
        prefs(context).edit().putInt("portrait", height).apply();
    }

    public static int getKeyboardHeightLandspace(Context context) {
        return prefs(context).getInt("landscape", 0);
    }

    public static void setKeyboardHeightLandspace(Context context, int height) {
        prefs(context).edit().putInt("landscape", height).apply();
    }
}
