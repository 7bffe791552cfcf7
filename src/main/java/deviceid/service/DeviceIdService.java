/*
 * Binder client for a remote service that returns a device id string. asInterface returns the
 * local object when the binder is in this process and implements the interface; otherwise it wraps
 * the binder in DeviceIdProxy. The proxy writes the interface token, sends transaction code 1, and
 * reads a possible exception and then the id string from the reply.
 */
package deviceid.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface {
    String getDeviceId() throws RemoteException;

    public static abstract class DeviceIdStub extends Binder implements DeviceIdService {
        public static DeviceIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // The descriptor must match the service's interface token, both for
            // queryLocalInterface here and for writeInterfaceToken below.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof DeviceIdService)) ? new DeviceIdProxy(binder) : (DeviceIdService) queryLocalInterface;
        }

        public static DeviceIdService getDefaultImpl() {
            return DeviceIdProxy.sDefaultImpl;
        }

        static class DeviceIdProxy implements DeviceIdService {
            public static DeviceIdService sDefaultImpl;
            private IBinder remote;

            DeviceIdProxy(IBinder iBinder) {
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
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    // If the remote side does not handle the call and a default implementation is
                    // set, that implementation answers instead.
                    if (!this.remote.transact(1, data, reply, 0) && DeviceIdService.DeviceIdStub.getDefaultImpl() != null) {
                        return DeviceIdService.DeviceIdStub.getDefaultImpl().getDeviceId();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels return to the pool in finally, including when readException
                    // rethrows a remote error.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
