// Stand-in for the ads SDK's runtime defaults.
package runtime;

public class RuntimeDefaults {
}
