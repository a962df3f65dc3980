// Stand-in for the CC live SDK's text-file helper (com.bokecc.sdk.mobile.live.dpconfig.util.TextFiles), as the
// in-tree DpUpdater uses it for the document player's version file.
package com.bokecc.sdk.mobile.live.dpconfig.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class TextFiles {
    private TextFiles() {
    }

    /** The file's text, trimmed; null when it can't be read. */
    public static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean write(File file, String text) {
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
