/*
 * Process-wide motion event ids; createUnique draws from one shared atomic counter, so concurrent
 * callers get distinct values.
 */
package touch;

import java.util.concurrent.atomic.AtomicLong;

public class MotionEventId {
    private static final AtomicLong next = new AtomicLong();
    public final long id;

    public MotionEventId(long id) {
        this.id = id;
    }

    public static MotionEventId createUnique() {
        // The counter starts at 0 and increments before reading, so the first id is 1.
        return new MotionEventId(next.incrementAndGet());
    }
}
