/*
 * Builds the app's HTTP setup from system properties: static URL strings, two resolvers that turn
 * relative paths into absolute URLs, and one eagerly created client whose Retrofit instances
 * create service interfaces. Static initialisation runs top to bottom, so the URL strings exist
 * before the constructor builds the main Retrofit from baseUrl. createService targets baseUrl,
 * while createPlainService targets defaultBaseUrl, which never carries a port.
 */
package apiconfig;

import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import network.JsonConverterFactory;
import network.LogInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit 封装, 方便调用
 */
public class ApiClient {

    /**
     * The URL fields below are computed once, at class initialisation, from these values.
     * Assigning host, port or scheme later does not update them.
     */
    // The setting: system properties apiclient.host, apiclient.port, apiclient.socketPort and
    // apiclient.scheme point the app (and its push socket) at another server, such as the
    // stand-in on this machine.
    public static String host = System.getProperty("apiclient.host", "app.learning-portal.example");
    public static int port = Integer.getInteger("apiclient.port", 443);
    public static int socketPort = Integer.getInteger("apiclient.socketPort", 34493);
    public static String scheme = System.getProperty("apiclient.scheme", "https");
    public static String baseUrl = !host.startsWith("1") ? (scheme + "://" + host + "/") : (scheme + "://" + host + ":" + port + "/");
    public static String defaultBaseUrl = scheme + "://" + host + "/";
    public static String domain = host;
    public static String webUrl = "https://www.learning-portal.example";
    // Created after the URLs above, since the constructor builds Retrofit from baseUrl.
    private static final ApiClient instance = new ApiClient();

    /**
     * Leaves null, empty, existing local file paths and http(s) URLs unchanged; anything else
     * loses one leading slash or backslash and is appended to baseUrl, so "/a/b.png" becomes
     * baseUrl + "a/b.png".
     */
    public static String resolveUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (new File(url).exists()) {
            return url;
        } else if (url.startsWith("http:") || url.startsWith("https:")) {
            return url;
        } else {
            if (url.startsWith("/") || url.startsWith("\\")) {
                url = url.substring(1);
            }
            return baseUrl + url;
        }
    }

    public static String resolveImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        } else if (url.startsWith("file://") || url.startsWith("/storage/emulated/0")) {
            return url;
        } else if (url.startsWith("http:") || url.startsWith("https:")) {
            return url;
        } else {
            if (url.startsWith("/") || url.startsWith("\\")) {
                url = url.substring(1);
            }
            return defaultBaseUrl + url;
        }
    }

    /**
     * retrofit is built in the constructor; plainRetrofit is built on the first createPlainService
     * call and reused after that.
     */
    private Retrofit retrofit, plainRetrofit;

    private ApiClient() {
        initRetrofit();
    }

    private OkHttpClient buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        if (System.getProperty("apiclient.host") != null) {
            // With the setting given, other hosts' requests (WeChat's) go to that server too.
            HttpUrl server = HttpUrl.get(baseUrl);
            // Only scheme, host and port are replaced; path and query stay. When baseUrl has no
            // port, server.port() is the scheme's default, such as 443.
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build()));
        }
        // Added after the rewrite, so LogInterceptor sees the rewritten URL. Each call returns a
        // new client.
        return builder.connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())
                .build();
    }

    private void initRetrofit() {

        retrofit = new Retrofit.Builder()
                .client(buildHttpClient())
                .baseUrl(baseUrl)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

    }

    public <T> T createPlainService(Class<T> clazz) {
        if (plainRetrofit == null) {
            plainRetrofit = new Retrofit.Builder()
                    .client(buildHttpClient())
                    .baseUrl(defaultBaseUrl)
                    .addConverterFactory(JsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return plainRetrofit.create(clazz);
    }


    public static ApiClient getInstance() {
        return instance;
    }


    public <T> T createService(Class<T> clazz) {
        return retrofit.create(clazz);
    }


}
