/*
 * Always throws an IllegalStateException saying fragment lifecycle listeners are unsupported.
 */
package checks;

public final class Failures {
    public static void fail() {
        throw new IllegalStateException("Fragment lifecycle listeners are not supported");
    }
}
