// Stand-in for the consent SDK's form load listener.
package consent;

public interface FormLoadListener {
    void onFormLoaded(ConsentForm form);
}
