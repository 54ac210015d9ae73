/*
 * A failed sign-in reply: its failure type, a message such as the exception's text, and optional
 * details.
 */
package signinplugin;

public class CredentialFailure {
    public final CredentialFailureType type;
    public final String message;
    public final Object details;

    public CredentialFailure(CredentialFailureType type, String message, Object details) {
        this.type = type;
        this.message = message;
        this.details = details;
    }
}
