/*
 * Kinds of credential failure; the base GetCredentialException, lacking a specific kind, maps to
 * UNKNOWN.
 */
package signinplugin;

public enum CredentialFailureType {
    UNKNOWN,
    CANCELED,
    INTERRUPTED,
    PROVIDER_CONFIGURATION_ISSUE,
    UNSUPPORTED,
    NO_CREDENTIAL,
    UNEXPECTED_CREDENTIAL_TYPE
}
