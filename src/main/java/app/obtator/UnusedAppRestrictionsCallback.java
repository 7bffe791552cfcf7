/*
 * Binder interface for a callback object, with a stub whose asInterface turns a raw IBinder into
 * this type.
 */
package app.obtator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UnusedAppRestrictionsCallback extends IInterface {
    public static abstract class CallbackStub extends Binder implements UnusedAppRestrictionsCallback {

        public static UnusedAppRestrictionsCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // If the binder returns a local object for this descriptor that implements the
            // interface, that object is used directly; otherwise the binder is wrapped in a proxy.
            IInterface queryLocalInterface = binder.queryLocalInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof UnusedAppRestrictionsCallback)) {
                return new CallbackProxy(binder);
            }
            return (UnusedAppRestrictionsCallback) queryLocalInterface;
        }

        /**
         * The proxy only exposes the remote binder and adds no calls.
         */
        private static class CallbackProxy implements UnusedAppRestrictionsCallback {

            private IBinder remote;

            CallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

    }
}
