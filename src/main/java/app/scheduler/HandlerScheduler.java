/*
 * Adapts an Android Handler to the RxJava 1 Scheduler API so actions run on that Handler's Looper
 * thread. Each HandlerWorker wraps an action in a ScheduledAction, posts it as a Message whose obj
 * is the worker, and returns it as the Subscription for that one action. Unsubscribing a worker
 * removes every message carrying its token at once. An exception thrown by an action is wrapped
 * and reported to the RxJava error handler, then to the running thread's uncaught-exception
 * handler.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.functions.Action0;
import rx.plugins.RxJavaPlugins;
import rx.subscriptions.Subscriptions;

import java.util.concurrent.TimeUnit;

import rx.exceptions.OnErrorNotImplementedException;

import rx.Scheduler;
import rx.Subscription;

class HandlerScheduler extends Scheduler {
    private final Handler handler;

    HandlerScheduler(Looper looper) {
        handler = new Handler(looper);
    }

    HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Worker createWorker() {
        // All workers share one Handler, but each is its own token, so unsubscribing one worker
        // leaves the others' messages queued.
        return new HandlerWorker(handler);
    }

    static class HandlerWorker extends Worker {
        private final Handler handler;
        private final RxAndroidSchedulersHook hook;
        /**
         * volatile because schedule can run on threads other than the one calling unsubscribe.
         */
        private volatile boolean unsubscribed;

        HandlerWorker(Handler handler) {
            this.handler = handler;
            // The hook is read once, when the worker is built.
            this.hook = RxAndroidPlugins.getInstance().getSchedulersHook();
        }

        @Override
        public Subscription schedule(Action0 action) {
            return schedule(action, 0L, TimeUnit.MILLISECONDS);
        }

        public Subscription schedule(Action0 action, long delayTime, TimeUnit unit) {
            if (unsubscribed) {
                return Subscriptions.empty();
            }

            // The hook may wrap or replace the action before it is posted.
            action = hook.onSchedule(action);

            ScheduledAction scheduledAction = new ScheduledAction(action, handler);
            Message message = Message.obtain(handler, scheduledAction);
            message.obj = this; // Used as token for unsubscription operation.

            // toMillis truncates, so a delay of 900 microseconds becomes 0 ms and the action is
            // posted for immediate delivery.
            handler.sendMessageDelayed(message, unit.toMillis(delayTime));

            // Covers an unsubscribe that ran between the first check and the send: removing by
            // runnable drops this message.
            if (unsubscribed) {
                handler.removeCallbacks(scheduledAction);
                return Subscriptions.empty();
            }

            // Returned so the caller can cancel this one action without affecting the worker.
            return scheduledAction;
        }

        @Override
        public void unsubscribe() {
            // The flag is set before removal so a concurrent schedule hits its second check
            // and removes what it posted.
            unsubscribed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }
    }

    static final class ScheduledAction implements Runnable, Subscription {
        private final Action0 action;
        private final Handler handler;
        private volatile boolean unsubscribed;

        ScheduledAction(Action0 action, Handler handler) {
            this.action = action;
            this.handler = handler;
        }

        @Override
        public void run() {
            try {
                action.call();
            } catch (Throwable t) {
                // Fatal: report to the error handler, then to the thread's uncaught exception handler.
                IllegalStateException ie;
                if (t instanceof OnErrorNotImplementedException) {
                    ie = new IllegalStateException(
                            "Exception thrown on Scheduler.Worker thread. Add `onError` handling.", t);
                } else {
                    ie = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", t);
                }
                RxJavaPlugins.getInstance().getErrorHandler().handleError(ie);
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, ie);
            }
        }

        @Override
        public void unsubscribe() {
            unsubscribed = true;
            // Removes only queued messages whose callback is this action; a run that has already
            // started still finishes.
            handler.removeCallbacks(this);
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }
    }
}
