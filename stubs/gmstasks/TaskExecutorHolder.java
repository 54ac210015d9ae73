// Stand-in for the Play services tasks library's main-thread executor.
package gmstasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutorHolder {
    public static final Executor executor = command -> new Handler(Looper.getMainLooper()).post(command);
}
