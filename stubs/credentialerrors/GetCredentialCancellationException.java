// Stand-in for Credential Manager's error: the user cancelled.
package credentialerrors;

public class GetCredentialCancellationException extends GetCredentialException {
    public GetCredentialCancellationException(String message) {
        super(message);
    }
}
