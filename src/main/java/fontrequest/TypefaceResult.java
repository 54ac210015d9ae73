/*
 * Pairs a retrieved typeface with the result code of its font request; both are fixed at
 * construction.
 */
package fontrequest;

import android.graphics.Typeface;

public class TypefaceResult {
    public final Typeface typeface;
    public final int resultCode;

    public TypefaceResult(Typeface typeface, int resultCode) {
        this.typeface = typeface;
        this.resultCode = resultCode;
    }
}
