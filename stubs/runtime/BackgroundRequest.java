// Stand-in for the ads SDK's background request; sends nothing.
package runtime;

import android.content.Context;

public class BackgroundRequest {
    public BackgroundRequest(Context context, String key, String name, Object extras) {
    }

    public void execute() {
    }
}
