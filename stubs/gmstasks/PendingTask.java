// Stand-in for the Play services tasks library's Task: a small working one.
package gmstasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Function;

public class PendingTask {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<Runnable> listeners = new ArrayList<>();

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * In this stub, this returns null when the task failed or is not yet complete. Play services'
     * Task.getResult throws IllegalStateException when the task is incomplete and
     * RuntimeExecutionException when it failed.
     */
    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /**
     * Once this task is complete, runs the function on the executor; the returned task then
     * completes as the function's task does.
     */
    public PendingTask continueWithTask(Executor executor, Function<PendingTask, PendingTask> continuation) {
        PendingTask next = new PendingTask();
        whenComplete(() -> executor.execute(() -> {
            PendingTask inner = continuation.apply(this);
            inner.whenComplete(() -> next.complete(inner.getResult(), inner.getException()));
        }));
        return next;
    }

    void complete(Object result, Exception exception) {
        List<Runnable> waiting;
        synchronized (this) {
            complete = true;
            this.result = result;
            this.exception = exception;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : waiting) {
            listener.run();
        }
    }

    private void whenComplete(Runnable listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }
}
