/*
 * Relaunches the Intent carried in this broadcast's "intent" extra as an activity, using the
 * receiving context.
 */
package net.evmedor.androidbaseconfig.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startActivity((Intent) intent.getParcelableExtra("intent"));
    }

}
