/*
 * Binder client for a remote device id service with two calls: getDeviceId over transaction code 1
 * and isSupported over code 3. asInterface returns the in-process implementation when the binder
 * holds one of this type, and otherwise a DeviceidInterfaceProxy around the binder. Each proxy
 * call obtains request and reply parcels, writes the interface token, and makes a blocking
 * transact with flags 0. It falls back to the static default implementation only when the
 * transaction is not handled and a default implementation is set.
 */
package deviceid.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceidInterface extends IInterface {
    String getDeviceId() throws RemoteException;

    boolean isSupported() throws RemoteException;

    public static abstract class DeviceidInterfaceStub extends Binder implements DeviceidInterface {
        public static DeviceidInterface asInterface(IBinder binder) {
            // A null binder gives null rather than a proxy.
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof DeviceidInterface)) ? new DeviceidInterfaceProxy(binder) : (DeviceidInterface) queryLocalInterface;
        }

        public static DeviceidInterface getDefaultImpl() {
            return DeviceidInterfaceProxy.sDefaultImpl;
        }

        static class DeviceidInterfaceProxy implements DeviceidInterface {
            /**
             * Static fallback used when transact returns false; every proxy instance shares it.
             */
            public static DeviceidInterface sDefaultImpl;
            private IBinder remote;

            DeviceidInterfaceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    if (!this.remote.transact(1, data, reply, 0) && DeviceidInterface.DeviceidInterfaceStub.getDefaultImpl() != null) {
                        return DeviceidInterface.DeviceidInterfaceStub.getDefaultImpl().getDeviceId();
                    }
                    // readException rethrows any exception the remote side wrote into the reply,
                    // before the result is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSupported() throws RemoteException {
                boolean supported = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    boolean handled = this.remote.transact(3, data, reply, 0);
                    if (!handled && DeviceidInterface.DeviceidInterfaceStub.getDefaultImpl() != null) {
                        return DeviceidInterface.DeviceidInterfaceStub.getDefaultImpl().isSupported();
                    }
                    reply.readException();
                    // The service answers with an int, and any non-zero value means supported; for
                    // example, both 1 and -1 give true.
                    if (reply.readInt() != 0) {
                        supported = true;
                    }
                    return supported;
                } finally {
                    // Recycled in finally on every path, including the early return through the
                    // default implementation.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
