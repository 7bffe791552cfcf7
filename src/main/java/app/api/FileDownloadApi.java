/*
 * Starts file downloads through FileService and passes each response body stream, with a
 * FileCallback, to RequestHelper.subscribeDownload; downloadFileRange asks for the file starting
 * at an offset held in the request.
 */
package app.api;

import apiconfig.ApiClient;
import app.rx.subscriber.DisposableResourceSubscriber;
import net.evmedor.retrofit.api.FileService;
import net.evmedor.retrofit.bean.req.DownloadInfoReq;
import app.callback.FileCallback;
import okhttp3.ResponseBody;
import request.RequestHelper;

public class FileDownloadApi {

    private final FileService fileService = ApiClient.getInstance().createService(FileService.class);

    public DisposableResourceSubscriber<ResponseBody> downloadFile(String url, FileCallback fileCallback) {
      return   RequestHelper.subscribeDownload(fileService.downloadFile(url), fileCallback);
    }

    public DisposableResourceSubscriber<ResponseBody> downloadFileRange(DownloadInfoReq request, FileCallback fileCallback) {

        // Builds an HTTP byte-range value open at the end: a read length of 1024 gives
        // bytes=1024-, which asks for everything from byte 1024 onward.
        String range = "bytes=" + request.getReadLength() + "-";
       return  RequestHelper.subscribeDownload(fileService.downloadFile(range, request.getUrl()), fileCallback);
    }
}
