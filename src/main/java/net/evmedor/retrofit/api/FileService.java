/*
 * Declares streamed GET downloads addressed by each call's URL argument, which replaces the base
 * URL when absolute. The body is not buffered, so callers must read and close it.
 */
package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileService {

    @Streaming
    @GET
    Flowable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * The start string is sent unchanged as the RANGE header value.
     */
    @Streaming
    @GET
    Flowable<ResponseBody> downloadFile(@Header("RANGE") String start, @Url String fileUrl);
}
