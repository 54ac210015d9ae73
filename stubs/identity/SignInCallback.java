// Stand-in for Play services' sign-in callback binder: completes the task with the status the service sends.
package identity;

import gmstasks.CompletionSource;

public class SignInCallback extends ClearTokenCallback {
    public SignInCallback(IdentityApi api, CompletionSource source, int kind) {
        super(api, source, kind);
    }
}
