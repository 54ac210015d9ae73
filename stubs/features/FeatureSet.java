// Stand-in for Play services' feature descriptor sent with each request.
package features;

import android.os.Parcel;
import android.os.Parcelable;

public class FeatureSet implements Parcelable {
    public final String name;
    public final long version;

    public FeatureSet(String name, long version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(version);
    }
}
