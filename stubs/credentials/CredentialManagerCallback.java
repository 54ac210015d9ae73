// Stand-in for androidx Credential Manager's result callback.
package credentials;

public interface CredentialManagerCallback {
    void onResult(Object result);

    void onError(Object error);
}
