/*
 * A successful sign-in reply carrying the parsed ID-token user data.
 */
package signinplugin;

public class CredentialSuccess {
    public final IdTokenCredentialData user;

    public CredentialSuccess(IdTokenCredentialData user) {
        this.user = user;
    }
}
