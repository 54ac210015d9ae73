// Stand-in for Play services' identity client bound to the token service.
package identity;

import gmsclient.ServiceClient;

public class TokenServiceClient extends ServiceClient {
    public TokenServiceClient(Object service) {
        super(service);
    }
}
