package fragments;

import app.plugin.bridge.ChannelHandler;

public class FragmentHostManager {
    public final FragmentHost host;
    /** The fragment this manager sits in, null at the top. */
    public final ManagedFragment parent;
    public final ChannelHandler lifecycleDispatcher = new ChannelHandler(this);

    public FragmentHostManager(FragmentHost host, ManagedFragment parent) {
        this.host = host;
        this.parent = parent;
    }
}
