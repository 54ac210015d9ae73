// Stand-in for the ads SDK's runtime state.
package runtime;

public class RuntimeState {
    public static final RuntimeDefaults defaults = new RuntimeDefaults();
}
