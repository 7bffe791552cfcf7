/*
 * Worker task that writes a resumed download using the callback's own request object, so the file
 * writer seeks to the stored offset. On non-legacy storage it always uses destination type 2.
 */
package app.util2;

import app.util.FileUtils;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;

import okhttp3.ResponseBody;

class SimpleDownloadRunnable extends ComparableTask {
    final SimpleDownloadCallback owner;
    final ResponseBody response;

    @Override
    public void run() {
        if (FileUtils.isLegacyStorage()) {
            DownloadHelper.writeResponseToFile(owner.context, response, owner.req, owner.listener);
        } else {
            // Type 2 selects the generic file Uri whatever kind of file is being resumed.
            DownloadHelper.writeResponseToStorage(owner.context, (byte) 2, response, owner.req, owner.listener);
        }
    }

    SimpleDownloadRunnable(SimpleDownloadCallback owner, ResponseBody response) {
        this.owner = owner;
        this.response = response;
    }
}
