// Stand-in for Credential Manager's get-credential response.
package credentials;

public class GetCredentialResponse {
    public final Credential credential;

    public GetCredentialResponse(Credential credential) {
        this.credential = credential;
    }
}
