/*
 * Journal choices: WRITE_AHEAD_LOGGING gives WAL with synchronous NORMAL; TRUNCATE gives
 * synchronous FULL.
 */
package roomconfig;

public enum JournalMode {
    TRUNCATE,
    WRITE_AHEAD_LOGGING
}
