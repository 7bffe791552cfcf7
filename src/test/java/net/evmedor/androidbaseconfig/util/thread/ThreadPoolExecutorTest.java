/*
 * A one-thread pool is kept busy by a task waiting on a latch, so the callable submitted next has
 * to wait. Once the latch opens it must still run; get's five-second limit fails the test instead
 * of hanging.
 */
package net.evmedor.androidbaseconfig.util.thread;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The background pool behind ThreadManager: a task submitted while every thread is busy waits
 * and runs.
 */
public class ThreadPoolExecutorTest {

    @Test
    public void taskSubmittedWhileThePoolIsBusyRuns() throws Exception {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1);
        CountDownLatch release = new CountDownLatch(1);
        // Holds the only thread until release counts down; an interrupt just ends it early.
        pool.execute(new ComparableTask() {
            @Override
            public void run() {
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
            }
        });
        Future<String> waiting = pool.submit(() -> "done");
        // Counting down only after submit makes sure the callable was queued while the thread was
        // busy.
        release.countDown();
        assertEquals("done", waiting.get(5, TimeUnit.SECONDS));
        pool.shutdown();
    }
}
