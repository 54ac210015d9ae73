// Stand-in for Credential Manager's credential: a type string and its data bundle.
package com.google.android.gms.internal.ads;

public class iy {
    public final Object a;
    public final Object b;

    public iy(Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
