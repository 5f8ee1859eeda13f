/*
 * Wraps one KeyCleaner in a Runnable so that running the task passes it to KeyCleaner.clean.
 */
package app.cache.ipc;

public final class ReleaseTask implements Runnable {
    public final KeyCleaner cleaner;

    public ReleaseTask(KeyCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public final void run() {
        KeyCleaner.clean(cleaner);
    }
}
