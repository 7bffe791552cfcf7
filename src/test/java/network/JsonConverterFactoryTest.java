/*
 * Checks JsonConverterFactory's body converter, both on its own and inside a real Retrofit and
 * RxJava2 call. A body is split into a two-character result code and the rest as data; bodies
 * shorter than two characters raise IOException. A request to a local port with nothing listening
 * calls onFailure with a non-empty message, plus onError and onCompleted, and leaves success
 * false.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Looper;

import callback.ResponseCallback;
import net.evmedor.retrofit.api.ServiceService;
import net.evmedor.retrofit.bean.base.Response;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.ServerSocket;

import request.RequestHelper;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonConverterFactoryTest {

    /**
     * Asks the factory for a converter to Response directly, with no annotations and null for the
     * Retrofit instance; the body is sent as plain text.
     */
    private static Response convert(String body) throws IOException {
        @SuppressWarnings("unchecked")
        Converter<ResponseBody, Response> converter = (Converter<ResponseBody, Response>) JsonConverterFactory.create()
                .responseBodyConverter(Response.class, new Annotation[0], null);
        return converter.convert(ResponseBody.create(MediaType.parse("text/plain"), body));
    }

    @Test
    public void replyIsSplitIntoResultCodeAndData() throws IOException {
        // "97{…}" splits into code "97" and data {"UserId":7}.
        Response response = convert("97{\"UserId\":7}");
        assertEquals("97", response.getResultCode());
        assertEquals("{\"UserId\":7}", response.getData());
        // Exactly two characters give empty data, not null.
        assertEquals("", convert("00").getData());
    }

    @Test
    public void replyShorterThanAResultCodeIsAnError() {
        // An empty body and a one-character body both miss the two-character code.
        for (String body : new String[]{"", "0"}) {
            try {
                convert(body);
                fail("accepted \"" + body + "\"");
            } catch (IOException expected) {
                // the request fails instead of reporting a reply
            }
        }
    }

    @Test
    public void networkFailureReachesTheCallback() throws Exception {
        // Port 0 picks a free port; the socket is closed at once, so nothing is listening there
        // when the request connects.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ServiceService service = new Retrofit.Builder().client(new OkHttpClient())
                .baseUrl("http://127.0.0.1:" + port + "/")
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ServiceService.class);
        // Arrays let the anonymous callback store results the test reads; done[0] records onError
        // and done[1] records onCompleted.
        final String[] failure = new String[1];
        final boolean[] done = new boolean[2];
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                fail("no reply was sent");
            }

            @Override
            public void onFailure(String message) {
                failure[0] = message;
            }

            @Override
            public void onError() {
                done[0] = true;
            }

            @Override
            public void onCompleted() {
                done[1] = true;
            }
        };
        RequestHelper.subscribe(service.getAppSetInfo(), callback);
        // Idles the main looper every 10 ms until onCompleted arrives, or fails after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!done[1] && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done[0] && done[1]);
        assertTrue(failure[0], failure[0] != null && !failure[0].isEmpty());
        // success is ResponseCallback's own field and must still be false after a failure.
        assertFalse(callback.success);
    }
}
