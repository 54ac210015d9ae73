package app.plugin.bridge;

import com.google.android.gms.internal.consent_sdk.m_2;

import java.util.HashMap;
import java.util.Map;

/** The loaded consent forms by hash code. */
public final class FormTracker {
    public final Map<Integer, m_2> forms = new HashMap<>();
}
