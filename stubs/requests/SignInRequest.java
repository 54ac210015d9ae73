// Stand-in for Play services' sign-in request.
package requests;

import android.os.Parcel;
import android.os.Parcelable;

public class SignInRequest implements Parcelable {
    public final String serverClientId;

    public SignInRequest(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverClientId);
    }
}
