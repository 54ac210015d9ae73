// Stand-in for the ads SDK's launch configuration.
package launching;

public class LaunchConfig {
}
