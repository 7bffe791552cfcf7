/*
 * Calls PushSocketClient.reconnect every 240 seconds until the static running flag is cleared.
 * tryStart, synchronized on the class, lets only one worker enter the loop; a second doWork
 * returns success at once. enqueue schedules unique "socket_reconnect" work only while running is
 * false. onStopped clears the flag and interrupts the loop thread to wake its sleep, so the loop
 * rechecks running and exits.
 */
package com.belvelix.cgxueba.service;

import androidx.work.WorkManager;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.util.DebugLog;

import app.push.PushSocketClient;

public class SocketReconnectWork extends Worker {
    private Thread workerThread;
    /**
     * Volatile, so the loop thread sees the clear made by onStopped on another thread.
     */
    public static volatile boolean running = false;

    public SocketReconnectWork(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static synchronized void enqueue(Context context){
        if (!running){

            OneTimeWorkRequest request = new OneTimeWorkRequest.
                    Builder(SocketReconnectWork.class)
                    .build();

            WorkManager
                    .getInstance(context)
                    .beginUniqueWork("socket_reconnect", ExistingWorkPolicy.REPLACE, request)
                    .enqueue();
        }
    }

    private static synchronized boolean tryStart() {
        if (running) {
            return false;
        }
        running = true;
        return true;
    }

    @Override
    public void onStopped() {
        DebugLog.logError("datapr: SocketReconnectWork stop");
        running = false;

        if (workerThread != null){
            workerThread.interrupt();
        }

        super.onStopped();
    }

    @Override
    public Result doWork() {
        try{
            if (tryStart()) {

                DebugLog.logError("datapr: SocketReconnectWork star");

                workerThread = Thread.currentThread();

                while (running){
                    try {
                        // 240 × 1000 = 240000 ms, which is four minutes between reconnect
                        // attempts.
                        Thread.sleep(240 * 1000);
                        if (!running){
                            break;
                        }

                        PushSocketClient.getInstance().reconnect();
                    }
                    catch (Exception ex){
                        //continue
                    }
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }

        return Result.success();
    }
}
