package app.cache.ipc;

import android.os.IInterface;
import android.os.RemoteException;
import app.core.core.core.app.Session;

/**
 * Binder interface to the cache service. Every call can cross a process boundary, so each method
 * declares RemoteException and callers must handle a dead or failed remote side.
 */
public interface ICacheService extends IInterface {
    /**
     * Results for a paged request arrive through the callback; page picks which page of results is
     * asked for.
     */
    EntryData getEntryData(Session threadSession, CacheCallback callback, int page) throws RemoteException;

    EntryRef getEntry(Session threadSession, String alias, CacheCallback callback, int page) throws RemoteException;

    EntryStatus getEntryStatus(Session threadSession, String fileId, CacheCallback callback, int page) throws RemoteException;

    PageHandle getPageHandle(Session threadSession, int slot) throws RemoteException;

    /**
     * Takes two page sessions besides the thread session; their order is passed through as given.
     */
    PageMerge mergePages(Session threadSession, Session pageSession1, Session pageSession2) throws RemoteException;

    PageInfo getPageInfo(Session threadSession, CacheCallback callback, int page) throws RemoteException;

    EvictResult evictPage(Session threadSession, Session target) throws RemoteException;

    PageList getPages(Session threadSession) throws RemoteException;

    PageSlot getPageSlot(Session threadSession, CacheCallback callback, int page) throws RemoteException;

    /**
     * Unlike getPageHandle, takes no slot argument.
     */
    PageHandle getLatestPageHandle(Session threadSession) throws RemoteException;

    PageData openPage(Session threadSession, Request dataQuery, String alias, CacheCallback callback, int page) throws RemoteException;

    PageData createPage(Session threadSession, Request dataQuery, String alias, CacheCallback callback, int page) throws RemoteException;

    RemovedPage getRemovedPage(Session threadSession) throws RemoteException;

    PageData loadPage(Session threadSession, Request dataQuery, String fileId, int page) throws RemoteException;

    /**
     * Same arguments as loadPage plus a callback for delivering results.
     */
    PageData loadPageFor(Session threadSession, Request dataQuery, String fileId, CacheCallback callback, int page) throws RemoteException;
}
