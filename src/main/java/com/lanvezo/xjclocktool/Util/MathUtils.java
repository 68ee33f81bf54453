/*
 * Parses the trimmed text; null, empty, non-numeric or out-of-range input all give 0, while " 07"
 * gives 7.
 */
package com.lanvezo.xjclocktool.Util;

public class MathUtils {

    /*文字转数字，不是数字时为0*/
    public static int parseInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
