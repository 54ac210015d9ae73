package hoststate;

public class HostState {
}
