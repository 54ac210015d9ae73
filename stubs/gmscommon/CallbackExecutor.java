// Stand-in for Play services' executor that posts callbacks to a handler.
package gmscommon;

import android.os.Handler;

import java.util.concurrent.Executor;

public class CallbackExecutor implements Executor {
    private final Handler handler;

    public CallbackExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
