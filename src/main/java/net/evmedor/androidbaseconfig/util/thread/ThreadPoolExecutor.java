package net.evmedor.androidbaseconfig.util.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

/**
 * A fixed pool whose waiting tasks run in their natural order (ComparableTask), not in the order
 * they came. A submitted task waits as a future ordered the same way, by hash code.
 */
public class ThreadPoolExecutor extends java.util.concurrent.ThreadPoolExecutor {

    public ThreadPoolExecutor(int poolSize) {
        super(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<>());
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        return new ComparableFutureTask<>(runnable, value);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new ComparableFutureTask<>(callable);
    }

    private static class ComparableFutureTask<T> extends FutureTask<T> implements Comparable<Object> {

        ComparableFutureTask(Runnable runnable, T value) {
            super(runnable, value);
        }

        ComparableFutureTask(Callable<T> callable) {
            super(callable);
        }

        @Override
        public int compareTo(Object o) {
            return Integer.compare(hashCode(), o.hashCode());
        }
    }
}
