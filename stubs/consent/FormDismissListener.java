// Stand-in for the consent SDK's form dismiss listener.
package consent;

public interface FormDismissListener {
    void reportResult(ConsentError e);
}
