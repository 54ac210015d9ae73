// Stand-in for the androidx SQLite driver over Android's own SQLite.
package sqlite;

import android.database.sqlite.SQLiteDatabase;

public class AndroidSQLiteDriver implements SQLiteDriver {
    @Override
    public SQLiteConnection open(String fileName) {
        if (fileName.equals(":memory:")) {
            return new SQLiteConnection(SQLiteDatabase.create(null));
        }
        return new SQLiteConnection(SQLiteDatabase.openOrCreateDatabase(fileName, null));
    }
}
