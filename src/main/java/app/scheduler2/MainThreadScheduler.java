/*
 * Supplies an RxJava scheduler bound to the Android main looper. It passes through the plugin
 * hooks when the cached instance is created and again on each lookup.
 */
package app.scheduler2;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.Callable;

import mellara.SchedulerPlugins;

public final class MainThreadScheduler {

    /**
     * Holder idiom: the looper-backed scheduler is built only when the factory callable first
     * reads it.
     */
    private static final class MainThreadHolder {
        static final Scheduler instance = AndroidSchedulers.from(Looper.getMainLooper());
    }

    /** 使用一个变量缓存 Scheduler 实例*/
    private static final Scheduler mainScheduler = SchedulerPlugins.createScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainThreadHolder.instance;
        }
    });

    public static Scheduler getMainScheduler() {
        return SchedulerPlugins.decorateScheduler(mainScheduler);
    }

}
