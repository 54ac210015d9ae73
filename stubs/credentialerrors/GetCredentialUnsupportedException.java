// Stand-in for Credential Manager's error: not supported on this device.
package credentialerrors;

public class GetCredentialUnsupportedException extends GetCredentialException {
    public GetCredentialUnsupportedException(String message) {
        super(message);
    }
}
