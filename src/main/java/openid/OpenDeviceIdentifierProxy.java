/*
 * Binder proxy that asks a remote service for a device identifier through a single call with no
 * arguments and returns the string it replies with.
 */
package openid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class OpenDeviceIdentifierProxy implements IInterface {
    private IBinder remote;

    public OpenDeviceIdentifierProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Sends only the descriptor token with the first transaction code. Any Throwable, remote or
     * local, is printed and leaves the result null, and both parcels are recycled.
     */
    public final String getOpenDeviceId() {
        Parcel param = Parcel.obtain();
        Parcel result = Parcel.obtain();
        String deviceId = null;
        try {
            param.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, param, result, 0);
            result.readException();
            deviceId = result.readString();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            param.recycle();
            result.recycle();
        }
        return deviceId;
    }
}
