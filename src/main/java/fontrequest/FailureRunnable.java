/*
 * Defers a font request failure: running it passes the stored code to the callback's
 * onTypefaceRequestFailed, which leaves the view's font unchanged.
 */
package fontrequest;

import adapters.CallbackAdapter;

public class FailureRunnable implements Runnable {
    private final CallbackAdapter callback;
    private final int code;

    public FailureRunnable(CallbackAdapter callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(code);
    }
}
