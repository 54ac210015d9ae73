// Stand-in for the Google ID library's typed reader of the profile picture URI (API 33 and up).
package googleid;

import android.net.Uri;
import android.os.Bundle;

public final class ProfilePictureReader {
    public static Uri read(Bundle bundle) {
        return bundle.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.class);
    }
}
