/*
 * Wraps another RequestBody and reports upload progress: writeTo routes the delegate's bytes
 * through a counting ForwardingSink, which calls the listener after every chunk with the running
 * total and the length. Content type and length come from the wrapped body unchanged.
 */
package net.evmedor.retrofit.bean.base;

import java.io.IOException;

import listener.ProgressListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public final class FileRequestBody extends RequestBody {

    private final RequestBody requestBody;

    /**
     * May be null, in which case the bytes are written with no progress calls.
     */
    private ProgressListener callback;

    public FileRequestBody(RequestBody requestBody, ProgressListener callback) {

        this.requestBody = requestBody;
        this.callback = callback;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        // A fresh counting sink per call, so a second writeTo starts again from zero.
        BufferedSink fileSink = Okio.buffer(sink(sink));
        requestBody.writeTo(fileSink);
        // Needed because the Okio buffer keeps bytes back; without it the last chunk and its
        // progress call would be lost.
        fileSink.flush();
    }

    private Sink sink(Sink sink) {

        return new ForwardingSink(sink) {

            long bytesWritten = 0L;

            long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {

                super.write(source, byteCount);
                // Fetched on the first write; a length of 0 is asked for again on each write,
                // while -1 is kept.
                if (contentLength == 0) {

                    contentLength = contentLength();
                }
                // For a 10000-byte body written as 8192 then 1808 bytes, the listener sees (8192,
                // 10000) then (10000, 10000).
                bytesWritten += byteCount;
                if (callback != null) {

                    callback.onProgress(bytesWritten, contentLength);
                }
            }

        };

    }

    @Override
    public long contentLength() throws IOException {

        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {

        return requestBody.contentType();
    }

}
