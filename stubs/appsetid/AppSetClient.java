// Stand-in for Play services' app-set ID client; this device has no Play services, so every request fails.
package appsetid;

import android.content.Context;

import availability.ApiAvailability;

import gmstasks.CompletionSource;
import gmstasks.PendingTask;

public class AppSetClient {
    public AppSetClient(Context context, ApiAvailability availability) {
    }

    public PendingTask getInfoTask() {
        CompletionSource source = new CompletionSource();
        source.setException(new IllegalStateException("Play services is not available on this device"));
        return source.getTask();
    }
}
