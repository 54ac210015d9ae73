// Stand-in for the ads SDK's service registry; no network.
package adsruntime;

import runtime.RuntimeState;

public final class AdsServices {
    public static final AdsServices instance = new AdsServices();
    public final RuntimeState runtimeState = new RuntimeState();
}
