/*
 * Joins three strings in order; a null piece appears as "null".
 */
package strings;

public final class TextUtil {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
