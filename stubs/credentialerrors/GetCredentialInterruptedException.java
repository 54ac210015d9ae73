// Stand-in for Credential Manager's error: the request was interrupted.
package credentialerrors;

public class GetCredentialInterruptedException extends GetCredentialException {
    public GetCredentialInterruptedException(String message) {
        super(message);
    }
}
