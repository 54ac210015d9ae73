package worktracking;

import java.util.HashMap;

import workids.GenerationalId;

import worktokens.RunToken;

public class TokenMap {
    public final HashMap<GenerationalId, RunToken> entries = new HashMap<>();

    /** Makes a token the first time an id is asked for and returns that same token afterwards. */
    public RunToken tokenFor(GenerationalId id) {
        // Keeps one token per id; a new generation is a different key and gets its own token.
        return entries.computeIfAbsent(id, RunToken::new);
    }

    /**
     * Returns null when no token exists; the next tokenFor then makes a new one.
     */
    public RunToken remove(GenerationalId id) {
        return entries.remove(id);
    }
}
