// Stand-in for Credential Manager's custom credential.
package credentials;

import android.os.Bundle;

import com.google.android.gms.internal.ads.iy;

public class CustomCredential extends iy {
    public CustomCredential(String type, Bundle data) {
        super(type, data);
    }
}
