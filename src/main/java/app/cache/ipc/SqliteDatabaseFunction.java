package app.cache.ipc;

import android.database.sqlite.SQLiteDatabase;

public final class SqliteDatabaseFunction implements ThrowingFunction {
  public final DatabaseAction action;

  public SqliteDatabaseFunction(DatabaseAction action) {
    this.action = action;
  }

  // Runs the action on the given database; there is no result to return.
  @Override
  public Object apply(Object input) throws Exception {
    // Input must be an SQLiteDatabase or the cast throws ClassCastException; exceptions from the
    // action pass straight to the caller.
    this.action.execute((SQLiteDatabase)input);
    return null;
  }
}
