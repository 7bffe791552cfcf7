package openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IOpenId extends IInterface {
    /**
     * Binder stub for IOpenId. Callers obtain an IOpenId through asInterface rather than building
     * a proxy themselves.
     */
    public static abstract class OpenIdStub extends Binder implements IOpenId {
        public OpenIdStub() {
        }

        public static IOpenId asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A binder in the same process returns its local object, so calls skip parceling. Any
            // other binder is wrapped in a proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IOpenId)) {
                return new OpenIdProxy(iBinder);
            }
            return (IOpenId) queryLocalInterface;
        }

        public static class OpenIdProxy implements IOpenId {
            public IBinder remote;

            public OpenIdProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * The three strings are written in argument order, and the remote side must read them
             * in that same order. Returns null on any failure.
             */
            public String queryOpenId(String str, String str2, String str3) {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.heytap.openid.IOpenID");
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    obtain.writeString(str3);
                    this.remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    obtain.recycle();
                    obtain2.recycle();
                }
            }
        }
    }
}
