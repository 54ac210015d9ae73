/*
 * A token for one run of the work generation named by id.
 */
package worktokens;

import workids.GenerationalId;

public class RunToken {
    public final GenerationalId id;

    public RunToken(GenerationalId id) {
        this.id = id;
    }
}
