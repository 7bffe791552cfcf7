package app.cache;

/**
 * Progress of a download registered with FileCacheHelper, in percent of the body read.
 */
public interface CacheCallback {

    void onProgress(boolean fromCache, int percent);
}
