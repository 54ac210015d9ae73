// Stand-in for Play services' token service proxy: sends one-way transactions to the remote binder.
package identity;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class TokenService {
    public static final String DESCRIPTOR = "identity.TokenService";
    private final IBinder remote;

    public TokenService(IBinder remote) {
        this.remote = remote;
    }

    /** The interface token written is the class's own name, which is its DESCRIPTOR. */
    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(getClass().getName());
        return data;
    }

    public void transact(Parcel data, int code) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            data.recycle();
        }
    }
}
