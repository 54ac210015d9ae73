package app.plugin.bridge;

import consent.ConsentForm;

import java.util.HashMap;
import java.util.Map;

/** The loaded consent forms by hash code. */
public final class FormTracker {
    /**
     * Keyed by hashCode, so a form with an equal hash replaces the earlier one.
     */
    public final Map<Integer, ConsentForm> forms = new HashMap<>();
}
