/*
 * Wraps one temporary file named with the prefix "NanoHTTPD-" in the given directory, opening a
 * write stream on it as soon as the file is created. open() hands out that single stream, and
 * delete() closes it before removing the file.
 */
package com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.tempfiles;

import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.NanoHTTPD;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Default strategy for creating and cleaning up temporary files.
 * <p/>
 * By default, files are created by <code>File.createTempFile()</code> in
 * the directory specified.
 */
public class DefaultTempFile implements ITempFile {

    private final File tempFile;

    private final OutputStream outputStream;

    public DefaultTempFile(File tempdir) throws IOException {
        // An empty suffix makes the platform append its default ".tmp" suffix; the IOException
        // from here or from opening the stream reaches the caller.
        this.tempFile = File.createTempFile("NanoHTTPD-", "", tempdir);
        this.outputStream = new FileOutputStream(this.tempFile);
    }

    @Override
    public void delete() throws Exception {
        // Closing first releases the file handle, since an open stream can keep the file from
        // being deleted on some platforms.
        NanoHTTPD.safeClose(this.outputStream);
        if (!this.tempFile.delete()) {
            throw new Exception("could not delete temporary file: " + this.tempFile.getAbsolutePath());
        }
    }

    @Override
    public String getName() {
        return this.tempFile.getAbsolutePath();
    }

    @Override
    public OutputStream open() throws Exception {
        // Each call returns the same stream that the constructor opened, never a new one.
        return this.outputStream;
    }

}
