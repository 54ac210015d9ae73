// Stand-in for Play services' identity client bound to the sign-in service.
package identity;

import gmsclient.ServiceClient;

public class SignInServiceClient extends ServiceClient {
    public SignInServiceClient(Object service) {
        super(service);
    }
}
