/*
 * True only if Integer.parseInt accepts the string; null, "1.5" and "3000000000" give false.
 */
package com.welvilia.axplayerwarps.libs.axapi.utils;

public class NumberUtils {

    public static boolean isInt(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }
}
