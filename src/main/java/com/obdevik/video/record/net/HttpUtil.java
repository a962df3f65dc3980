/*
 * Sends a file as the "file" part of a multipart POST on OkHttp's own threads and reports upload
 * progress. The form body is wrapped in CountingBody, whose writeTo passes the bytes through a
 * counting sink that tells the listener how many have gone out and whether all of them have.
 */
package com.obdevik.video.record.net;

import java.io.File;
import java.io.IOException;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Uploads a recorded video as a multipart form ("file"), telling the listener how many bytes went out.
 */
public class HttpUtil {

    /**
     * One client for all uploads, so they share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpUtil() {
    }

    public static void postFile(String url, final ProgressListener listener, Callback callback, File file) {
        RequestBody fileBody = RequestBody.create(file, MediaType.parse("application/octet-stream"));
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody).build();
        Request request = new Request.Builder().url(url).post(new CountingBody(form, listener)).build();
        // enqueue returns at once; the callback runs on an OkHttp worker thread.
        CLIENT.newCall(request).enqueue(callback);
    }

    /** The request body, counting the bytes written for the listener. */
    private static final class CountingBody extends RequestBody {
        private final RequestBody delegate;
        private final ProgressListener listener;

        CountingBody(RequestBody delegate, ProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            // Length of the whole form, boundaries and part headers included.
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    // Counts form bytes, so written includes the multipart framing, not only the
                    // file, and equals total only after the last part. If the length is unknown
                    // (-1) the last flag is never true.
                    written += byteCount;
                    if (listener != null) {
                        listener.onProgress(written, total, written == total);
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            // Without this flush, bytes still in the buffer would not pass through the counting
            // sink to the request before writeTo returns, and the last progress call would be
            // lost.
            buffered.flush();
        }
    }
}
