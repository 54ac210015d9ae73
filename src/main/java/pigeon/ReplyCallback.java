/*
 * Receives one reply object per call, such as a CredentialSuccess or CredentialFailure.
 */
package pigeon;

public interface ReplyCallback {
    void reply(Object result);
}
