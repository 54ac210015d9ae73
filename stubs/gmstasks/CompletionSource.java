// Stand-in for the Play services tasks library's TaskCompletionSource.
package gmstasks;

public class CompletionSource {
    private final PendingTask task = new PendingTask();

    public PendingTask getTask() {
        return task;
    }

    /**
     * A second completion overwrites the outcome here, where Play services throws instead.
     */
    public void setResult(Object result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
