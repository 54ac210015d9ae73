// Stand-in for the consent SDK's loaded consent form.
package consent;

public class ConsentForm {
}
