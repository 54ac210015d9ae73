// Stand-in for the androidx SQLite driver interface.
package sqlite;

public interface SQLiteDriver {
    SQLiteConnection open(String fileName);
}
