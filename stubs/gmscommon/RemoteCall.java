// Stand-in for Play services' remote call: runs a request against a connected client.
package gmscommon;

public interface RemoteCall {
    void accept(Object client, Object taskSource);
}
