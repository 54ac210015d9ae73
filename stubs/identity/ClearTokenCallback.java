// Stand-in for Play services' clear-token callback binder: completes the task with the status the service sends.
package identity;

import android.os.Binder;
import android.os.Parcel;

import gmstasks.CompletionSource;

public class ClearTokenCallback extends Binder {
    private final CompletionSource source;

    public ClearTokenCallback(IdentityApi api, CompletionSource source, int kind) {
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        source.setResult(data.readInt());
        return true;
    }
}
