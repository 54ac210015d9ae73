/*
 * A fragment bound to the host manager given at construction, which getParentManager returns as
 * is.
 */
package fragments;

public class ManagedFragment {
    private final FragmentHostManager manager;

    public ManagedFragment(FragmentHostManager manager) {
        this.manager = manager;
    }

    public FragmentHostManager getParentManager() {
        return manager;
    }
}
