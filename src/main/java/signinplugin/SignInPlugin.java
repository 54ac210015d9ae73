package signinplugin;

import hoststate.HostState;

public class SignInPlugin {
    public final HostState state = new HostState();
}
