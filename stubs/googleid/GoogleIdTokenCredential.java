// Stand-in for the Google ID library's ID token credential.
package googleid;

import android.net.Uri;

public class GoogleIdTokenCredential {
    public final String id;
    public final String givenName;
    public final String familyName;
    public final String displayName;
    public final Uri profilePictureUri;
    public final String phoneNumber;
    public final String idToken;

    public GoogleIdTokenCredential(String id, String idToken, String displayName, String familyName,
            String givenName, Uri profilePictureUri, String phoneNumber) {
        this.id = id;
        this.givenName = givenName;
        this.familyName = familyName;
        this.displayName = displayName;
        this.profilePictureUri = profilePictureUri;
        this.phoneNumber = phoneNumber;
        this.idToken = idToken;
    }
}
