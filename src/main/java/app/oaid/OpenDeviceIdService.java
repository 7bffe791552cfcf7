/*
 * Declares a two-method binder interface, together with its client-side plumbing, in the shape of
 * an Android AIDL interface. asInterface turns an IBinder into an OpenDeviceIdService: it returns
 * the local object when the binder lives in this process and a Proxy otherwise. Each Proxy call
 * writes the interface token, sends a transaction and reads the reply. It falls back to the static
 * default implementation only when transact returns false and such an implementation is set.
 */
package app.oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenDeviceIdService extends IInterface {

    public static abstract class Stub extends Binder implements OpenDeviceIdService {

        static class Proxy implements OpenDeviceIdService {
            public static OpenDeviceIdService sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getOaid() throws RemoteException {
                String string;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    // When transact returns false and no default implementation exists, execution
                    // falls through and reads the reply anyway.
                    if (!this.remote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        string = Stub.getDefaultImpl().getOaid();
                        return string;
                    }
                    // readException rethrows any exception the remote side wrote ahead of the
                    // result, so the string is read only after a successful call.
                    reply.readException();
                    string = reply.readString();
                    return string;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isTrackingLimited() throws RemoteException {
                boolean limited = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    if (!this.remote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        limited = Stub.getDefaultImpl().isTrackingLimited();
                        return limited;
                    }
                    reply.readException();
                    // The boolean travels as an int: any non-zero value, such as 1, gives true,
                    // and 0 gives false.
                    if (reply.readInt() != 0) {
                        limited = true;
                    }
                    return limited;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static OpenDeviceIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            // A local object that is not an OpenDeviceIdService is ignored and wrapped in a Proxy,
            // just like a remote binder.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof OpenDeviceIdService)) ? new Proxy(iBinder) : (OpenDeviceIdService) queryLocalInterface;
        }

        public static OpenDeviceIdService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    String getOaid() throws RemoteException;

    boolean isTrackingLimited() throws RemoteException;
}
