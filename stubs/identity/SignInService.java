// Stand-in for Play services' sign-in service proxy; sends like the token service under its own interface token.
package identity;

import android.os.IBinder;

public class SignInService extends TokenService {
    public static final String DESCRIPTOR = "identity.SignInService";

    public SignInService(IBinder remote) {
        super(remote);
    }
}
