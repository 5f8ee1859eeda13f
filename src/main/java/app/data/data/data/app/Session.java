package app.data.data.data.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A session that can be handed across processes as a binder.
 */
public interface Session extends IInterface
{
    String DESCRIPTOR = "app.data.data.data.app.Session";

    /** A session living in this process; its binder finds it again without a proxy. */
    abstract class stub extends Binder implements Session
    {
        public stub()
        {
            // Registers this object under DESCRIPTOR, so queryLocalInterface finds it in the same
            // process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder()
        {
            // The stub is its own binder.
            return this;
        }

        /**
         * Returns the session behind a binder: the local one when the binder is in this process,
         * otherwise a proxy to the remote one; null for a null binder.
         */
        public static Session readSession(IBinder binder)
        {
            if (binder == null)
            {
                return null;
            }
            // Only a binder in this process returns the local object; a remote one gives null and
            // gets a proxy.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof Session)
            {
                return (Session) local;
            }
            // A new proxy on each call; it only wraps the binder.
            return new Proxy(binder);
        }
    }

    /** A session in another process, reached through its binder. */
    final class Proxy implements Session
    {
        private final IBinder remote;

        public Proxy(IBinder remote)
        {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder()
        {
            return remote;
        }
    }
}
