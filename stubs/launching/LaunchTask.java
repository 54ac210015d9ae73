// Stand-in for the ads SDK's launch thread; it does no work.
package launching;

import android.content.Context;

public class LaunchTask extends Thread {
    public LaunchTask(LaunchConfig config, Context context, String buildNameKey) {
    }
}
