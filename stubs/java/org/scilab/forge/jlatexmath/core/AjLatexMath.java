// Stand-in for JLaTeXMath for Android (org.scilab.forge.jlatexmath.core.AjLatexMath): the formula renderer
// is not in this build; init only keeps the application context it would load its fonts from.
package org.scilab.forge.jlatexmath.core;

import android.content.Context;

public final class AjLatexMath {
    private static Context context;

    private AjLatexMath() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }
}
