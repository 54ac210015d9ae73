// Stand-in for Credential Manager's base get-credential error.
package credentialerrors;

public class GetCredentialException extends Exception {
    public GetCredentialException(String message) {
        super(message);
    }
}
