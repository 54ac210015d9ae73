/*
 * Stores a and b, boxed to Integer, under keyA and keyB; equal keys keep b.
 */
package maputil;

import java.util.HashMap;

public final class MapUtil {
    public static void putPair(int a, HashMap map, String keyA, int b, String keyB) {
        map.put(keyA, a);
        map.put(keyB, b);
    }
}
