/*
 * Worker task that writes one response for a DownloadResponseCallback. It builds a request object
 * from the callback's save path and URL, then picks the direct-file writer on legacy storage or
 * the content-Uri writer with the callback's destination type otherwise.
 */
package app.util2;

import app.util.FileUtils;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.retrofit.bean.req.DownloadInfoReq;

import okhttp3.ResponseBody;

class DownloadRunnable extends ComparableTask {
    final DownloadResponseCallback owner;
    final ResponseBody response;

    @Override
    public void run() {
        // Only the save path and URL are set; unlike SimpleDownloadRunnable, no stored offset from
        // the database is applied.
        DownloadInfoReq req = new DownloadInfoReq();
        req.setSavePath(owner.savePath);
        req.setUrl(owner.url);
        if (FileUtils.isLegacyStorage()) {
            DownloadHelper.writeResponseToFile(owner.context, response, req, owner.listener);
        } else {
            DownloadHelper.writeResponseToStorage(owner.context, owner.storageType, response, req, owner.listener);
        }
    }

    DownloadRunnable(DownloadResponseCallback owner, ResponseBody response) {
        this.owner = owner;
        this.response = response;
    }
}
