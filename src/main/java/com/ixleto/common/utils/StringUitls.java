/*
 * Treats a null string the same as an empty one.
 */
package com.ixleto.common.utils;

public class StringUitls {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
