/*
 * Identifies one generation of a work spec: ids with equal workSpecId and generation are equal,
 * and hashCode hashes those same two fields, so the type works as the key of TokenMap's HashMap.
 */
package workids;

import java.util.Objects;

public class GenerationalId {
    public final String workSpecId;
    public final int generation;

    public GenerationalId(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        // Example: ("a", 1) equals ("a", 1) but not ("a", 2) or ("b", 1).
        return other instanceof GenerationalId
                && ((GenerationalId) other).workSpecId.equals(workSpecId)
                && ((GenerationalId) other).generation == generation;
    }

    @Override
    public int hashCode() {
        return Objects.hash(workSpecId, generation);
    }
}
