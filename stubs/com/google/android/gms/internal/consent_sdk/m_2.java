// Stand-in for the consent SDK's loaded consent form.
package com.google.android.gms.internal.consent_sdk;

public class m_2 {
}
