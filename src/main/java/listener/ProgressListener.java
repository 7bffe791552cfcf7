package listener;

/**
 * Told how much of a request body has been written.
 */
public interface ProgressListener {

    void onProgress(long bytesWritten, long contentLength);
}
