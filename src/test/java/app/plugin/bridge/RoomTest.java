package app.plugin.bridge;

import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.OverlappingFileLockException;

import locking.DatabaseLock;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import roomconfig.DatabaseConfig;
import roomconfig.JournalMode;
import roomconfig.OpenDelegate;

import runtime.ConnectionManager;

import sqlite.AndroidSQLiteDriver;
import sqlite.SQLiteConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RoomTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Counts onOpen calls; JUnit builds a new instance per test, so each test starts at 0.
     */
    private int opens;

    private ConnectionManager manager(JournalMode mode, OpenDelegate delegate) {
        return new ConnectionManager(new DatabaseConfig(context, mode), delegate, new AndroidSQLiteDriver());
    }

    private static String first(SQLiteConnection connection, String sql) {
        // Reads the first column of the first row; try-with-resources closes the cursor even if
        // the read fails.
        try (Cursor cursor = connection.database.rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    @Test
    public void fileDatabaseIsConfiguredOnceAndReopened() throws Exception {
        ConnectionManager manager = manager(JournalMode.WRITE_AHEAD_LOGGING, connection -> opens++);
        SQLiteConnection connection = manager.driver.open("notes.db");
        // A bare name resolves under the context's database directory, and the lock file is that
        // path plus .lck.
        File lockFile = new File(context.getDatabasePath("notes.db").getPath() + ".lck");
        assertTrue(lockFile.exists());
        assertEquals("wal", first(connection, "PRAGMA journal_mode"));
        // synchronous reads back as a number: 1 is NORMAL, the WAL choice, and the TRUNCATE case
        // below expects 2, FULL.
        assertEquals("1", first(connection, "PRAGMA synchronous"));
        assertEquals("3000", first(connection, "PRAGMA busy_timeout"));
        assertTrue(manager.configured && !manager.initializing);
        // tryLock succeeding here shows that the lock file is no longer held once open returns.
        try (FileChannel channel = new FileOutputStream(lockFile).getChannel()) {
            channel.tryLock().release();
        }
        connection.execSQL("CREATE TABLE note (text TEXT)");
        connection.execSQL("INSERT INTO note VALUES ('hello')");
        connection.close();

        connection = manager.driver.open("notes.db");
        // Two opens of the same file call the delegate twice, once per open.
        assertEquals(2, opens);
        // synchronous is set per connection, so reading 1 again shows the new connection was
        // configured as well.
        assertEquals("1", first(connection, "PRAGMA synchronous"));
        assertEquals("hello", first(connection, "SELECT text FROM note"));
        connection.close();

        // :memory: names no file on disk, so no lock file is made for it.
        connection = manager(JournalMode.TRUNCATE, c -> { }).driver.open(":memory:");
        assertEquals("2", first(connection, "PRAGMA synchronous"));
        connection.execSQL("CREATE TABLE t (x)");
        assertFalse(new File(":memory:.lck").exists());
    }

    @Test
    public void recursiveOpenAndUnopenableFileFail() throws Exception {
        ConnectionManager[] manager = new ConnectionManager[1];
        manager[0] = manager(JournalMode.TRUNCATE, connection -> {
            // Only the first onOpen call reopens, so the nested open runs once and the retry below
            // does not recurse.
            if (opens++ == 0) {
                manager[0].driver.open("recursive.db");
            }
        });
        // The nested open inside onOpen throws, and that exception escapes the outer open.
        IllegalStateException recursive = assertThrows(IllegalStateException.class, () -> manager[0].driver.open("recursive.db"));
        assertTrue(recursive.getMessage().startsWith("Recursive database initialization detected."));
        // initializing is reset even though the open failed, which lets the next open proceed.
        assertFalse(manager[0].initializing);
        manager[0].driver.open("recursive.db").close();
        assertTrue(manager[0].configured);

        // blocker is a regular file, so a database path beneath it cannot be created.
        String blocked = new File(folder.newFile("blocker"), "data.db").getPath();
        IllegalStateException unopenable = assertThrows(IllegalStateException.class,
                () -> manager(JournalMode.TRUNCATE, c -> { }).driver.open(blocked));
        assertEquals("Unable to open database '" + blocked
                + "'. Was a proper path / name used in Room's database builder?", unopenable.getMessage());
        // DatabaseLock returns the process-wide lock kept for this name, so an unlocked one shows
        // the failed open did not leave it held.
        assertFalse(new DatabaseLock(blocked, false).threadLock.isLocked());
    }

    @Test
    public void lockFileIsHeldExclusively() throws Exception {
        // Directories a and b do not exist yet; the later FileOutputStream on the .lck file
        // succeeding shows lockFile created them.
        String path = new File(folder.getRoot(), "a/b/data.db").getPath();
        ChannelHandler lock = new ChannelHandler(path);
        lock.lockFile();
        Object channel = lock.secondary;
        lock.lockFile();
        // A second lockFile call keeps the channel it already holds instead of opening another.
        assertSame(channel, lock.secondary);
        try (FileChannel other = new FileOutputStream(path + ".lck").getChannel()) {
            // Within one JVM an overlapping lock attempt throws rather than blocking, which proves
            // the region is held.
            assertThrows(OverlappingFileLockException.class, other::tryLock);
        }
        ((FileChannel) channel).close();

        String blocked = new File(folder.newFile("blocker"), "data.db").getPath();
        ChannelHandler failing = new ChannelHandler(blocked);
        IllegalStateException error = assertThrows(IllegalStateException.class, failing::lockFile);
        // The message names the .lck path, not the database path.
        assertEquals("Unable to lock file: '" + blocked + ".lck'.", error.getMessage());
        // On failure no channel is kept.
        assertNull(failing.secondary);
    }
}
