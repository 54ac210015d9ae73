// Stand-in for Play services' holder of the application context.
package googlecommon;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
