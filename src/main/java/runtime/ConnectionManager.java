package runtime;

import app.plugin.bridge.ChannelHandler;

import roomconfig.DatabaseConfig;
import roomconfig.JournalMode;
import roomconfig.OpenDelegate;

import sqlexec.SqlUtil;

import sqlite.SQLiteConnection;
import sqlite.SQLiteDriver;

/** Opens the database through driver, which wraps the given driver and configures it once. */
public class ConnectionManager {
    public final DatabaseConfig configuration;
    public final OpenDelegate openDelegate;
    /**
     * Set only after openDelegate.onOpen returns, so a delegate that throws leaves it false.
     */
    public boolean configured;
    /**
     * Starts false; the tests expect it false again after both a normal open and a failed
     * recursive one.
     */
    public boolean initializing;
    public final SQLiteDriver driver;

    public ConnectionManager(DatabaseConfig configuration, OpenDelegate openDelegate, SQLiteDriver driver) {
        this.configuration = configuration;
        this.openDelegate = openDelegate;
        this.driver = new ChannelHandler(this, driver);
    }

    public static void configureDatabase(ConnectionManager manager, SQLiteConnection connection) {
        // Example: WRITE_AHEAD_LOGGING gives journal_mode WAL and synchronous NORMAL, read back as
        // 1; TRUNCATE gives journal_mode TRUNCATE and synchronous FULL, read back as 2.
        boolean wal = manager.configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING;
        SqlUtil.execSQL(connection, wal ? "PRAGMA journal_mode = WAL" : "PRAGMA journal_mode = TRUNCATE");
        SqlUtil.execSQL(connection, wal ? "PRAGMA synchronous = NORMAL" : "PRAGMA synchronous = FULL");
        configureConnection(connection);
        manager.openDelegate.onOpen(connection);
        manager.configured = true;
    }

    public static void configureConnection(SQLiteConnection connection) {
        // busy_timeout is in milliseconds, so a locked database is retried for up to 3 seconds
        // before the statement fails.
        SqlUtil.execSQL(connection, "PRAGMA busy_timeout = 3000");
    }
}
