// Stand-in for FloatingX (com.petterp.floatingx): the app-wide floating window. Nothing in this build
// installs one, so the control has no view and hiding does nothing.
package com.petterp.floatingx;

import android.view.View;

public final class FloatingX {
    private static final Control CONTROL = new Control();

    private FloatingX() {
    }

    public static Control control() {
        return CONTROL;
    }

    public static Control controlOrNull() {
        return CONTROL;
    }

    public static final class Control {
        public View getView() {
            return null;
        }

        public void hide() {
        }
    }
}
