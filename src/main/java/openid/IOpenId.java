/*
 * Binder client for a remote identifier service. asInterface turns an IBinder into an IOpenId, and
 * the nested OpenIdProxy marshals queryOpenId calls across processes. IOpenId declares no methods
 * of its own, so queryOpenId is reached only through the OpenIdProxy type.
 */
package openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IOpenId extends IInterface {
    public static abstract class OpenIdStub extends Binder implements IOpenId {
        public OpenIdStub() {
        }

        /**
         * A null binder gives null. If the binder's local interface for the descriptor is already
         * an IOpenId, as for an in-process binder, it is returned as is; otherwise the binder is
         * wrapped in a new OpenIdProxy.
         */
        public static IOpenId asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (localInterface == null || !(localInterface instanceof IOpenId)) {
                return new OpenIdProxy(binder);
            }
            return (IOpenId) localInterface;
        }

        public static class OpenIdProxy implements IOpenId {
            public IBinder remote;

            public OpenIdProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Writes the descriptor token, then packageName, signature and type in that order, and
             * sends the first transaction code as a blocking call (flag 0). readException rethrows
             * a remote failure, and any exception, including a dead binder, yields null. Both
             * parcels are recycled in finally.
             */
            public String queryOpenId(String packageName, String signature, String type) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(packageName);
                    data.writeString(signature);
                    data.writeString(type);
                    this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }
        }
    }
}
