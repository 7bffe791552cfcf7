/*
 * Uploads a local file to the server in 1 MiB chunks, resuming from an offset the server reports.
 * createFile registers the file and gets its id, and queryNpos asks how many bytes the server
 * already holds. uploadChunks sends the chunk at that offset and then asks again, repeating until
 * nothing is left to read. The busy flag allows one request chain per instance, each request is
 * tied to the page lifecycle and can be dropped with cancel, and results go to a single
 * UploadListener.
 */
package app.util2;

import android.content.Context;

import app.common.CommonActions;
import app.base.PageView;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;
import app.util.FileUtils;

import callback.ResponseCallback;
import apiconfig.RemoteApi;

import com.belvelix.cgxueba.R;

import json.JsonUtils;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.CreateFileReq;
import net.evmedor.retrofit.bean.req.GetFileNposReq;
import net.evmedor.retrofit.bean.req.UpLoadFileReq;
import net.evmedor.retrofit.bean.res.ResourceData;

public class FileUploader {
    private final Context context;
    private final PageView view;
    /**
     * True while a request is in flight; createFile and queryNpos calls made meanwhile are
     * ignored.
     */
    private boolean busy;
    private UploadListener listener;
    /**
     * Kept so that cancel can dispose whichever request is pending.
     */
    private DisposableResourceSubscriber nposDisposable,
            uploadDisposable, createDisposable;

    public FileUploader(Context context, PageView view) {
        this.context = context;
        this.view = view;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * Disposes any pending requests and clears busy so a new upload can start.
     */
    public void cancel() {
        if (nposDisposable != null && !nposDisposable.isDisposed()) {
            nposDisposable.dispose();
        }
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
        if (createDisposable != null && !createDisposable.isDisposed()) {
            createDisposable.dispose();
        }
        busy = false;
    }

    public void createFile(final String filePath, final int hostType, final int localHostId) {
        if (busy) {
            return;
        }
        busy = true;
        CreateFileReq req = new CreateFileReq(UserSession.getInstance().getCheckCode());
        // Only the last path segment is sent; "/sdcard/a/b.png" becomes "b.png".
        req.setFileName(filePath.substring(filePath.lastIndexOf('/') + 1));
        req.setUserId(UserSession.getInstance().getUserId());
        req.setHostId(localHostId);
        req.setHostType(hostType);

        createDisposable = RemoteApi.getInstance().createFile(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // busy is cleared before queryNpos runs, because queryNpos would otherwise return
                // at once.
                busy = false;
                if (CommonActions.handleResponseCode(context, response)) {
                    ResourceData data = JsonUtils.fromJson(response.getData(), ResourceData.class);
                    if (data != null) {
                        // A localHostId of 0 means the host id assigned by the server is used.
                        queryNpos(filePath, data.getFileId(), hostType, (localHostId == 0) ? data.getHostId() : localHostId);
                        if (listener != null) {
                            // onCreated fires after the offset query has started, not after the
                            // upload finishes.
                            listener.onCreated(filePath, data.getHostId(), data.getFileId());
                        }
                    } else {
                        if (listener != null) {
                            listener.onCreateFailed(filePath);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onCreateFailed(filePath);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                busy = false;
                CommonActions.showNetworkError(context, error);
                if (listener != null) {
                    listener.onCreateFailed(filePath);
                }
            }
        }, view.bindToLifecycle());
    }

    /**
     * Public so that an upload with a known file id can resume from the server's offset.
     */
    public void queryNpos(final String filePath, final int fileId, final int type, final int hostId) {
        if (busy) {
            return;
        }
        busy = true;
        GetFileNposReq req = new GetFileNposReq();
        req.setFileId(fileId);
        req.setUserId(UserSession.getInstance().getUserId());

        nposDisposable = RemoteApi.getInstance().getFileNpos(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // The data field is the server's byte offset; busy stays true as control
                    // passes straight into uploadChunks.
                    long npos = Long.parseLong(response.getData());
                    uploadChunks(filePath, npos, fileId, type, hostId);
                } else {
                    busy = false;
                    if (listener != null) {
                        listener.onFailure(filePath);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                busy = false;
                CommonActions.showNetworkError(context, error);
                if (listener != null) {
                    listener.onFailure(filePath);
                }
            }
        }, view.bindToLifecycle());
    }

    private void uploadChunks(final String filePath, final long npos, final int fileId, final int type, final int hostId) {
        byte[] bytes;
        try {
            // Reads up to 1 MiB starting at npos; a read error clears busy, reports failure and
            // shows a toast.
            bytes = FileUtils.readChunk(context, filePath, npos, 1024 * 1024);
        } catch (Exception e) {
            busy = false;
            if (listener != null) {
                listener.onFailure(filePath);
            }
            view.showShortToast(context.getString(R.string.failed_operation));
            return;
        }
        // An offset at or past the end reads nothing, which ends the chain through onNoData.
        if (bytes == null || bytes.length == 0) {
            busy = false;
            if (listener != null) {
                listener.onNoData(filePath);
            }
            return;
        }
        final long totalLength = FileUtils.getFileLength(filePath);
        if (listener != null) {
            // Progress is what the server held before this chunk; npos 2097152 of a 4194304-byte
            // file gives 50.
            listener.onProgress(filePath, (int) (npos * 100 / totalLength));
        }
        boolean finish = false;
        // Marks the last chunk; a 3000000-byte file at npos 2097152 gives 3145728, which is at
        // least the length, so finish is 1.
        if (totalLength <= (npos + 1024 * 1024)) {
            finish = true;
        }

        UpLoadFileReq req = new UpLoadFileReq();
        String fileName = filePath.substring(filePath.lastIndexOf('/') + 1);
        req.setHostId(hostId);
        req.putFileBytes(fileName, bytes);
        req.setFileId(fileId);
        req.setUserId(UserSession.getInstance().getUserId());
        req.setFinish(finish ? 1 : 0);
        req.setType(type);
        req.setNpos(npos);

        uploadDisposable = RemoteApi.getInstance().upLoadFile(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // busy is cleared so the queryNpos below can run; it fetches the new offset and
                // loops.
                busy = false;
                if (CommonActions.handleResponseCode(context, response)) {
                    queryNpos(filePath, fileId, type, hostId);
                } else {
                    if (listener != null) {
                        listener.onFailure(filePath);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                busy = false;
                CommonActions.showNetworkError(context, error);
                if (listener != null) {
                    listener.onFailure(filePath);
                }
            }
        }, view.bindToLifecycle());
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * onProgress stays below 100, since an offset at the end reads no data; completion is
     * signalled through onNoData.
     */
    public interface UploadListener {
        void onProgress(String filePath, int progress);

        void onCreated(String filePath, int hostId, int fileId);

        void onCreateFailed(String filePath);

        void onNoData(String filePath);

        void onFailure(String filePath);
    }
}
