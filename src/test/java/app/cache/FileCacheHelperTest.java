/*
 * Checks that FileCacheHelper, as an OkHttp interceptor, reports read progress as the response
 * body is consumed. The progress goes to a callback registered for one URL and is dropped once the
 * body has been read to its end. No server is involved: a second interceptor answers every call
 * with a fixed body.
 */
package app.cache;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;

public class FileCacheHelperTest {

    /** An OkHttp client whose last interceptor answers with the given bytes instead of a server. */
    private static OkHttpClient client(byte[] body) {
        // FileCacheHelper is added first so that it wraps the answer the later interceptor builds;
        // the networkResponse is filled in too, so the response looks as if it came over the
        // network.
        return new OkHttpClient.Builder()
                .addInterceptor(new FileCacheHelper())
                .addInterceptor(chain -> new Response.Builder()
                        .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("image/png"), body))
                        .networkResponse(new Response.Builder().request(chain.request())
                                .protocol(Protocol.HTTP_1_1).code(200).message("OK").build())
                        .build())
                .build();
    }

    @Test
    public void reportsPercentReadForTheRegisteredUrlOnly() throws Exception {
        String url = "http://127.0.0.1/pic/1.png";
        List<Integer> percents = new ArrayList<>();
        // The callback is registered for this exact URL before any call is made.
        FileCacheHelper.addCallback(url, (fromCache, percent) -> percents.add(percent));
        // 20000 bytes give a body large enough to be read in several chunks, so more than one
        // percentage can be reported.
        OkHttpClient client = client(new byte[20000]);

        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(20000, response.body().bytes().length);
        }
        // The last report is 100 once the whole body has been read.
        assertEquals(100, (int) percents.get(percents.size() - 1));
        // Each report is at least the one before it; equal values are allowed.
        for (int i = 1; i < percents.size(); i++) {
            assertEquals(true, percents.get(i) >= percents.get(i - 1));
        }

        // once the body ended the callback is dropped: a second load reports nothing
        int reported = percents.size();
        // Same URL again: nothing new is reported because the callback was dropped after the first
        // body ended.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            response.body().bytes();
        }
        assertEquals(reported, percents.size());
    }
}
