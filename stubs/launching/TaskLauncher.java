// Stand-in for the ads SDK's platform task launcher.
package launching;

public interface TaskLauncher {
    LaunchStatus launchPlatformTask(String buildNameKey);
}
