// Stand-in for the androidx SQLite connection, over Android's own SQLiteDatabase.
package sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SQLiteConnection {
    public final SQLiteDatabase database;

    public SQLiteConnection(SQLiteDatabase database) {
        this.database = database;
    }

    /** Runs any statement, also one that returns a row, which Android's own execSQL refuses. */
    public void execSQL(String sql) {
        Cursor cursor = database.rawQuery(sql, null);
        try {
            cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void close() {
        database.close();
    }
}
