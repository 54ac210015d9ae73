// Stand-in for Credential Manager's error: the provider is not configured.
package credentialerrors;

public class GetCredentialProviderConfigurationException extends GetCredentialException {
    public GetCredentialProviderConfigurationException(String message) {
        super(message);
    }
}
