// Stand-in for the app-set SDK's provider of the ID task.
package appset;

import gmstasks.PendingTask;

public interface TaskProvider {
    PendingTask getAppSetIdInfo();
}
