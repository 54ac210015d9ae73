package locking;

import app.plugin.bridge.ChannelHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/** One thread lock per file name in this process, and a file lock when a process lock is wanted. */
public class DatabaseLock {
    private static final Map<String, ReentrantLock> threadLocks = new HashMap<>();
    public final ReentrantLock threadLock;
    public final ChannelHandler fileLock;

    public DatabaseLock(String fileName, boolean processLock) {
        // The map is shared by every instance, so lookups and inserts synchronize on it.
        synchronized (threadLocks) {
            // The same file name always yields the same ReentrantLock.
            threadLock = threadLocks.computeIfAbsent(fileName, name -> new ReentrantLock());
        }
        // Without a process lock, fileLock stays null.
        fileLock = processLock ? new ChannelHandler(fileName) : null;
    }
}
