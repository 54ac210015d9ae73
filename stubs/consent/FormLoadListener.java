// Stand-in for the consent SDK's form load listener.
package consent;

import com.google.android.gms.internal.consent_sdk.m_2;

public interface FormLoadListener {
    void registerListener(m_2 listener);
}
