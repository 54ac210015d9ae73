/*
 * An ArrayList of arbitrary objects that also records the ChannelHandler owning it.
 */
package lists;

import app.plugin.bridge.ChannelHandler;

import java.util.ArrayList;

public class ChildList extends ArrayList<Object> {
    public final ChannelHandler owner;

    public ChildList(ChannelHandler owner) {
        this.owner = owner;
    }
}
