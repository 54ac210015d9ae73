package roomconfig;

import sqlite.SQLiteConnection;

public interface OpenDelegate {
    void onOpen(SQLiteConnection connection);
}
