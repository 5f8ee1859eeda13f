package app.cache.ipc;

/**
 * Support objects for the database layer.
 */
public final class DatabaseSupport
{
    /**
     * Not instantiable; it only groups the Factory type.
     */
    private DatabaseSupport()
    {
    }

    /** Creates the table, cursor, migration, statement and helper objects. */
    public abstract static class Factory
    {
        /**
         * A subclass supplies all five parts, one per abstract create method.
         */
        public abstract TableFactory createTableFactory();

        public abstract CursorFactory createCursorFactory();

        public abstract MigrationFactory createMigrationFactory();

        public abstract StatementFactory createStatementFactory();

        public abstract DatabaseHelper createDatabaseHelper();
    }
}
