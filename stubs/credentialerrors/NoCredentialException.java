// Stand-in for Credential Manager's error: no credential is available.
package credentialerrors;

public class NoCredentialException extends GetCredentialException {
    public NoCredentialException(String message) {
        super(message);
    }
}
