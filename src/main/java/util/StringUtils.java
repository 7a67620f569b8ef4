/*
 * Joins two or three strings with +, so a null argument appears as the text "null".
 */
package util;

public final class StringUtils {

    private StringUtils() {}

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }
}
