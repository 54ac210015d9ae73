// Stand-in for Play services' identity API handle.
package identity;

public class IdentityApi {
}
