package fragments;

import app.plugin.bridge.ChannelHandler;

public class FragmentHostManager {
    /** The fragment this manager sits in, null at the top. */
    public final ManagedFragment parent;
    /**
     * Built with this manager, so every manager has its own dispatcher.
     */
    public final ChannelHandler lifecycleDispatcher = new ChannelHandler(this);

    public FragmentHostManager(ManagedFragment parent) {
        this.parent = parent;
    }
}
