// Stand-in for the OpenVPN engine (de.blinkt.openvpn, not served by any registry): the service's binder interface.
package de.blinkt.openvpn.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** What a bound client may ask of OpenVPNService. */
public interface IOpenVPNServiceInternal extends IInterface
{
    /** Stops the connection; true when one was up. */
    boolean stopVPN(boolean replaceConnection) throws RemoteException;

    abstract class Stub extends Binder implements IOpenVPNServiceInternal
    {
        private static final String DESCRIPTOR = "de.blinkt.openvpn.core.IOpenVPNServiceInternal";
        static final int TRANSACTION_stopVPN = IBinder.FIRST_CALL_TRANSACTION;

        public Stub()
        {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOpenVPNServiceInternal asInterface(IBinder binder)
        {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IOpenVPNServiceInternal)
                return (IOpenVPNServiceInternal) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            if (code == TRANSACTION_stopVPN)
            {
                data.enforceInterface(DESCRIPTOR);
                boolean result = stopVPN(data.readInt() != 0);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IOpenVPNServiceInternal
        {
            private final IBinder remote;

            Proxy(IBinder remote)
            {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return remote;
            }

            @Override
            public boolean stopVPN(boolean replaceConnection) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(replaceConnection ? 1 : 0);
                    remote.transact(TRANSACTION_stopVPN, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
