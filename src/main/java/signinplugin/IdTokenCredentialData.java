/*
 * Profile and token fields read from an ID-token credential's bundle; the sign-in tests show
 * GIVEN_NAME becoming firstName and FAMILY_NAME lastName, with avatarUrl holding the picture URI
 * as text or null.
 */
package signinplugin;

public class IdTokenCredentialData {
    public final String firstName;
    public final String lastName;
    public final String displayName;
    public final String phoneNumber;
    public final String idToken;
    public final String id;
    public final String avatarUrl;

    /**
     * All seven arguments are positional strings, so swapping two still compiles; keep this order.
     */
    public IdTokenCredentialData(String firstName, String lastName, String displayName, String phoneNumber,
            String idToken, String id, String avatarUrl) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
        this.idToken = idToken;
        this.id = id;
        this.avatarUrl = avatarUrl;
    }
}
