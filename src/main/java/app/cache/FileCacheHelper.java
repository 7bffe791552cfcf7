/*
 * Progress reporting works in three steps: a caller registers a callback under the exact request
 * url with addCallback, intercept wraps that response's body in ProgressBody, and reads of the
 * body update the percent. Callbacks live in one static map shared by every interceptor instance
 * and are looked up by the full url string, so a request whose url differs in any character gets
 * no progress. Responses with no registered callback pass through untouched.
 */
package app.cache;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * OkHttp interceptor of the image client: while a body is read it reports the percent read to the
 * callback registered for that url, which is dropped once the body ends, is closed or the call fails.
 */
public class FileCacheHelper implements Interceptor {
    /**
     * Concurrent because OkHttp runs calls and reads bodies on threads other than the one that
     * registers.
     */
    private static final Map<String, CacheCallback> callbacks = new ConcurrentHashMap<>();

    public static void addCallback(String url, CacheCallback callback) {
        callbacks.put(url, callback);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        try {
            response = chain.proceed(chain.request());
        } catch (IOException e) {
            callbacks.remove(chain.request().url().toString());
            throw e;
        }
        String url = chain.request().url().toString();
        CacheCallback callback = callbacks.get(url);
        if (callback == null || response.body() == null) {
            return response;
        }
        // No network response means the body came from OkHttp's cache alone.
        boolean fromCache = response.networkResponse() == null;
        return response.newBuilder()
                .body(new ProgressBody(url, response.body(), callback, fromCache))
                .build();
    }

    private static class ProgressBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        private final CacheCallback callback;
        private final boolean fromCache;
        private BufferedSource source;

        ProgressBody(String url, ResponseBody body, CacheCallback callback, boolean fromCache) {
            this.url = url;
            this.body = body;
            this.callback = callback;
            this.fromCache = fromCache;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Wrapped once and reused, so every read adds to the same running total.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long count = super.read(sink, byteCount);
                        long total = contentLength();
                        // -1 means the body ended; 100 is reported even when the length was
                        // unknown and no percent came before.
                        if (count == -1) {
                            callbacks.remove(url);
                            callback.onProgress(fromCache, 100);
                        } else if (total > 0) {
                            read += count;
                            callback.onProgress(fromCache, (int) (read * 100 / total));
                        }
                        return count;
                    }

                    @Override
                    public void close() throws IOException {
                        callbacks.remove(url);
                        super.close();
                    }
                });
            }
            return source;
        }
    }
}
