/*
 * Watches for network connectivity changes while this service runs, and asks the app to refresh
 * its new-message count when a connection comes up. The first start command registers a receiver
 * for connectivity broadcasts. A later broadcast that finds the active network connected more than
 * two seconds after registration posts a "main_request_new_message_count" event on the app bus.
 * onDestroy unregisters the receiver only if it was registered, then drops the reference.
 */
package com.belvelix.cgxueba.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import event.CommunityEvents;

import app.bus.AppDataManager;

public class NetConnectService extends Service
{
    /**
     * Set once by the first start command; the null check there makes later start commands reuse
     * it instead of registering a second receiver.
     */
    private BroadcastReceiver receiver;

    private boolean receiverRegistered;
    /**
     * Wall-clock milliseconds at registration, compared in onReceive to hold back events during
     * the first 2000 ms.
     */
    private long registerTime;

    /**
     * Cleared by the first broadcast and never set back, so only one broadcast per service
     * instance is skipped.
     */
    private boolean skipInitialBroadcast = true;

    @Override
    public void onDestroy() {
        if (receiver != null) {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // so that call is made only after registration succeeded.
            if (receiverRegistered) {
                synchronized (this) {
                    if (receiver != null) {
                        unregisterReceiver(receiver);
                        receiver = null;
                    }
                }
            } else {
                receiver = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {

        if (receiver == null)
        {
            receiver = new BroadcastReceiver()
            {

                @Override
                public void onReceive(Context context, Intent intent)
                {

                    String action = intent.getAction();
                    if (ConnectivityManager.CONNECTIVITY_ACTION
                            .equals(action))
                    {
                        // the sticky broadcast delivered right after registering is ignored
                        if (skipInitialBroadcast){
                            skipInitialBroadcast = false;
                            return;
                        }

                        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (cm == null){
                            return;
                        }
                        NetworkInfo info = cm.getActiveNetworkInfo();
                        if (info == null){
                            return;
                        }

                        if (info.isConnected())
                        {
                            // Example: a connected broadcast 1500 ms after registration posts
                            // nothing, while one at 2500 ms posts the event.
                            if (System.currentTimeMillis() - registerTime > 2000){
                                AppDataManager.getInstance().post("main_request_new_message_count", CommunityEvents.payload);
                            }
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            registerReceiver(receiver, filter);
            receiverRegistered = true;
            registerTime = System.currentTimeMillis();
        }

        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand again.
        return START_STICKY;
    }
}
