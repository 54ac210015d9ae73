// Stand-in for the ads SDK's launch status.
package launching;

public enum LaunchStatus {
    SUCCESS
}
