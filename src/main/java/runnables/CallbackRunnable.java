/*
 * Defers delivery of a retrieved font: run casts the stored value to Typeface and gives it to the
 * callback, which sets it on its TextView.
 */
package runnables;

import adapters.CallbackAdapter;

import android.graphics.Typeface;

public class CallbackRunnable implements Runnable {
    private final CallbackAdapter callback;
    private final int kind;
    private final Object value;

    public CallbackRunnable(CallbackAdapter callback, int kind, Object value) {
        this.callback = callback;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        // value must be a Typeface or null, or this cast throws ClassCastException.
        callback.onTypefaceRetrieved((Typeface) value);
    }
}
