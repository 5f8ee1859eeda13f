/*
 * Wraps a remote Binder service that uses the interface token
 * "android.support.customtabs.ICustomTabsService" behind a Java interface. Stub.asInterface hands
 * back the in-process object when the binder holds one, otherwise a Proxy. Both Proxy calls turn
 * into a Binder transaction: they write the token and arguments into a Parcel, transact with a
 * fixed code, rethrow any remote exception, then read a boolean result.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface {
    abstract class Stub extends Binder implements CustomTabsService {

        /**
         * A null binder gives null. The token query only finds an object registered in this
         * process, so any other binder is wrapped in a Proxy that crosses processes.
         */
        public static CustomTabsService asInterface(IBinder iBinder) {
            IInterface localInterface;
            if (iBinder == null) {
                return null;
            }
            localInterface = iBinder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            if (localInterface != null && (localInterface instanceof CustomTabsService)) {
                return (CustomTabsService) localInterface;
            }

            return new Proxy(iBinder);
        }

        public static class Proxy implements CustomTabsService {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Sends transaction code 2 with the flags as a long. The reply int is read as a
             * boolean, so any non-zero value means true.
             */
            public boolean warmup(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    this.remote.transact(2, data, reply, 0);
                    // Rethrows an exception the remote side wrote into the reply, so the int read
                    // next is the real result.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    // Both parcels come from a pool and go back on every path, including when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends transaction code 3 carrying the callback's binder. A null callback writes a
             * null binder.
             */
            public boolean newSession(CustomTabsCallback customTabsCallback) throws RemoteException {
                IBinder iBinder = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    if (customTabsCallback != null) {
                        iBinder = customTabsCallback.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
