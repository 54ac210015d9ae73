/*
 * Owns the FormTracker where loaded consent forms are kept by hash code.
 */
package hosting;

import app.plugin.bridge.FormTracker;

public class FormHost {
    public final FormTracker tracker = new FormTracker();
}
