/*
 * Supplies the default implementation of each database-support component. Every create method
 * builds a new instance per call, and the class keeps no fields, so calls share no state.
 */
package app.cache.ipc;

public final class DefaultDatabaseSupportFactory extends DatabaseSupport.Factory {
  @Override
  public TableFactory createTableFactory() {
    return new DefaultTableFactory();
  }

  @Override
  public CursorFactory createCursorFactory() {
    return new DefaultCursorFactory();
  }

  @Override
  public MigrationFactory createMigrationFactory() {
    return new DefaultMigrationFactory();
  }

  @Override
  public StatementFactory createStatementFactory() {
    return new DefaultStatementFactory();
  }

  @Override
  public DatabaseHelper createDatabaseHelper() {
    return new DefaultDatabaseHelper();
  }
}
