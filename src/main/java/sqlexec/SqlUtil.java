package sqlexec;

import sqlite.SQLiteConnection;

public final class SqlUtil {
    /**
     * Runs one statement and returns nothing; errors from the connection propagate.
     */
    public static void execSQL(SQLiteConnection connection, String sql) {
        connection.execSQL(sql);
    }
}
