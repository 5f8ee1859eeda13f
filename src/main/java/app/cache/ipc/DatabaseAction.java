package app.cache.ipc;

import android.database.sqlite.SQLiteDatabase;

/**
 * Work done on an open database.
 */
public interface DatabaseAction
{
    /**
     * Runs against db, which is already open when the action is handed it.
     */
    void execute(SQLiteDatabase db);
}
