// Stand-in for Credential Manager's get-credential response.
package credentials;

import com.google.android.gms.internal.ads.iy;

public class GetCredentialResponse {
    public final iy credential;

    public GetCredentialResponse(iy credential) {
        this.credential = credential;
    }
}
