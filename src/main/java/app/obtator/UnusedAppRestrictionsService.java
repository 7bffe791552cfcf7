/*
 * Binder service interface with one call, registerCallback. ServiceStub decodes incoming
 * transactions and passes them to the subclass's registerCallback.
 */
package app.obtator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UnusedAppRestrictionsService extends IInterface {
    void registerCallback(UnusedAppRestrictionsCallback callback) throws RemoteException;

    abstract class ServiceStub extends Binder implements UnusedAppRestrictionsService {

        public static final String DESCRIPTOR = "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService";

        public ServiceStub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in the same
            // process returns it directly.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel resp, int flag)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    resp.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    // Transaction code 1 checks the interface token, reads the caller's callback
                    // binder and converts it; no reply data is written.
                    data.enforceInterface(DESCRIPTOR);
                    registerCallback(UnusedAppRestrictionsCallback.CallbackStub.asInterface(data.readStrongBinder()));
                    return true;
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, resp, flag);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
