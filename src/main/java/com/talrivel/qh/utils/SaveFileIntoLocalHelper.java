package com.talrivel.qh.utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Writes a JSON text into the cache file of that name ({@link FileUtil#getHomeJsonFileUrl}) off the
 * main thread.
 */
public class SaveFileIntoLocalHelper {

    private static final Executor WRITER = Executors.newSingleThreadExecutor();

    private final String content;
    private final String fileName;

    public SaveFileIntoLocalHelper(String content, String fileName) {
        this.content = content;
        this.fileName = fileName;
    }

    public void execute() {
        WRITER.execute(new Runnable() {
            @Override
            public void run() {
                save();
            }
        });
    }

    void save() {
        try (OutputStream out = new FileOutputStream(FileUtil.getHomeJsonFileUrl(fileName))) {
            out.write(content == null ? new byte[0] : content.getBytes("UTF-8"));
        } catch (IOException ignored) {
            // the cache is only an aid: a later request writes it again
        }
    }
}
