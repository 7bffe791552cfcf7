/*
 * Holds one process-wide instance, created when the class loads, that offers three ways to run
 * work. ComparableTask instances go to a ThreadPoolExecutor built with the argument 10, plain
 * runnables can be posted to the main thread's looper, or they can be queued on a single
 * background thread. That single thread runs its tasks one at a time in submission order, so work
 * needing strict ordering belongs there.
 */
package net.evmedor.androidbaseconfig.util.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {

    private final static ThreadManager instance = new ThreadManager();
    private final ThreadPoolExecutor workerPool;
    private final ExecutorService singleExecutor;
    private final Handler mainHandler;

    private ThreadManager() {
        workerPool = new ThreadPoolExecutor(10);
        singleExecutor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper()) {

        };
    }

    public static ThreadManager getInstance() {
        return instance;
    }

    public void execute(ComparableTask task) {
        workerPool.execute(task);
    }

    public void postToMain(Runnable r) {
        // The runnable runs later on the UI thread, never inline, even when this is called from
        // the main thread.
        mainHandler.post(r);
    }

    public void executeSingle(Runnable r) {
        singleExecutor.execute(r);
    }


}
