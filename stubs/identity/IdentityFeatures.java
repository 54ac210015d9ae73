// Stand-in for Play services' identity feature metadata.
package identity;

import features.FeatureSet;

public final class IdentityFeatures {
    public static FeatureSet metadata() {
        return new FeatureSet("identity", 1);
    }
}
