// Stand-in for Play services' client connected to a remote service.
package gmsclient;

public class ServiceClient {
    private final Object service;

    public ServiceClient(Object service) {
        this.service = service;
    }

    public Object getService() {
        return service;
    }
}
