// Stand-in for Play services' parcel helpers.
package identity;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtil {
    /** Writes 1 and the value, or 0 for null. */
    public static void writeTyped(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
