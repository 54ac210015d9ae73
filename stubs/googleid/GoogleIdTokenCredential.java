// Stand-in for the Google ID library's ID token credential.
package googleid;

import android.net.Uri;

public class GoogleIdTokenCredential {
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final Uri g;
    public final String h;
    public final String i;

    public GoogleIdTokenCredential(String id, String idToken, String displayName, String familyName,
            String givenName, Uri profilePictureUri, String phoneNumber) {
        c = id;
        d = givenName;
        e = familyName;
        f = displayName;
        g = profilePictureUri;
        h = phoneNumber;
        i = idToken;
    }
}
